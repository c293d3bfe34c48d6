/*
 * Records, while offline, the packaged milk handed to one beneficiary from locally stored stock
 * batches, with optional online submission through Retrofit. The user picks a batch from the Room
 * current-stock table and enters a packet count, which a text watcher turns into litres. The user
 * then scans a barcode and adds the entry. Each added entry is at once subtracted from its batch
 * row and listed in a full-screen dialog, and removing an entry there adds its counts back. Saving
 * checks the total against the beneficiary's balance milk, needs a camera photo, stores one
 * offline record, rewrites the beneficiary's totals and finishes with RESULT_OK. An entry cannot
 * be added until a device location is known.
 */
package com.ap.anganwadi.offline;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.anganwadi.R;
import com.ap.anganwadi.adapters.BatchesAdapter;
import com.ap.anganwadi.adapters.OfflineAddedStocksAdapter;
import com.ap.anganwadi.awc.AWCDashBoardActivity;
import com.ap.anganwadi.awc.BarcodeScanActivity;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.model.ben_distribution.Stock;
import com.ap.anganwadi.model.ben_distribution.StockDistributionRequest;
import com.ap.anganwadi.model.current_stock.Result;
import com.ap.anganwadi.model.requests.BeneficiarySubmitRequest;
import com.ap.anganwadi.model.responses.TrainingResponse;
import com.ap.anganwadi.room.CurrentStockDetails;
import com.ap.anganwadi.room.MyDatabase;
import com.ap.anganwadi.room.StockDistributionDetails;
import com.ap.anganwadi.utils.HFAUtils;
import com.ap.anganwadi.utils.Helper;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.utils.SPSProgressDialog;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the added-stocks adapter's callback, so that an entry removed there has its packets
 * and litres returned to its batch row and is dropped from the list.
 */
public class OffStockDispatchActivity extends AppCompatActivity implements OfflineAddedStocksAdapter.CallbackInterface {
    /**
     * Self reference set in onCreate and used as the Context inside listeners and async tasks,
     * where this would name the inner object.
     */
    OffStockDispatchActivity activity;
    /**
     * Request code for the runtime permission request. It has the same value as the barcode
     * request code without clashing, because permission results arrive only in
     * onRequestPermissionsResult and scan results only in onActivityResult.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 123;
    private static final String TAG = OffStockDispatchActivity.class.getSimpleName();
    @BindView(R.id.etBatchNumber)
    TextView etBatchNumber;
    @BindView(R.id.cvPacketType)
    CardView cvPacketType;
    @BindView(R.id.tvPacketType)
    TextView tvPacketType;
    @BindView(R.id.cvQuantityType)
    CardView cvQuantityType;
    @BindView(R.id.tvQuantityType)
    TextView tvQuantityType;
    @BindView(R.id.cvNoOfPackets)
    CardView cvNoOfPackets;
    @BindView(R.id.etNoOfPackets)
    EditText etNoOfPackets;
    @BindView(R.id.cvBarCode)
    CardView cvBarCode;
    @BindView(R.id.etBarCode)
    TextView etBarCode;
    @BindView(R.id.btnSubmit)
    MaterialButton btnSubmit;
    /**
     * Stored login of the current user, loaded in onCreate; it supplies the centre name shown at
     * the top and the AWC, district and stock point codes and mobile number written into each
     * record.
     */
    private com.ap.anganwadi.model.newresponses.otpverify.Result loginResponse;
    /**
     * Beneficiary being served, from the BEN_DATA extra. Its balance and distributed milk strings
     * are parsed as litres for the submit check and for the figures written back after saving, and
     * its id, name, type and UID go into each record.
     */
    private com.ap.anganwadi.model.responses.benf.Result beneficiaryDetails;
    /**
     * List dialog rebuilt on every showDialogWithList call; the item click handlers cancel it
     * after a choice.
     */
    private Dialog dg;
    /**
     * Full-screen dialog listing the added entries; a new one is built each time
     * showAddedDispatches runs.
     */
    private Dialog fullscreenDialog;
    private MaterialButton btnSubmitAttendance;
    private MaterialButton btnAddAnother;
    private ListView lv_data;
    private TextView tvBeneficiaryName, tvBeneficiaryAadhaar, tvBeneficiaryType;
    private LinearLayout llTransportDetails, llDispatchImage;
    private TextView tvTransporterName, tvDriverName, tvVehicleType, tvDriverMobile, tvTransporterDetails, tvVehicleNo;
    private TextView tvAwcName, tvSectorName, tvProjectName;
    private MaterialCardView llStockDistribution;
    private ImageView stockImage, im_cancel_view;
    /**
     * Output Uri handed to the camera: a MediaStore content Uri on Android 10 and later, a file
     * Uri below that.
     */
    private Uri tempUri;
    ContentResolver resolver;
    ContentValues contentValues;
    /**
     * File that onActivityResult compresses after a capture; captureImage sets it before the
     * camera starts.
     */
    File photoFile;
    /**
     * PNG bytes of the last captured photo, saved as the offline record's verification photo.
     */
    private byte[] byteArray;
    private int choosenYear;


    /*************
     * Location variables
     ************/
    private Location mLastKnownLocation;
    /**
     * Created afresh on each getDeviceLocation call; the one-shot update callback also uses it to
     * unregister itself.
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;
    LatLng currentLatLng;
    List<Address> addresses;
    Geocoder geocoder;
    /**
     * Created once in onCreate and reused by showLocationNotFoundDialog and onResume, so onResume
     * checks and dismisses the same instance it showed.
     */
    private Dialog locationNotFoundDialog;
    /**
     * One-shot update callback registered only when the provider has no last location cached.
     */
    private LocationCallback locationCallback;


    /*************
     * Image Capturing
     ************/
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME = 1005;
    /**
     * Base64 of the last photo. It is reset to empty each time the added-stocks dialog opens, and
     * an empty value stops the save and asks for a photo.
     */
    String topProfileBase64 = "";

    String imei = "";
    Toolbar toolbar;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 101;
    private String geoAddress = "";


    /**
     * Latitude and longitude as text, empty until getDeviceLocation gets a fix; isFieldsValid
     * refuses to add an entry while either is empty.
     */
    String lat = "";
    String lng = "";

    private String selectedRBKName = "";
    private String selectedRBKCode = "";

    private String selectedBeneficiaryType = "";
    private String selectedVillageName = "";
    private String selectedVillageCode = "";

    private String selectedRouteName = "";
    private String selectedRouteCode = "";

    private String selectedNetwork = "";
    private String showDateFormat = "";
    private String selectedBeneficiaryTypeCode = "";
    private String year = "";
    private String month = "";
    private String selectedSectorName = "";
    private String selectedSectorCode = "";

    private String selectedAwcName = "";
    private String selectedAwcCode = "";

    private String selectedVehicleType = "";

    private String selectedPacketQuantity = "";
    /**
     * Entries of the current distribution. An entry's packets and litres are subtracted from its
     * batch row in the database when it is added, and added back when it is removed through the
     * adapter.
     */
    private List<Stock> addedStocksList = new ArrayList<>();
    private OfflineAddedStocksAdapter adapter;
    /**
     * Pack size of the chosen batch, parsed from the batch's PackQtyMl; the packet watcher
     * multiplies it by the packet count.
     */
    private double selectedQuantity = 0.0;
    /**
     * Last packet count typed. Emptying the field leaves it at its previous value, because the
     * watcher ignores empty text.
     */
    private double noOfPackets = 0.0;
    /**
     * Litres for the typed packet count, shown with two decimals in tvNoOfLiters.
     */
    private double noOfLiters;

    private String selectedPacketType = "";
    /**
     * Request code for BarcodeScanActivity; its result fills the barcode field.
     */
    private int REQUEST_CODE_FOR_BARCODE = 123;
    @BindView(R.id.cvNoOfLiters)
    CardView cvNoOfLiters;
    @BindView(R.id.tvNoOfLiters)
    TextView tvNoOfLiters;
    /**
     * Sum of litres over all entries. It is recomputed on each save tap and read again by the
     * confirmation dialog after saving to work out the new totals.
     */
    private double addedMilkInLeters = 0.0;
    private List<Stock> addedLiters = new ArrayList<>();
    @BindView(R.id.tvStockPoint)
    TextView tvStockPoint;
    @BindView(R.id.tvBalanceMilk)
    TextView tvBalanceMilk;

    /**
     * Room database, opened at the end of onCreate; every read and write below runs inside an
     * AsyncTask.
     */
    private MyDatabase db;
    /**
     * Packet and litre balances of the chosen batch when it was picked. The watcher caps the typed
     * count at availablePackets, and isFieldsValid subtracts the entry from both.
     */
    private double availablePackets = 0.0;
    private double availableLiters = 0.0;
    /**
     * Batches read from the current-stock table, rebuilt on every tap of the batch card.
     */
    private List<Result> batchesList = new ArrayList<>();
    private String selectedBatchNo = "";
    /**
     * Scratch results. After adding, they hold the batch's balances less the entry; after
     * removing, the row's balances plus the entry. Each is written straight back to the batch row.
     */
    private double remainingPackets = 0.0;
    private double remainingLiters = 0.0;
    /**
     * Transaction ids of the chosen batch, copied into each Stock built from it.
     */
    private String selectedSpTxnId = "";
    private String selectedUnionTxnId = "";
    private TextView tvMonthYear;


    /**
     * WEBP file the compressor makes from photoFile, then decoded for the preview and the saved
     * bytes.
     */
    File compressedImage;

    @BindView(R.id.tvAvailablePackets)
    TextView tvAvailablePackets;

    /**
     * Reads the optional BEN_DATA, YEAR and MONTH extras and the stored login, then wires the
     * submit button and the packet watcher. BEN_DATA has to be present, because its balance milk
     * is shown unconditionally at the end. The location is fetched here only when every permission
     * asked for is already held; otherwise the permission result triggers it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_dispatch_offline);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar = findViewById(R.id.toolbar));
        activity = this;
        if (getIntent() != null && getIntent().hasExtra("BEN_DATA")) {
            beneficiaryDetails = getIntent().getParcelableExtra("BEN_DATA");
        }
        if (getIntent() != null && getIntent().hasExtra("YEAR")) {
            year = getIntent().getStringExtra("YEAR");
        }
        if (getIntent() != null && getIntent().hasExtra("MONTH")) {
            month = getIntent().getStringExtra("MONTH");
        }

        loginResponse = Preferences.getIns().getLoginResponse(activity);
        // Built here once so that onResume, which always runs after onCreate, finds it.
        locationNotFoundDialog = new Dialog(activity, R.style.DialogFullscreen);
        geocoder = new Geocoder(this, Locale.getDefault());

        // Shows the centre name from the login, or a placeholder string when the name is empty.
        if (!TextUtils.isEmpty(loginResponse.getAWCNAME())) {
            tvStockPoint.setText(loginResponse.getAWCNAME());
        } else {
            tvStockPoint.setText(getResources().getString(R.string.awc_not_available));
        }
        if (isRequiredPermissionsAdded()) {
            getDeviceLocation();
        }


        // The submit button sends nothing. It validates the form and, if the form is valid, adds
        // one entry and opens the list dialog.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFieldsValid();
            }
        });

        // Keeps the litres field in step with the packet count and blocks counts above what the
        // chosen batch holds.
        etNoOfPackets.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is ignored, including the clear done by the dialog below, so the
                // parse never sees an empty string.
                if (s.length() > 0) {
                    noOfPackets = Integer.parseInt(s.toString());
                    if (noOfPackets <= availablePackets) {
                        // pack quantity is in millilitres
                        noOfLiters = (selectedQuantity * noOfPackets) / 1000;
                        // Example: a 500 ml batch and 6 packets give 500 × 6 / 1000 = 3.0, shown
                        // as 3.00; the pattern always keeps two decimals.
                        DecimalFormat format = new DecimalFormat("0.00");
                        format.setMinimumFractionDigits(2);
                        tvNoOfLiters.setText(String.valueOf(format.format(noOfLiters)));
                    } else {
                        // Above the limit, the field is locked until the dialog's OK clears both
                        // the count and the litres, so a count that is too large never stays in
                        // the form.
                        etNoOfPackets.setEnabled(false);
                        new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                .setTitle(getResources().getString(R.string.note))
                                .setCancelable(false)
                                .setMessage("Currently available packets in " + selectedPacketType + " type are " + availablePackets + ".")
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        etNoOfPackets.setEnabled(true);
                                        etNoOfPackets.setText("");
                                        tvNoOfLiters.setText("");
                                    }
                                })
                                .show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Shows the beneficiary's balance milk string as given; the same value is the limit
        // checked when saving.
        tvBalanceMilk.setText(beneficiaryDetails.getBALANCE_MILK());

        // Opened last; nothing reads db before the user taps a card or submit.
        db = MyDatabase.getAppDatabase(activity);
    }

    /**
     * Inflates the logout and refresh menu; only logout has a handler.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logout_refresh, menu);
        return true;
    }

    /**
     * Returns true for every item, so any item other than logout is consumed with no action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            showLogoutDialog();
        }
        return true;
    }

    /**
     * Yes clears the remember flag, starts the login screen as the only activity of a new task and
     * finishes this one. No just closes the dialog.
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.logout_alert)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Preferences.getIns().setRememberGC(activity, false);
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Online submission of a BeneficiarySubmitRequest through submitBeneficiaryMilkData. Without a
     * connection only a toast appears. Success shows the server's message, and OK opens the
     * dashboard without clearing anything above it.
     */
    private void submitDetails(final BeneficiarySubmitRequest beneficiarySubmitRequest) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            Call<TrainingResponse> call = RestAdapter.createService(ApiCall.class, activity).submitBeneficiaryMilkData(beneficiarySubmitRequest);
            call.enqueue(new Callback<TrainingResponse>() {
                @Override
                public void onResponse(Call<TrainingResponse> call, Response<TrainingResponse> response) {
                    // The progress dialog is closed before any branch, so it never stays up after
                    // a response.
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        // An HTTP success can still carry a failure flag; in that case only the
                        // server's message is toasted.
                        if (response.body().getSuccess()) {
                            new MaterialAlertDialogBuilder(OffStockDispatchActivity.this, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(response.body().getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            Intent intent = new Intent(OffStockDispatchActivity.this, AWCDashBoardActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        } else {
                            HFAUtils.showToast(activity, response.body().getMessage());
                        }
                    } else if (response.code() == HttpsURLConnection.HTTP_FORBIDDEN || response.code() == HttpsURLConnection.HTTP_UNAUTHORIZED || response.code() == 0) {
                        // 401, 403 and a code of 0 are treated as an expired session: the remember
                        // flag is cleared and the login screen replaces the task.
                        HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                        Preferences.getIns().setRememberGC(activity, false);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        try {
                            // Other errors are read as JSON of the form {"error":{"message":...}}
                            // and the message is toasted. A body in any other shape only logs the
                            // parse exception.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jObjError.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jObjError.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            Log.d("Server_Error_Exception", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<TrainingResponse> call, Throwable t) {
                    // A timeout closes the progress dialog and asks the user before the same
                    // request is sent again. Other failures dismiss it and ask the user to retry.
                    if (t instanceof SocketTimeoutException) {
                        SPSProgressDialog.dismissProgressDialog();
                        HFAUtils.askToResend(activity, () -> submitDetails(beneficiarySubmitRequest));
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", t.getMessage());
                    }

                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Handles three results. Request 1001 sends the entries online, the barcode request fills the
     * barcode field, and the camera request turns the captured file into the preview and the photo
     * bytes. Any other request code, and a camera result that is not OK, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // Builds the online request from the login, the beneficiary, the current lat/lng
                // and the full entry list.
                StockDistributionRequest stockDistributionRequest = new StockDistributionRequest();
                stockDistributionRequest.setAwcId(loginResponse.getAWCCODE());
                stockDistributionRequest.setMonth(beneficiaryDetails.getmONTH());
                stockDistributionRequest.setYear(beneficiaryDetails.getyEAR());
                stockDistributionRequest.setBenId(beneficiaryDetails.getBEN_ID());
                stockDistributionRequest.setBenType(beneficiaryDetails.getbENTYPE());
                stockDistributionRequest.setBenName(beneficiaryDetails.getbENNAME());
                stockDistributionRequest.setBenUid(beneficiaryDetails.getuIDNUM());
                stockDistributionRequest.setLatitude(lat);
                stockDistributionRequest.setLongitude(lng);
                stockDistributionRequest.setBioAuthId("123412341234");
                stockDistributionRequest.setInsertedBy(loginResponse.getMOBILENUMBER());
                stockDistributionRequest.setStockList(addedStocksList);
                submitDetails(stockDistributionRequest);

            }
        } else if (requestCode == REQUEST_CODE_FOR_BARCODE) {

            if (resultCode == Activity.RESULT_OK) {
                // The scanner returns its text in the "result" extra.
                String result = data.getStringExtra("result");
                etBarCode.setText(result);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled scan leaves the barcode field empty and says so, so that the entry
                // still asks for a barcode.
                etBarCode.setText("");
                HFAUtils.showToast(activity, "No Result Found");
            }
        } else if (resultCode == RESULT_OK && requestCode == TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME) {
            Compressor compressor = new Compressor(this);
            Log.e("photoFile2: ", "" + photoFile);
            try {
                // Shrinks the photo to at most 350 by 250 pixels at quality 75 as WEBP, written
                // under the public Pictures directory.
                compressedImage = new Compressor(this)
                        .setMaxWidth(350)
                        .setMaxHeight(250)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(photoFile);

            } catch (IOException e) {
                // A photo that cannot be read or compressed is not taken; the save asks for one
                // again.
                Toast.makeText(this,
                        "Exception :" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
                return;
            }

            try {
                // The compressed file is decoded through a second Compressor with its default
                // settings and shown in the preview. It is then re-encoded as PNG at quality 100,
                // and those bytes are kept for the record. Their Base64 marks that a photo exists.
                Bitmap bitmap = new Compressor(this).compressToBitmap(compressedImage);
                stockImage.setImageBitmap(bitmap);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byteArray = stream.toByteArray();
                topProfileBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                Log.d("Start Image base 64--", "Start Image base 64--" + topProfileBase64);
            } catch (IOException e) {
                Toast.makeText(this,
                        "Exception :" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * The batch card loads batches from the database and opens the picker; the barcode card starts
     * the scanner for a result.
     */
    @OnClick({R.id.cvBarCode, R.id.cvBatchNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvBatchNumber:
                getOfflineCurrentStockDetails();
                break;
            case R.id.cvBarCode:
                Intent intent = new Intent(activity, BarcodeScanActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_BARCODE);
                break;
        }
    }

    /**
     * Clears the entry form only. Added entries, the photo and the database are left as they are,
     * and availablePackets and the other batch fields keep their values until a batch is picked
     * again.
     */
    private void clearAll() {
        etBatchNumber.setText("");
        tvPacketType.setText("");
        tvQuantityType.setText("");
        etNoOfPackets.setText("");
        tvAvailablePackets.setText("");
        tvNoOfLiters.setText("");
        etBarCode.setText("");
    }

    /**
     * Checks the batch, packet type, quantity type, packet count, count above zero and barcode, in
     * that order. For the first empty field its hint is toasted and its card scrolled to. A valid
     * form must then pass the duplicate-batch and location checks. Only then is an entry built,
     * added and subtracted from its batch row, and the list dialog opens once that write finishes.
     */
    private void isFieldsValid() {
        if (TextUtils.isEmpty(etBatchNumber.getText().toString())) {
            HFAUtils.showToast(activity, etBatchNumber.getHint().toString());
            getTargetView(R.id.cvBatchNumber);
        } else if (TextUtils.isEmpty(tvPacketType.getText().toString())) {
            HFAUtils.showToast(activity, tvPacketType.getHint().toString());
            getTargetView(R.id.cvPacketType);
        } else if (TextUtils.isEmpty(tvQuantityType.getText().toString())) {
            HFAUtils.showToast(activity, tvQuantityType.getHint().toString());
            getTargetView(R.id.cvQuantityType);
        } else if (TextUtils.isEmpty(etNoOfPackets.getText().toString())) {
            HFAUtils.showToast(activity, etNoOfPackets.getHint().toString());
            getTargetView(R.id.cvNoOfPackets);
        } else if (Integer.parseInt(etNoOfPackets.getText().toString()) <= 0) {
            HFAUtils.showToast(activity, "Please Enter Valid No. of Packets");
            getTargetView(R.id.cvNoOfPackets);
        } else if (TextUtils.isEmpty(etBarCode.getText().toString())) {
            HFAUtils.showToast(activity, etBarCode.getHint().toString());
            getTargetView(R.id.cvBarCode);
        } else {
            // A batch may appear only once in the list, and the match ignores case. The dialog
            // lets the user clear the batch field or open the list, and nothing is added either
            // way.
            for (int i = 0; i < addedStocksList.size(); i++) {
                if (etBatchNumber.getText().toString().equalsIgnoreCase(addedStocksList.get(i).getBatchNo())) {
                    new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                            .setTitle(getResources().getString(R.string.note))
                            .setMessage(getResources().getString(R.string.batch_exist))
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    etBatchNumber.setText("");
                                    getTargetView(R.id.cvBatchNumber);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.view), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showAddedDispatches(addedStocksList);
                                    dialog.dismiss();

                                }
                            })
                            .show();
                    return;
                }
            }
            // An entry needs a location fix; without one, the user is sent to the location
            // settings and nothing is added.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                        .setTitle(getResources().getString(R.string.note))
                        .setMessage(getResources().getString(R.string.gps_on_alert))
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                dialog.dismiss();
                            }
                        })
                        .show();
                return;
            }
            Stock stockDistribution = new Stock();
            stockDistribution.setPackType(selectedPacketType);
            // The quantity type is stored as the numeric pack size in text, for example "500.0".
            stockDistribution.setQuantityType(String.valueOf(selectedQuantity));
            stockDistribution.setNoOfPackets(etNoOfPackets.getText().toString().trim());
            // Litres come from the formatted text, so each entry carries two-decimal litres such
            // as "3.00", which later sums parse back.
            stockDistribution.setNoOfLiters(tvNoOfLiters.getText().toString());
            stockDistribution.setBarCode(etBarCode.getText().toString());
            stockDistribution.setBatchNo(etBatchNumber.getText().toString());
            stockDistribution.setUnionTxnId(selectedUnionTxnId);
            stockDistribution.setSpTxnId(selectedSpTxnId);
            addedStocksList.add(stockDistribution);

            // Example: a batch with 20 packets and 10.0 litres and an entry of 6 packets and 3.00
            // litres leave 14.0 and 7.0. These are written as text to the row for selectedBatchNo,
            // and availablePackets itself is not lowered.
            remainingPackets = availablePackets - Double.parseDouble(etNoOfPackets.getText().toString().trim());
            remainingLiters = availableLiters - Double.parseDouble(tvNoOfLiters.getText().toString().trim());
            updateSelectedBatch(String.valueOf(remainingPackets), String.valueOf(remainingLiters), selectedBatchNo);
        }

    }

    /**
     * Asks the card's parent to focus it, which a scrolling parent answers by bringing the card
     * into view.
     */
    private void getTargetView(int id) {
        View targetScrollTo = findViewById(id);
        targetScrollTo.getParent().requestChildFocus(targetScrollTo, targetScrollTo);
    }


    /**
     * Fills the shared list dialog by mode: 1 lists packet types, 5 vehicle types, 6 pack sizes
     * and 8 the batches in batchesList. Any other mode shows an empty list. Each item handler
     * stores the choice and cancels the dialog, and exceptions while the dialog is built are
     * printed and swallowed.
     */
    private void showDialogWithList(int mode) {
        try {
            dg = new Dialog(activity, R.style.RoundedCornerDialog);
            dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dg.setContentView(R.layout.dialog_with_list);
            TextView tv_header = dg.findViewById(R.id.tv_selecion_header);
            Objects.requireNonNull(dg.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
            // Keeps the soft keyboard hidden while the picker is up.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            EditText et_Search = dg.findViewById(R.id.et_search);
            // These lists have no search box.
            et_Search.setVisibility(View.GONE);
            lv_data = dg.findViewById(R.id.list_selection);

            if (mode == 1) {
                tv_header.setText("Select Packet Type");
                final List<String> packetTypes = new ArrayList<>();
                packetTypes.add("Tetra");
                packetTypes.add("Flexi");
                packetTypes.add("Fino");
                ArrayAdapter<String> packetTypesAdapter = new ArrayAdapter<>(activity, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, packetTypes);
                lv_data.setAdapter(packetTypesAdapter);
                lv_data.setOnItemClickListener((parent, view, position, id) ->
                {
                    // Handles the click only when it comes from this dialog's list view; the other
                    // modes use the same guard.
                    if (parent == lv_data) {
                        selectedPacketType = parent.getItemAtPosition(position).toString();
                        tvPacketType.setText(selectedPacketType);
                        Log.d("Selected_Position", String.valueOf(position));
                        dg.cancel();
                    }

                });

            } else if (mode == 5) {
                tv_header.setText(getResources().getString(R.string.select_vehicle_type));
                final List<String> vehicles = new ArrayList<>();
                vehicles.add("Vehicle Type - 1");
                vehicles.add("Vehicle Type - 2");
                vehicles.add("Vehicle Type - 3");
                ArrayAdapter<String> vehiclesAdapter = new ArrayAdapter<>(activity, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, vehicles);
                lv_data.setAdapter(vehiclesAdapter);
                lv_data.setOnItemClickListener((parent, view, position, id) ->
                {
                    if (parent == lv_data) {
                        selectedVehicleType = parent.getItemAtPosition(position).toString();
                        Log.d("Selected_Position", String.valueOf(position));
                        dg.cancel();
                    }

                });
            } else if (mode == 6) {
                tv_header.setText("Select Quantity Type");
                final List<String> c_quantity_types = new ArrayList<>();
                c_quantity_types.add("1000ML");
                c_quantity_types.add("500ML");
                c_quantity_types.add("200ML");
                c_quantity_types.add("180ML");
                ArrayAdapter<String> quantityTypesAdapter = new ArrayAdapter<>(activity, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, c_quantity_types);
                lv_data.setAdapter(quantityTypesAdapter);
                lv_data.setOnItemClickListener((parent, view, position, id) ->
                {
                    if (parent == lv_data) {
                        selectedPacketQuantity = parent.getItemAtPosition(position).toString();
                        // Turns the chosen label into a number; an unknown label falls back to
                        // 0.0.
                        if (selectedPacketQuantity.equalsIgnoreCase("1000ML")) {
                            selectedQuantity = 1.0;
                        } else if (selectedPacketQuantity.equalsIgnoreCase("500ML")) {
                            selectedQuantity = 0.5;
                        } else if (selectedPacketQuantity.equalsIgnoreCase("200ML")) {
                            selectedQuantity = 0.2;
                        } else if (selectedPacketQuantity.equalsIgnoreCase("180ML")) {
                            selectedQuantity = 0.18;
                        } else {
                            selectedQuantity = 0.0;
                        }

                        tvQuantityType.setText(selectedPacketQuantity);
                        Log.d("Selected_Position", String.valueOf(position));
                        dg.cancel();
                    }

                });
            } else if (mode == 8) {
                tv_header.setText(getResources().getString(R.string.select_batch_no));
                // BatchesAdapter shows the Result rows built by getOfflineCurrentStockDetails.
                BatchesAdapter batchesAdapter = new BatchesAdapter(activity);
                batchesAdapter.addAll(batchesList);
                lv_data.setAdapter(batchesAdapter);
                lv_data.setOnItemClickListener((parent, view, position, id) ->
                {
                    if (parent == lv_data) {
                        // Ignores any position at or past the item count.
                        if (position >= parent.getCount()) {
                            return;
                        }
                        Log.d("Selected_Position", String.valueOf(position));
                        // Picking a batch loads its pack type, pack size, packet and litre
                        // balances and both ids. The batch stores the numbers as strings, and they
                        // are parsed here.
                        Result batch = (Result) parent.getItemAtPosition(position);
                        selectedBatchNo = batch.getBatchNo();
                        selectedPacketType = batch.getPackType();
                        selectedQuantity = Double.parseDouble(batch.getPackQtyMl());
                        availablePackets = Double.parseDouble(batch.getPacks());
                        availableLiters = Double.parseDouble(batch.getLtrs());
                        selectedUnionTxnId = batch.getTxnId();
                        selectedSpTxnId = batch.getSpTxnId();
                        etBatchNumber.setText(selectedBatchNo);
                        tvPacketType.setText(selectedPacketType);
                        tvQuantityType.setText(String.valueOf(selectedQuantity));
                        tvAvailablePackets.setText(String.valueOf(availablePackets));

                        // Clears the count and the litres, so they are recomputed against the new
                        // batch's pack size and limit.
                        etNoOfPackets.setText("");
                        tvNoOfLiters.setText("");

                        dg.cancel();
                    }

                });
                HFAUtils.hideKeyboard(activity);
            }
            dg.setCancelable(true);
            dg.show();
        } catch (Exception e) {
            System.out.print("Exception.........." + e.getMessage());
        }

    }


    /**
     * Builds a fresh full-screen dialog for the given entries. Every caller passes
     * addedStocksList, so removals through the adapter and this method work on the same list. The
     * dialog shows the beneficiary, the entries, a photo tile and buttons to add another entry,
     * close or save. Saving checks total litres against the balance, then the photo, then stores
     * one offline record.
     */
    private void showAddedDispatches(List<Stock> addedStocksList) {
        try {

            fullscreenDialog = new Dialog(activity, R.style.DialogFullscreen);
            fullscreenDialog.setContentView(R.layout.dialog_added_stocks_offline);
            fullscreenDialog.setCancelable(true);
            tvBeneficiaryName = fullscreenDialog.findViewById(R.id.tvBeneficiaryName);
            tvBeneficiaryAadhaar = fullscreenDialog.findViewById(R.id.tvBeneficiaryAadhaar);
            tvBeneficiaryType = fullscreenDialog.findViewById(R.id.tvBeneficiaryType);
            tvBeneficiaryName.setText(beneficiaryDetails.getbENNAME());
            tvBeneficiaryAadhaar.setText(Helper.maskString(beneficiaryDetails.getuIDNUM(), 2, 8, 'X'));
            tvBeneficiaryType.setText(beneficiaryDetails.getbENTYPE());

            llDispatchImage = fullscreenDialog.findViewById(R.id.llDispatchImage);
            llStockDistribution = fullscreenDialog.findViewById(R.id.llStockDistribution);
            btnAddAnother = fullscreenDialog.findViewById(R.id.btnAddAnother);
            stockImage = fullscreenDialog.findViewById(R.id.stockImage);
            im_cancel_view = fullscreenDialog.findViewById(R.id.im_cancel_view);
            // Resets the photo marker, so each opening of the dialog needs a new capture before
            // saving.
            if (!TextUtils.isEmpty(topProfileBase64)) {
                topProfileBase64 = "";
            }
            // Tapping the photo tile starts the camera; the result is shown in this dialog's
            // stockImage.
            llStockDistribution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    captureImage(1);
                }
            });
            btnAddAnother.setVisibility(View.VISIBLE);
            // Add another and the close icon both dismiss the dialog and clear the form; the
            // entries stay in the list and stay deducted from their batches.
            btnAddAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fullscreenDialog.dismiss();
                    clearAll();
                }
            });
            im_cancel_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fullscreenDialog.dismiss();
                    clearAll();
                }
            });

            RecyclerView rvStockyardList = fullscreenDialog.findViewById(R.id.rvStockyardList);
            adapter = new OfflineAddedStocksAdapter(activity);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            rvStockyardList.setLayoutManager(mLayoutManager);
            adapter.addAll(addedStocksList);
            rvStockyardList.setAdapter(adapter);
            btnSubmitAttendance = fullscreenDialog.findViewById(R.id.btnSubmitAttendance);
            btnSubmitAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Totals the litres from each entry's text. For example, entries of 3.00 and
                    // 2.50 against a balance of "5.00" give 5.50, which is over the balance, and
                    // the save is refused.
                    addedMilkInLeters = 0.0;
                    for (Stock addedAttendance : addedStocksList) {
                        addedMilkInLeters += Double.parseDouble(addedAttendance.getNoOfLiters());
                        Log.d("ADDED_LITERS", String.valueOf(addedMilkInLeters));
                    }
                    if (addedMilkInLeters > Double.parseDouble(beneficiaryDetails.getBALANCE_MILK())) {
                        new MaterialAlertDialogBuilder(OffStockDispatchActivity.this, R.style.MaterialAlertDialog_Rounded)
                                .setTitle(getResources().getString(R.string.note))
                                .setMessage(getResources().getString(R.string.milk_in_liters_validation))
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        return;
                    } else if (addedStocksList != null && addedStocksList.size() > 0) {
                        if (TextUtils.isEmpty(topProfileBase64)) {
                            new MaterialAlertDialogBuilder(OffStockDispatchActivity.this, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(getResources().getString(R.string.capture_stock_distribution_photo))
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            dialog.dismiss();
                                            captureImage(1);
                                        }
                                    })
                                    .show();
                            return;
                        }
                        // The offline record holds the login and beneficiary fields, the location,
                        // IsRecordOffline "1", the PNG photo bytes and the entry list.
                        StockDistributionDetails stockDistributionRequest = new StockDistributionDetails();
                        stockDistributionRequest.setAwcId(loginResponse.getAWCCODE());
                        stockDistributionRequest.setDistrictId(loginResponse.getDISTCODE());
                        stockDistributionRequest.setStockPointId(loginResponse.getSTOCKPOINTCODE());
                        stockDistributionRequest.setMonth(beneficiaryDetails.getmONTH());
                        stockDistributionRequest.setYear(beneficiaryDetails.getyEAR());
                        stockDistributionRequest.setBenId(beneficiaryDetails.getBEN_ID());
                        stockDistributionRequest.setBenType(beneficiaryDetails.getbENTYPE());
                        stockDistributionRequest.setBenName(beneficiaryDetails.getbENNAME());
                        stockDistributionRequest.setBenUid(beneficiaryDetails.getuIDNUM());
                        stockDistributionRequest.setLatitude(lat);
                        stockDistributionRequest.setLongitude(lng);
                        stockDistributionRequest.setIsRecordOffline("1");
                        stockDistributionRequest.setVerificationPhoto(byteArray);
                        stockDistributionRequest.setBioAuthId("123412341234");
                        stockDistributionRequest.setInsertedBy(loginResponse.getMOBILENUMBER());
                        stockDistributionRequest.setStockList(addedStocksList);

                        // Inserting the record leads, after the user confirms, to rewriting the
                        // beneficiary's totals and finishing the activity.
                        saveStockDistributionDetailsDB(stockDistributionRequest);

                    } else {
                        new MaterialAlertDialogBuilder(OffStockDispatchActivity.this, R.style.MaterialAlertDialog_Rounded)
                                .setTitle(getResources().getString(R.string.note))
                                .setMessage(getResources().getString(R.string.you_have_no_added_stocks_for_stock_distribution))
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            });
            fullscreenDialog.show();
        } catch (Exception e) {
            System.out.print("Exception.........." + e.getMessage());
        }

    }

    /**
     * Online submission of the whole distribution through submitDistribution, started from the
     * request-1001 result. Error handling matches the BeneficiarySubmitRequest overload.
     */
    private void submitDetails(final StockDistributionRequest stockDistributionRequest) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            Call<TrainingResponse> call = RestAdapter.createService(ApiCall.class, activity).submitDistribution(stockDistributionRequest);
            call.enqueue(new Callback<TrainingResponse>() {
                @Override
                public void onResponse(Call<TrainingResponse> call, Response<TrainingResponse> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {
                            new MaterialAlertDialogBuilder(OffStockDispatchActivity.this, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(response.body().getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            Intent intent = new Intent(OffStockDispatchActivity.this, AWCDashBoardActivity.class);
                                            // CLEAR_TOP closes any activities above an existing
                                            // dashboard in the task, this one included, instead of
                                            // stacking a second dashboard on top.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        } else {
                            HFAUtils.showToast(activity, response.body().getMessage());
                        }
                    } else if (response.code() == HttpsURLConnection.HTTP_FORBIDDEN || response.code() == HttpsURLConnection.HTTP_UNAUTHORIZED || response.code() == 0) {
                        // Session-expired codes send the user to login as a new, cleared task.
                        HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                        Preferences.getIns().setRememberGC(activity, false);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        try {
                            // Server error bodies are read for error.message, as in the other
                            // overload.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jObjError.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jObjError.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            Log.d("Server_Error_Exception", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<TrainingResponse> call, Throwable t) {
                    // A timeout closes the progress dialog and asks the user before the same
                    // request is sent again. Other failures dismiss it and ask the user to retry.
                    if (t instanceof SocketTimeoutException) {
                        SPSProgressDialog.dismissProgressDialog();
                        HFAUtils.askToResend(activity, () -> submitDetails(stockDistributionRequest));
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", t.getMessage());
                    }

                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Entries in the list are already subtracted from their batch rows, so back does not simply
     * leave while any exist. OK reopens the list, where entries can be saved or removed, and
     * Cancel stays on the form. With an empty list, back works as usual.
     */
    @Override
    public void onBackPressed() {
        if (addedStocksList != null && addedStocksList.size() > 0) {
            new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                    .setTitle(getResources().getString(R.string.note))
                    .setMessage(getResources().getString(R.string.remove_all_alert))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showAddedDispatches(addedStocksList);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, a non-cancellable dialog shows on every resume. Once GPS is on, the dialog
        // closes and the location is refreshed if the location permission is held; permissions
        // are asked for once, from onCreate.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showLocationNotFoundDialog();
        } else {
            if (locationNotFoundDialog.isShowing()) {
                locationNotFoundDialog.dismiss();
            }
            if (HFAUtils.hasLocationPermission(activity)) {
                getDeviceLocation();
            }
        }
    }

    /**
     * Fills and shows the shared location dialog; it cannot be cancelled by the user.
     */
    private void showLocationNotFoundDialog() {
        try {
            locationNotFoundDialog.setContentView(R.layout.dialog_location_not_found);
            locationNotFoundDialog.setCancelable(false);
            TextView tv_Alert = locationNotFoundDialog.findViewById(R.id.tv_Alert);
            Button btnOk = locationNotFoundDialog.findViewById(R.id.btnOk);


            locationNotFoundDialog.show();

            // OK opens the location settings but leaves the dialog up; only onResume, after GPS is
            // on, dismisses it.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });


        } catch (Exception e) {
            System.out.print("Exception.........." + e.getMessage());
        }
    }

    /**
     * Reads the fused provider's last known location. When it has one, it stores lat/lng in the
     * fields and in Preferences and reverse-geocodes them for the log only. When the task fails, a
     * toast appears instead.
     */
    private void getDeviceLocation() {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                if (task.isSuccessful()) {
                    mLastKnownLocation = task.getResult();
                    // With no location cached yet, location updates are requested; the first one
                    // is cached and read again.
                    if (mLastKnownLocation == null) {
                        LocationRequest req = LocationRequest.create();
                        // Updates every 10 seconds, at most every 5 seconds, at high accuracy; the
                        // callback removes itself after the first result.
                        req.setInterval(10 * 1000);
                        req.setFastestInterval(5 * 1000);
                        req.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                if (locationResult == null) {
                                    return;
                                }

                                mLastKnownLocation = locationResult.getLastLocation();
                                mFusedLocationProviderClient.removeLocationUpdates(this);
                                getDeviceLocation();
                            }
                        };
                        // With a null looper, the callback runs on the looper of the calling
                        // thread.
                        mFusedLocationProviderClient.requestLocationUpdates(req, locationCallback, null);
                    } else {
                        // Without a Geocoder only a toast appears; lat and lng are still set, and
                        // the address lookup below fails and is skipped.
                        if (!Geocoder.isPresent()) {
                            Toast.makeText(OffStockDispatchActivity.this, "No Geo Coder Available", Toast.LENGTH_LONG).show();
                        }
                        if (mLastKnownLocation != null) {
                            currentLatLng = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());
                            lat = String.valueOf(currentLatLng.latitude);
                            lng = String.valueOf(currentLatLng.longitude);
                            Log.d("Latitude", lat);
                            Log.d("Longitude", lng);
                            // The same coordinates are also saved in Preferences.
                            Preferences.getIns().setLatitude(activity, "" + lat);
                            Preferences.getIns().setLongitude(activity, "" + lng);

                            try {
                                // A Geocoder IO failure is printed, and the check below then sees
                                // whatever addresses held before.
                                addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The address is only logged; geoAddress is not filled from it.
                            if (addresses != null && addresses.size() > 0) {
                                String city = addresses.get(0).getLocality();
                                String state = addresses.get(0).getAdminArea();
                                String country = addresses.get(0).getCountryName();
                                String postalCode = addresses.get(0).getPostalCode();
                                Log.d("Geo_Address", addresses.get(0).getFeatureName() + "," + city + "," + state + "," + country + "," + postalCode);
                            }
                        }
                    }
                } else {
                    Toast.makeText(OffStockDispatchActivity.this,
                            "unable to get last location", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }


    /**
     * Checks coarse location, fine location and camera, and returns true only when all three are
     * held. A missing camera permission alone therefore also moves the location fetch out of
     * onCreate and into the permission result.
     */
    private boolean isRequiredPermissionsAdded() {
        String permissions[] = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        // Missing permissions are requested and false is returned. The location is then fetched
        // from onRequestPermissionsResult once location is granted.
        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_MULTIPLE_PERMISSIONS);
            return false;
        } else
            return true;
    }

    /**
     * Logs each grant or denial. It then fetches the location if the location permission is held,
     * whatever happened to the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_MULTIPLE_PERMISSIONS) {
            if (grantResults.length > 0) {
                // The location is looked up once, and only while the location permission is
                // held.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is granted.");
                    } else {
                        Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is denied.");
                    }
                }
                if (HFAUtils.hasLocationPermission(activity)) {
                    getDeviceLocation();
                }
            }
        }
    }

    /**
     * Adapter callback for a removed entry. The type argument is not used, and the entry's counts
     * are returned to its batch.
     */
    @Override
    public void onHandleSelection(int type, Stock details) {
        getCurrentStock(details);
    }

    /**
     * Inserts the offline record on a background thread, then shows a confirmation. OK rewrites
     * the beneficiary's distributed and balance litres and status, and that update finishes the
     * activity. The save button has already refused totals above the balance, so only the below
     * and equal cases are handled.
     */
    private void saveStockDistributionDetailsDB(final StockDistributionDetails stockDistributionDetails) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                db.stockDistributionDao().addStockDistribution(stockDistributionDetails);
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                new MaterialAlertDialogBuilder(OffStockDispatchActivity.this, R.style.MaterialAlertDialog_Rounded)
                        .setTitle(getResources().getString(R.string.note))
                        .setMessage(getResources().getString(R.string.offline_record_submit_alert))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            private double balancedMilk = 0.0;
                            private double distributedMilk = 0.0;

                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // Each value is formatted to two decimals and parsed back before
                                // the arithmetic, so the totals are worked on rounded figures.
                                if (addedMilkInLeters < Double.parseDouble(beneficiaryDetails.getBALANCE_MILK())) {
                                    double walaBalanceMilk = Double.parseDouble(beneficiaryDetails.getBALANCE_MILK());
                                    DecimalFormat bf = new DecimalFormat("0.00");
                                    bf.setMinimumFractionDigits(2);
                                    String balanceLiters = bf.format(walaBalanceMilk);

                                    double addedLiters = addedMilkInLeters;
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    df.setMinimumFractionDigits(2);
                                    String addedLitersStr = df.format(addedLiters);

                                    double walaDistributionMilk = Double.parseDouble(beneficiaryDetails.getDISTRIBUTED_MILK());
                                    DecimalFormat dff = new DecimalFormat("0.00");
                                    dff.setMinimumFractionDigits(2);
                                    String distributedLitersStr = dff.format(walaDistributionMilk);

                                    // Example: balance "5.00", distributed "3.00" and 2.50 added
                                    // give a balance of 2.50 and a distributed total of 5.50,
                                    // written with status "2".
                                    balancedMilk = Double.parseDouble(balanceLiters) - Double.parseDouble(addedLitersStr);
                                    DecimalFormat adBalancedMilk = new DecimalFormat("0.00");
                                    adBalancedMilk.setMinimumFractionDigits(2);
                                    String adBalancedMilkStr = adBalancedMilk.format(balancedMilk);

                                    distributedMilk = Double.parseDouble(distributedLitersStr) + Double.parseDouble(addedLitersStr);
                                    DecimalFormat distibutedMilk = new DecimalFormat("0.00");
                                    distibutedMilk.setMinimumFractionDigits(2);
                                    String distiributedMilkStr = distibutedMilk.format(distributedMilk);

                                    updateBeneficiaryDetails(distiributedMilkStr, adBalancedMilkStr, "2", beneficiaryDetails.getBEN_ID());
                                } else if (addedMilkInLeters == Double.parseDouble(beneficiaryDetails.getBALANCE_MILK())) {


                                    // When the total equals the balance, only the distributed
                                    // total is computed.
                                    double addedLiters = addedMilkInLeters;
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    df.setMinimumFractionDigits(2);
                                    String addedLitersStr = df.format(addedLiters);


                                    double walaDistributionMilk = Double.parseDouble(beneficiaryDetails.getDISTRIBUTED_MILK());
                                    DecimalFormat dff = new DecimalFormat("0.00");
                                    dff.setMinimumFractionDigits(2);
                                    String distributedLitersStr = dff.format(walaDistributionMilk);
                                    distributedMilk = Double.parseDouble(distributedLitersStr) + Double.parseDouble(addedLitersStr);

                                    DecimalFormat distibutedMilk = new DecimalFormat("0.00");
                                    distibutedMilk.setMinimumFractionDigits(2);
                                    String distiributedMilkStr = distibutedMilk.format(distributedMilk);

                                    // Here balancedMilk is still the listener field's starting
                                    // 0.0, so the balance is written as "0.0" and the status as
                                    // "1".
                                    updateBeneficiaryDetails(distiributedMilkStr, String.valueOf(balancedMilk), "1", beneficiaryDetails.getBEN_ID());
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }.execute();
    }


    /**
     * Reads every saved distribution record on a background thread and only logs the size of each
     * record's entry list.
     */
    private void getBeneficiaryOfflineRecords() {
        new AsyncTask<Void, Void, List<StockDistributionDetails>>() {
            @Override
            protected List<StockDistributionDetails> doInBackground(Void... voids) {
                return db.stockDistributionDao().getStockDistributionList();
            }

            @Override
            protected void onPostExecute(List<StockDistributionDetails> stockDistributionDetailsList) {
                if (stockDistributionDetailsList.size() > 0) {
                    if (stockDistributionDetailsList != null && stockDistributionDetailsList.size() > 0) {
                        for (int i = 0; i < stockDistributionDetailsList.size(); i++) {
                            Log.d("Stock_Size", "Record" + String.valueOf(i) + ":" + String.valueOf(stockDistributionDetailsList.get(i).getStockList().size()));
                        }

                    }
                }
            }
        }.execute();
    }


    /**
     * Prepares a place for the photo and starts the camera when cameraType is 1. On Android 10 and
     * later, a MediaStore row under DCIM/YSRSP_SP becomes the camera's output. Below that, an
     * empty file in a YSRSP_SP folder on external storage is the output. An IOException while
     * creating the file is printed, and the camera does not start.
     */
    private void captureImage(int cameraType) {

        Uri uri;
        Intent intent;
        int code;
        try {
            String imgname = generateFileName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver = getContentResolver();
                contentValues = new ContentValues();
                // The row is placed under DCIM/YSRSP_SP, named by the timestamp and typed as JPEG.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/YSRSP_SP");
                contentValues.put(MediaStore.MediaColumns.TITLE, imgname);
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imgname);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                tempUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Log.e("filename: ", imgname);
                Log.e("mUri: ", tempUri.toString());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // photoFile is set to that folder plus the timestamp name and .jpg;
                    // onActivityResult compresses photoFile, while the camera writes through the
                    // content Uri.
                    File folder = new File("/storage/emulated/0/DCIM/YSRSP_SP/");
                    if (folder.exists() || folder.mkdir()) {
                        String photoPath = "/storage/emulated/0/DCIM/YSRSP_SP/" + imgname + ".jpg";
                        photoFile = new File(photoPath);
                    }
                }
            } else {
                // Older versions create the folder on external storage if needed, then an empty
                // file named by the current milliseconds.
                File folder = new File(Environment.getExternalStorageDirectory(), "YSRSP_SP");
                if (!folder.isDirectory()) {
                    folder.mkdirs();
                }
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                photoFile = new File(folder.getPath() + "/" + System.currentTimeMillis() + ".jpg");
                photoFile.getParentFile().mkdirs();
                photoFile.createNewFile();
                Log.e("photoFile", "" + photoFile);
                tempUri = Uri.fromFile(photoFile);
            }

            intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Context context = getApplicationContext();
                Objects.requireNonNull(context);
                uri = FileProvider.getUriForFile(context, "com.ap.anganwadi.provider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            }

            code = TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME;

            // Only camera type 1 launches the capture.
            if (cameraType == 1)
                startActivityForResult(intent, code);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Names a photo from the current time to the second in the default locale. The pattern has no
     * spaces, so the replace leaves it as is, and two captures within one second get the same
     * name.
     */
    private String generateFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

        String currentTimeStamp = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return currentTimeStamp.replace(" ", "");
    }

    /**
     * Parses text leniently: null or empty gives 0, and unparsable text gives -1. For example,
     * "2.5" gives 2.5 and "abc" gives -1.
     */
    double ParseDouble(String strNumber) {
        if (strNumber != null && strNumber.length() > 0) {
            try {
                return Double.parseDouble(strNumber);
            } catch (Exception e) {
                return -1;
            }
        } else return 0;
    }


    /**
     * Writes the beneficiary's new distributed and balance litres and status on a background
     * thread. It then returns RESULT_OK to the caller and finishes, which discards the entry list.
     */
    private void updateBeneficiaryDetails(String totalLitersDistributed, String balanceLiters, String recordOffline, String beneficiaryId) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                db.beneficiaryDao().updateStatus(totalLitersDistributed, balanceLiters, recordOffline, beneficiaryId);
                return null;
            }


            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }.execute();
    }

    /**
     * Loads all current-stock rows on a background thread and turns each into a Result, carrying
     * the row's two ids in the Result's transaction-id fields. With at least one row, the batch
     * picker opens. With none, the list is cleared and nothing is shown.
     */
    private void getOfflineCurrentStockDetails() {
        new AsyncTask<Void, Void, List<CurrentStockDetails>>() {
            @Override
            protected List<CurrentStockDetails> doInBackground(Void... params) {
                return db.currentStockDao().getCurrentStocksList();
            }

            @Override
            protected void onPostExecute(List<CurrentStockDetails> dbList) {
                if (dbList.size() > 0) {
                    Log.e("db size", "" + dbList.size());
                    if (dbList != null && dbList.size() > 0) {
                        batchesList.clear();
                        for (CurrentStockDetails details : dbList) {
                            Result batch = new Result();
                            batch.setBatchNo(details.getBatchNo());
                            batch.setLtrs(details.getLtrs());
                            batch.setPackQtyMl(details.getPackQtyMl());
                            batch.setPacks(details.getPacks());
                            batch.setPackType(details.getPackType());
                            batch.setTxnId(details.getUNIQUE_ID());
                            batch.setSpTxnId(details.getUNION_TXN_ID());
                            batchesList.add(batch);
                        }
                        showDialogWithList(8);
                    } else {
                        dbList.clear();
                        batchesList.clear();
                    }
                } else {
                    dbList.clear();
                    batchesList.clear();
                }
            }
        }.execute();
    }

    /**
     * Writes a batch's remaining packets and litres, then opens the added-stocks dialog once the
     * write finishes, so the list is shown after the deduction is stored.
     */
    private void updateSelectedBatch(String remainingPackets, String remainingLiters, String batchNo) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                db.currentStockDao().updateCurrentStock(remainingPackets, remainingLiters, batchNo);
                return null;
            }


            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                if (addedStocksList != null && addedStocksList.size() > 0) {
                    showAddedDispatches(addedStocksList);
                }
            }
        }.execute();
    }

    /**
     * Writes a batch's restored packets and litres with no follow-up on the screen.
     */
    private void updateRestoredBatch(String remainingPackets, String remainingLiters, String batchNo) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                db.currentStockDao().updateCurrentStock(remainingPackets, remainingLiters, batchNo);
                return null;
            }


            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
            }
        }.execute();
    }

    /**
     * Looks up the entry's batch row on a background thread and adds the entry back to it. For
     * example, a row at 14.0 packets and 7.0 litres and an entry of 6 and 3.00 give 20.0 and 10.0.
     * The entry is removed from the list even when no row is found, in which case nothing is
     * restored.
     */
    private void getCurrentStock(Stock removeStockDetails) {
        new AsyncTask<Void, Void, CurrentStockDetails>() {
            @Override
            protected CurrentStockDetails doInBackground(Void... voids) {
                return db.currentStockDao().getCurrentStock(removeStockDetails.getBatchNo());
            }

            @Override
            protected void onPostExecute(CurrentStockDetails details) {
                super.onPostExecute(details);
                if (details != null) {
                    remainingPackets = Double.parseDouble(details.getPacks()) + Double.parseDouble(removeStockDetails.getNoOfPackets());
                    remainingLiters = Double.parseDouble(details.getLtrs()) + Double.parseDouble(removeStockDetails.getNoOfLiters());

                    updateRestoredBatch(String.valueOf(remainingPackets), String.valueOf(remainingLiters), removeStockDetails.getBatchNo());
                }

                addedStocksList.remove(removeStockDetails);


            }
        }.execute();
    }

}
