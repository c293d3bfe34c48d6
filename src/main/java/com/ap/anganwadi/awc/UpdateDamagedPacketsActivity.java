/*
 * Records damaged milk packets for the logged-in centre's current stock and posts them together as
 * one damaged-stock update. Tapping the batch card fetches the current stock for the month and
 * year passed in the intent extras. Picking a batch fills the packet type, pack size and available
 * count, and typing a packet count derives the liters, capped at the available count. Each valid
 * entry becomes a Stock in addedStocksList, and the list opens in a full-screen dialog. From there
 * a photo, an optional verification officer with biometric authentication, and the in-charge's own
 * authentication must be completed in a fixed order before the request is built. The
 * selected-batch fields, the photo's Base64 text and the lat/lng strings are shared state that
 * these steps fill in and the final request reads.
 */
package com.ap.anganwadi.awc;

import android.Manifest;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.ap.anganwadi.adapters.AuthenticationAdapter;
import com.ap.anganwadi.adapters.BatchesAdapter;
import com.ap.anganwadi.adapters.DamagedStocksAdapter;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.model.current_stock.StockPointCurrentStockResponse;
import com.ap.anganwadi.model.damaged_stock.DamagedStockUpdateRequest;
import com.ap.anganwadi.model.damaged_stock.Stock;
import com.ap.anganwadi.model.newresponses.otpverify.Result;
import com.ap.anganwadi.model.requests.BeneficiarySubmitRequest;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.model.responses.TrainingResponse;
import com.ap.anganwadi.model.verify_officer.VerifyOfficerResponse;
import com.ap.anganwadi.rdservices.DeviceSelection;
import com.ap.anganwadi.room.MyDatabase;
import com.ap.anganwadi.utils.HFAUtils;
import com.ap.anganwadi.utils.LanguagePreferences;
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
import com.whiteelephant.monthpicker.MonthPickerDialog;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the adapter callback lets a row removed in the list dialog also drop its Stock from
 * addedStocksList, so the submitted list matches what is on screen.
 */
public class UpdateDamagedPacketsActivity extends AppCompatActivity implements DamagedStocksAdapter.CallbackInterface {

    private static final String TAG = UpdateDamagedPacketsActivity.class.getSimpleName();
    /**
     * onActivityResult treats this request code as the damaged-stock photo; captureImage(1)
     * launches the camera with it.
     */
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME = 1111;
    /**
     * Self reference used as the Context for dialogs, toasts, preferences and service calls,
     * including inside anonymous callbacks where "this" would be the callback.
     */
    UpdateDamagedPacketsActivity activity;

    /**
     * The list-picker dialog most recently built by showDialogWithList; every item click cancels
     * it after storing the selection.
     */
    private Dialog dg;
    private ListView lv_data;
    /**
     * Base64 text of the compressed damaged-stock photo. An empty value means no photo, and the
     * submit gate then sends the user to the camera; clearAll empties it again.
     */
    String topProfileBase64 = "";
    String vehicleImageBase64 = "";

    private String imei = "";
    private ImageView im_cancel_view;
    private MyDatabase db;
    private String geoAddress = "";
    private MaterialCardView llStockDistribution, cvCDPO, cvCDPOAuthentication, cvStockPointInchrg;
    private ImageView stockImage;
    List<Address> addresses;
    Geocoder geocoder;

    /**
     * Identifies the grouped location-and-camera permission request when its result comes back in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 123;
    LatLng currentLatLng;
    private Location mLastKnownLocation;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Stay empty until getDeviceLocation stores a fix. isFieldsValid refuses to add a stock while
     * either is empty, and the final request sends both as strings.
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
    /**
     * Both come from the YEAR and MONTH intent extras and are empty when those are missing; they
     * go into every MastersRequest and into the damaged-stock request.
     */
    private String year = "";
    private String month = "";
    private String selectedSectorName = "";
    private String selectedSectorCode = "";
    private String selectedAwcName = "";
    private String selectedAwcCode = "";
    private String selectedVehicleType = "";
    private String selectedPacketQuantity = "";
    /**
     * Stocks added on this screen, at most one per batch number because isFieldsValid rejects
     * case-insensitive duplicates. This same list instance is handed to the adapter and to the
     * request.
     */
    private List<Stock> addedStocksList = new ArrayList<>();
    /**
     * Set by the batch picker to the pack size in milliliters (for example 500), and used by the
     * packet watcher as milliliters × packets / 1000 to get liters.
     */
    private double selectedQuantity = 0.0;
    private double noOfPackets = 0.0;
    private String selectedPacketType = "";
    private int REQUEST_CODE_FOR_BARCODE = 123;
    private double addedMilkInLeters = 0.0;
    private List<Stock> addedLiters = new ArrayList<>();
    private double noOfLiters = 0.0;
    /**
     * Result of the current-stock call; the batch picker (type 8) lists these entries. It is
     * replaced on each successful fetch and cleared on a server-side failure.
     */
    private List<com.ap.anganwadi.model.current_stock.Result> batchesList = new ArrayList<>();
    private String selectedBatchNo = "";
    /**
     * Packets left in the selected batch. The packet watcher accepts counts up to and including
     * this value and rejects anything larger.
     */
    private int availablePackets = 0;
    private String availableLiters = "";

    @BindView(R.id.etBatchNumber)
    TextView etBatchNumber;
    @BindView(R.id.tvPacketType)
    TextView tvPacketType;
    @BindView(R.id.tvQuantityType)
    TextView tvQuantityType;
    @BindView(R.id.etNoOfPackets)
    EditText etNoOfPackets;
    @BindView(R.id.tvNoOfLiters)
    TextView tvNoOfLiters;
    @BindView(R.id.tvAvailablePackets)
    TextView tvAvailablePackets;
    @BindView(R.id.btnSubmit)
    MaterialButton btnSubmit;
    /**
     * A new adapter is created each time the list dialog opens; row removals reach this activity
     * through onHandleSelection.
     */
    private DamagedStocksAdapter adapter;
    private MaterialButton btnSubmitAttendance, btnAddAnother;
    private Dialog locationNotFoundDialog;
    private LocationCallback locationCallback;
    private LinearLayout llTransportDetails, llDispatchImage;
    @BindView(R.id.cvPacketType)
    CardView cvPacketType;
    @BindView(R.id.cvQuantityType)
    CardView cvQuantityType;
    @BindView(R.id.cvNoOfPackets)
    CardView cvNoOfPackets;
    @BindView(R.id.cvNoOfLiters)
    CardView cvNoOfLiters;
    private double currentStockAtAwc = 0.0;
    private double addedStockInLiters = 0.0;

    @BindView(R.id.tvStockPoint)
    TextView tvStockPoint;
    private Dialog fullscreenDialog;
    /**
     * Read once in onCreate and used for the centre name and code and the in-charge's UID. The
     * submit path reads the login response from preferences again for the other codes.
     */
    private Result loginResponse;

    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 101;
    private int choosenYear;
    /**
     * Verification officers returned by getAuthenticationList and shown by the officer picker
     * (type 9). An empty result hides both officer cards in the list dialog.
     */
    private List<com.ap.anganwadi.model.verify_officer.Result> authenticationList = new ArrayList<>();
    private TextView tvCDPOName, tvCdpoAuthentication, tvSockInchrgAuth;
    /**
     * The four selected-officer fields are filled together by the officer picker. An empty UID
     * makes the request report isAuthenticated as "0".
     */
    private String selectedAuthenticatedName = "";
    private String selectedAuthenticatedUID = "";
    private String selectedAuthenticatedDesignation = "";
    private String selectedAuthenticatedID = "";
    /**
     * Transaction id of the picked batch, copied into each Stock together with its batch number.
     */
    private String selectedTransactionID = "";
    // Set once a timed-out request has been sent again; the next timeout is not retried.
    private boolean timeoutRetried;

    /**
     * Binds the layout, reads the YEAR and MONTH extras, shows the centre name, creates the
     * reusable GPS dialog and the geocoder, starts a location read when permissions are already
     * held, and attaches the submit and packet-count listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        String appLanguageValue = LanguagePreferences.getAppLanguage(activity, "APP_LANGUAGE", "");
        HFAUtils.loadText(activity, appLanguageValue);
        setContentView(R.layout.activity_update_damaged_packets);
        // ButterKnife.bind has to follow setContentView; every @BindView field is null until then,
        // and the listeners below use them straight away.
        ButterKnife.bind(activity);
        // Both extras are optional; when missing, month and year remain empty strings and are sent
        // as such.
        if (getIntent() != null && getIntent().hasExtra("YEAR")) {
            year = getIntent().getStringExtra("YEAR");
        }
        if (getIntent() != null && getIntent().hasExtra("MONTH")) {
            month = getIntent().getStringExtra("MONTH");
        }
        loginResponse = Preferences.getIns().getLoginResponse(activity);
        // loginResponse is used without a null check, so a saved login response is a precondition;
        // an empty centre name shows a fallback string instead.
        if (!TextUtils.isEmpty(loginResponse.getAWCNAME())) {
            tvStockPoint.setText(loginResponse.getAWCNAME());
        } else {
            tvStockPoint.setText(getResources().getString(R.string.awc_not_available));
        }
        // Created once and reused by showLocationNotFoundDialog and onResume, so the isShowing
        // check in onResume refers to this same instance.
        locationNotFoundDialog = new Dialog(activity,
                R.style.DialogFullscreen);
        geocoder = new Geocoder(UpdateDamagedPacketsActivity.this, Locale.getDefault());
        // When any permission is missing, the request is started here and the location is read
        // later in onRequestPermissionsResult.
        if (isRequiredPermissionsAdded()) getDeviceLocation();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and adding the Stock happen in one call with no return value; on
                // success it opens the list dialog itself.
                isFieldsValid();
            }
        });
        etNoOfPackets.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field, such as after clearing, skips the calculation, so the liters
                // text is only reset by the code that clears the field.
                if (s.length() > 0) {
                    // The text is parsed as an int; a count equal to availablePackets is still
                    // accepted.
                    noOfPackets = Integer.parseInt(s.toString());
                    if (noOfPackets <= availablePackets) {
                        // Liters are milliliters per pack times packets divided by 1000, shown
                        // with two decimals: 200 ml × 25 packets = 5000 / 1000, shown as "5.00".
                        noOfLiters = ((selectedQuantity * noOfPackets) / 1000);
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        decimalFormat.setMinimumFractionDigits(2);
                        tvNoOfLiters.setText(decimalFormat.format(noOfLiters));
                    } else {
                        // The field is disabled while the dialog is up, and the dialog cannot be
                        // cancelled, so its OK button is the only way back; OK re-enables and
                        // empties both the count and the liters.
                        etNoOfPackets.setEnabled(false);
                        new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                .setTitle(getResources().getString(R.string.note))
                                .setCancelable(false)
                                .setMessage("Currently available packets in " + selectedPacketType + " type are " + availablePackets + ".")
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        etNoOfPackets.setEnabled(true);
                                        // Setting empty text fires onTextChanged again with length
                                        // 0, which the length check skips, so this does not loop.
                                        etNoOfPackets.setText("");
                                        tvNoOfLiters.setText("");
                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        db = MyDatabase.getAppDatabase(activity);
    }


    private void chooseMonthOnly() {
        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
            }
        }, 3, 5).showMonthOnly().build().show();
    }

    /**
     * The picked year is stored in choosenYear, which also seeds the picker's starting year the
     * next time; the selectable range is 1990 to 2030.
     */
    private void chooseYearOnly() {
        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                choosenYear = selectedYear;
            }
        }, choosenYear, 0).showYearOnly().setYearRange(1990, 2030)
                .build().show();
    }

    /**
     * Replaces this screen's layout with activity_main before showing a month-and-year picker; the
     * chosen values are only logged and toasted.
     */
    private void setNormalPicker() {
        setContentView(R.layout.activity_main);

        final Calendar today = Calendar.getInstance();

        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                Toast.makeText(UpdateDamagedPacketsActivity.this, "Date set with month" + selectedMonth + " year " + selectedYear, Toast.LENGTH_SHORT).show();
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH))
                .setActivatedMonth(6)
                .setMinYear(1990)
                .setActivatedYear(2021)
                .setMaxYear(2030)
                .setMinMonth(1)
                .setTitle("Select Month & Year")
                .setMonthRange(1, 10)
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        Log.d(TAG, "Selected month : " + selectedMonth);
                    }
                })
                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {
                        Log.d(TAG, "Selected year : " + selectedYear);
                    }
                }).build().show();
    }


    /**
     * Posts beneficiary milk data. Without a connection only a toast appears; otherwise the
     * progress dialog shown here is dismissed in every response and failure branch.
     */
    private void submitDetails(BeneficiarySubmitRequest beneficiarySubmitRequest) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity)
                    .submitBeneficiaryMilkData(beneficiarySubmitRequest)
                    .enqueue(new Callback<TrainingResponse>() {
                        @Override
                        public void onResponse(Call<TrainingResponse> call,
                                               Response<TrainingResponse> response) {
                            SPSProgressDialog.dismissProgressDialog();
                            if (response.isSuccessful()) {
                                Log.d("onResponse() - Response", response.body().toString());
                                // An HTTP success can still carry success false, which only toasts
                                // the server message. The success dialog cannot be cancelled, and
                                // its OK opens the dashboard.
                                if (response.body().getSuccess()) {
                                    new MaterialAlertDialogBuilder(UpdateDamagedPacketsActivity.this, R.style.MaterialAlertDialog_Rounded)
                                            .setTitle(getResources().getString(R.string.note))
                                            .setMessage(response.body().getMessage())
                                            .setCancelable(false)
                                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(UpdateDamagedPacketsActivity.this, AWCDashBoardActivity.class);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                } else {
                                    HFAUtils.showToast(activity, response.body().getMessage());
                                }
                            } else {
                                // 401, 403 and a code of 0 count as an expired session: the
                                // remember flag, token, login response and login type are cleared
                                // and the login screen starts.
                                if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                                    HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                                    Preferences.getIns().setRememberGC(activity, false);
                                    Preferences.getIns().setAccessToken(activity, "");
                                    Preferences.getIns().setLoginResponse(activity, null);
                                    Preferences.getIns().setLoginType(activity, "");
                                    Intent signInIntent = new Intent(activity, LoginActivity.class);
                                    // CLEAR_TASK together with NEW_TASK empties the task, so back
                                    // from the login screen cannot return to this activity.
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(signInIntent);
                                } else {
                                    // Same handling as the other calls: the server's error message
                                    // is toasted when present, and the retry string is shown
                                    // otherwise.
                                    try {
                                        // Other errors are expected as a JSON body of the form
                                        // {"error":{"message":...}}. A body that does not match is
                                        // logged and the user is asked to retry.
                                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                        Log.d("Server_Error_Message",
                                                jsonObject.getJSONObject("error").getString("message"));
                                        HFAUtils.showToast(activity, jsonObject.getJSONObject("error").
                                                getString("message"));
                                    } catch (Exception e) {
                                        Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TrainingResponse> call, Throwable t) {
                            // A socket timeout asks the user before the request is sent again; any
                            // other failure dismisses the progress dialog and asks the user to retry.
                            if (t instanceof SocketTimeoutException) {
                                SPSProgressDialog.dismissProgressDialog();
                                // The resend callback calls this method again with the same
                                // request object, so a confirmed resend repeats the online check
                                // and the progress dialog.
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
     * Logout asks for confirmation. The batch card builds a MastersRequest from the centre code,
     * month and year and fetches current stock; the batch picker opens only when that fetch
     * returns entries.
     */
    @OnClick({R.id.imageLogOut, R.id.cvBatchNumber})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageLogOut:
                showLogoutDialog();
                break;
            case R.id.cvBatchNumber:
                MastersRequest mastersRequest = new MastersRequest();
                // String concatenation turns the code into text whatever its type; a null code
                // would be sent as the text "null".
                mastersRequest.setAwcCode("" + loginResponse.getAWCCODE());
                mastersRequest.setMonth(month);
                mastersRequest.setYear(year);
                getCurrentStocks(mastersRequest);
                break;
        }
    }

    /**
     * Resets the form and the photo so the next batch starts empty. addedStocksList and the
     * selected-batch fields are left unchanged until another batch is picked.
     */
    private void clearAll() {
        topProfileBase64 = "";
        etBatchNumber.setText("");
        tvPacketType.setText("");
        tvQuantityType.setText("");
        etNoOfPackets.setText("");
        tvAvailablePackets.setText("");
        tvNoOfLiters.setText("");
    }

    /**
     * Fields are checked in screen order (batch, packet type, quantity, count, then count above
     * zero). The first failure toasts that field's hint and scrolls to its card; the duplicate,
     * location and add steps run only after all pass.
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
        } else {
            // A batch already in the list, compared case-insensitively, opens a dialog to clear
            // the field or view the list, and the return stops the add; each batch number is
            // therefore added only once.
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
                            }).setNegativeButton(getResources().getString(R.string.view), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showAddedStocksList(addedStocksList);
                        }
                    }).show();
                    return;
                }
            }
            // A missing fix blocks the add because the coordinates go into the final request. The
            // dialog opens location settings, and onResume reads the location again on return.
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
                        }).show();
            } else {
                // The Stock takes its values from the screen and from the selected-batch fields.
                // Quantity type is the double as text, so a 500 ml pack becomes "500.0"; liters
                // are the displayed text, such as "2.50".
                Stock stock = new Stock();
                stock.setPackType(selectedPacketType);
                stock.setQuantityType(String.valueOf(selectedQuantity));
                stock.setNoOfPackets(etNoOfPackets.getText().toString().trim());
                stock.setNoOfLiters(tvNoOfLiters.getText().toString());
                stock.setTxnId(selectedTransactionID);
                stock.setBatchNo(etBatchNumber.getText().toString());
                addedStocksList.add(stock);
                // Every successful add opens a new list dialog showing the whole list, including
                // earlier entries.
                showAddedStocksList(addedStocksList);
            }
        }
    }

    /**
     * Asks the card's parent to bring the card into view. The id has to exist in the activity
     * layout, because findViewById returning null would make the next line throw.
     */
    private void getTargetView(int targetViewResId) {
        View targetView = findViewById(targetViewResId);
        targetView.getParent().requestChildFocus(targetView, targetView);
    }

    /**
     * The type argument picks the list: 1 packet types, 5 vehicle types, 6 pack sizes, 8 stock
     * batches, 9 verification officers. Each item click stores the choice and cancels the dialog,
     * and setup exceptions are printed and swallowed.
     */
    private void showDialogWithList(final int type) {
        try {
            dg = new Dialog(activity, R.style.RoundedCornerDialog);
            dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dg.setContentView(R.layout.dialog_with_list);
            TextView tv_selecion_header = dg.findViewById(R.id.tv_selecion_header);
            // requireNonNull throws when the dialog has no window; the catch below absorbs it, and
            // the dialog is then not shown.
            Objects.requireNonNull(dg.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            EditText et_search = dg.findViewById(R.id.et_search);
            // The search box from the shared list layout is hidden for every type.
            et_search.setVisibility(View.GONE);

            lv_data = dg.findViewById(R.id.list_selection);
            if (type == 1) {
                tv_selecion_header.setText("Select Packet Type");
                List<String> masterList = new ArrayList<>();
                masterList.add("Tetra");
                masterList.add("Flexi");
                masterList.add("Fino");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, masterList);
                lv_data.setAdapter(adapter);
                lv_data.setOnItemClickListener((parent, view, position, id) -> {
                    // Both the identity check and the position check (in the batch and officer
                    // branches) only accept clicks that come from this dialog's own list.
                    if (parent == lv_data) {
                        selectedPacketType = parent.getItemAtPosition(position).toString();
                        tvPacketType.setText(selectedPacketType);
                        Log.d("Selected_Position", String.valueOf(position));
                        dg.cancel();
                    }
                });
            } else if (type == 5) {
                tv_selecion_header.setText(getResources().getString(R.string.select_vehicle_type));
                List<String> vehicleTypesList = new ArrayList<>();
                vehicleTypesList.add("Vehicle Type - 1");
                vehicleTypesList.add("Vehicle Type - 2");
                vehicleTypesList.add("Vehicle Type - 3");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, vehicleTypesList);
                lv_data.setAdapter(adapter);
                lv_data.setOnItemClickListener((parent, view, position, id) -> {
                    if (parent == lv_data) {
                        selectedVehicleType = parent.getItemAtPosition(position).toString();
                        Log.d("Selected_Position", String.valueOf(position));
                        dg.cancel();
                    }
                });
            } else if (type == 6) {
                tv_selecion_header.setText("Select Quantity Type");
                List<String> packetQuantityList = new ArrayList<>();
                packetQuantityList.add("1000ML");
                packetQuantityList.add("500ML");
                packetQuantityList.add("200ML");
                packetQuantityList.add("180ML");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, packetQuantityList);
                lv_data.setAdapter(adapter);
                lv_data.setOnItemClickListener((parent, view, position, id) -> {
                    if (parent == lv_data) {
                        selectedPacketQuantity = parent.getItemAtPosition(position).toString();
                        // Maps the chosen label to liters per pack: 1000ML to 1.0, 500ML to 0.5,
                        // 200ML to 0.2, 180ML to 0.18, and any other label to 0.0.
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
            } else if (type == 8) {
                tv_selecion_header.setText(getResources().getString(R.string.select_batch_no));
                BatchesAdapter adapter = new BatchesAdapter(activity);
                adapter.addAll(batchesList);
                lv_data.setAdapter(adapter);
                lv_data.setOnItemClickListener((parent, view, position, id) -> {
                    if (parent == lv_data && position < parent.getCount()) {
                        Log.d("Selected_Position", String.valueOf(position));
                        com.ap.anganwadi.model.current_stock.Result item = (com.ap.anganwadi.model.current_stock.Result) parent.getItemAtPosition(position);
                        selectedBatchNo = item.getBatchNo();
                        selectedPacketType = item.getPackType();
                        selectedTransactionID = item.getTxnId();
                        // Pack size and pack count arrive as strings and are parsed as ints, so
                        // both must hold whole numbers; the size stays in milliliters for the
                        // liters calculation.
                        selectedQuantity = Integer.parseInt(item.getPackQtyMl());
                        availablePackets = Integer.parseInt(item.getPacks());
                        availableLiters = item.getLtrs();
                        etBatchNumber.setText(selectedBatchNo);
                        tvPacketType.setText(selectedPacketType);
                        // The size shows as a double, so a 500 ml pack appears as "500.0".
                        tvQuantityType.setText(String.valueOf(selectedQuantity));
                        tvAvailablePackets.setText(String.valueOf(availablePackets));
                        // Picking a batch empties the count and the liters, so a count checked
                        // against the previous batch's limit is not carried over.
                        etNoOfPackets.setText("");
                        tvNoOfLiters.setText("");
                        dg.cancel();
                    }
                });
                HFAUtils.hideKeyboard(activity);
            }
            // This is a separate if rather than another else-if; since the type values do not
            // overlap, only one branch runs.
            if (type == 9) {
                tv_selecion_header.setText(getResources().getString(R.string.select_verification_officer));
                AuthenticationAdapter adapter = new AuthenticationAdapter(activity);
                adapter.addAllItems(authenticationList);
                lv_data.setAdapter(adapter);
                lv_data.setOnItemClickListener((parent, view, position, id) -> {
                    if (parent == lv_data && position < parent.getCount()) {
                        Log.d("Selected_Position", String.valueOf(position));
                        com.ap.anganwadi.model.verify_officer.Result itemSelected = (com.ap.anganwadi.model.verify_officer.Result) parent.getItemAtPosition(position);
                        selectedAuthenticatedName = itemSelected.getEmpName();
                        selectedAuthenticatedUID = itemSelected.getUidNum();
                        selectedAuthenticatedDesignation = itemSelected.getDesignation();
                        selectedAuthenticatedID = itemSelected.getID();
                        // The field shows the designation, not the name. Both authentication
                        // results are cleared, so after an officer change both authentications
                        // must be done again before submit.
                        tvCDPOName.setText(selectedAuthenticatedDesignation);
                        tvCdpoAuthentication.setText("");
                        tvSockInchrgAuth.setText("");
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
     * A new full-screen dialog is built on every call, and its views are kept in fields.
     * onActivityResult, getAuthenticationList and the submit gate therefore act on the most
     * recently built dialog.
     */
    private void showAddedStocksList(List<Stock> addedStocksList) {
        try {
            fullscreenDialog = new Dialog(activity, R.style.DialogFullscreen);
            fullscreenDialog.setContentView(R.layout.dialog_added_damaged_packets);
            fullscreenDialog.setCancelable(true);
            im_cancel_view = fullscreenDialog.findViewById(R.id.im_cancel_view);
            llDispatchImage = fullscreenDialog.findViewById(R.id.llDispatchImage);
            btnAddAnother = fullscreenDialog.findViewById(R.id.btnAddAnother);
            stockImage = fullscreenDialog.findViewById(R.id.stockImage);

            cvCDPO = fullscreenDialog.findViewById(R.id.cvCDPO);
            cvCDPOAuthentication = fullscreenDialog.findViewById(R.id.cvCDPOAuthentication);
            cvStockPointInchrg = fullscreenDialog.findViewById(R.id.cvStockPointInchrg);

            tvCDPOName = fullscreenDialog.findViewById(R.id.tvCDPOName);
            tvCdpoAuthentication = fullscreenDialog.findViewById(R.id.tvCdpoAuthentication);
            tvSockInchrgAuth = fullscreenDialog.findViewById(R.id.tvSockInchrgAuth);

            llStockDistribution = fullscreenDialog.findViewById(R.id.llStockDistribution);
            // Tapping the photo area opens the camera for the damaged-stock photo with request
            // code 1111.
            llStockDistribution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    captureImage(1);
                }
            });
            // The officer list is fetched again on every tap rather than reused from an earlier
            // fetch.
            cvCDPO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MastersRequest mastersRequest = new MastersRequest();
                    mastersRequest.setAwcCode("" + loginResponse.getAWCCODE());
                    mastersRequest.setMonth(month);
                    mastersRequest.setYear(year);
                    getAuthenticationList(mastersRequest);
                }
            });
            cvCDPOAuthentication.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Officer authentication needs an officer first, judged by the officer field
                    // text. Its result comes back under request code 1001 and is written to
                    // tvCdpoAuthentication.
                    if (!TextUtils.isEmpty(tvCDPOName.getText().toString())) {
                        Intent intent = new Intent(UpdateDamagedPacketsActivity.this, DeviceSelection.class);
                        intent.putExtra("AADHAAR_NO", selectedAuthenticatedUID);
                        intent.putExtra("1234", 178);
                        startActivityForResult(intent, 1001);
                    } else {
                        HFAUtils.showToast(activity, tvCDPOName.getHint().toString());
                    }
                }
            });
            cvStockPointInchrg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The in-charge authenticates with the logged-in user's UID. The result comes
                    // back under request code 2514 and is written to tvSockInchrgAuth.
                    Intent intent = new Intent(UpdateDamagedPacketsActivity.this, DeviceSelection.class);
                    intent.putExtra("AADHAAR_NO", "" + loginResponse.getUIDNUM());
                    intent.putExtra("1234", 178);
                    startActivityForResult(intent, 2514);
                }
            });
            btnAddAnother.setVisibility(View.VISIBLE);
            btnAddAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both "add another" and close clear the form and dismiss the dialog but keep
                    // addedStocksList, so later adds and the back button see the earlier entries.
                    clearAll();
                    fullscreenDialog.dismiss();
                }
            });
            im_cancel_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearAll();
                    fullscreenDialog.dismiss();
                }
            });

            RecyclerView recyclerView = fullscreenDialog.findViewById(R.id.rvStockyardList);
            // The adapter is given the same list object, and removals reach this activity through
            // onHandleSelection.
            adapter = new DamagedStocksAdapter(activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter.addAll(addedStocksList);
            recyclerView.setAdapter(adapter);

            btnSubmitAttendance = fullscreenDialog.findViewById(R.id.btnSubmitAttendance);
            btnSubmitAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submission runs through gates in this order: a non-empty list, a photo, a
                    // selected officer, officer authentication, a registered in-charge UID and
                    // in-charge authentication. The first unmet gate shows an alert, and most of
                    // those alerts' OK buttons start the missing step.
                    if (UpdateDamagedPacketsActivity.this.addedStocksList != null && UpdateDamagedPacketsActivity.this.addedStocksList.size() > 0) {
                        if (TextUtils.isEmpty(topProfileBase64)) {
                            new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(getResources().getString(R.string.damaged_stock_photo_alert))
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            captureImage(1);
                                        }
                                    }).show();
                        } else if (TextUtils.isEmpty(tvCDPOName.getText().toString()) && cvCDPO.getVisibility() == View.VISIBLE) {
                            new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(tvCDPOName.getHint().toString())
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            MastersRequest mastersRequest = new MastersRequest();
                                            mastersRequest.setAwcCode("" + loginResponse.getAWCCODE());
                                            mastersRequest.setMonth(month);
                                            mastersRequest.setYear(year);
                                            getAuthenticationList(mastersRequest);
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else if (TextUtils.isEmpty(tvCdpoAuthentication.getText().toString()) && cvCDPOAuthentication.getVisibility() == View.VISIBLE) {
                            new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(getResources().getString(R.string.off_authentication_alert))
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(UpdateDamagedPacketsActivity.this, DeviceSelection.class);
                                            intent.putExtra("AADHAAR_NO", selectedAuthenticatedUID);
                                            intent.putExtra("1234", 178);
                                            startActivityForResult(intent, 1001);
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else if (loginResponse.getUIDNUM() == null || TextUtils.isEmpty(loginResponse.getUIDNUM() + "")) {
                            new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(getResources().getString(R.string.incharge_registration_alert))
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else if (TextUtils.isEmpty(tvSockInchrgAuth.getText().toString())) {
                            new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(getResources().getString(R.string.inch_authentication_alert))
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(UpdateDamagedPacketsActivity.this, DeviceSelection.class);
                                            intent.putExtra("AADHAAR_NO", "" + loginResponse.getUIDNUM());
                                            intent.putExtra("1234", 178);
                                            startActivityForResult(intent, 2514);
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            // Centre, district, project, sector and stock point codes come from
                            // the saved login response, and the mobile number is stored as the
                            // inserting user. Month, year, coordinates, photo and the stock list
                            // come from this screen's fields.
                            DamagedStockUpdateRequest damagedStockUpdateRequest = new DamagedStockUpdateRequest();
                            damagedStockUpdateRequest.setAwcId(Preferences.getIns().getLoginResponse(UpdateDamagedPacketsActivity.this).getAWCCODE());
                            damagedStockUpdateRequest.setDamagedStockImage(topProfileBase64);
                            damagedStockUpdateRequest.setDistrictId(Preferences.getIns().getLoginResponse(UpdateDamagedPacketsActivity.this).getDISTCODE());

                            damagedStockUpdateRequest.setInsertedBy(Preferences.getIns().getLoginResponse(activity).getMOBILENUMBER());
                            // The authenticated flag depends only on whether an officer UID was
                            // selected: with an officer chosen it is "1", and with the officer
                            // cards hidden and no officer it is "0".
                            if (TextUtils.isEmpty(selectedAuthenticatedUID)) {
                                damagedStockUpdateRequest.setIsAuthenticated("0");
                            } else {
                                damagedStockUpdateRequest.setIsAuthenticated("1");
                            }
                            damagedStockUpdateRequest.setLatitude(lat);
                            damagedStockUpdateRequest.setLongitude(lng);
                            damagedStockUpdateRequest.setMonth(month);
                            damagedStockUpdateRequest.setProjectId(Preferences.getIns().getLoginResponse(UpdateDamagedPacketsActivity.this).getPROJECTCODE());
                            damagedStockUpdateRequest.setSectorId(Preferences.getIns().getLoginResponse(UpdateDamagedPacketsActivity.this).getSECTORCODE());
                            damagedStockUpdateRequest.setStockList(addedStocksList);
                            damagedStockUpdateRequest.setVerificationOfficerType(selectedAuthenticatedID);
                            damagedStockUpdateRequest.setVerifiedOfficerName(selectedAuthenticatedName);
                            damagedStockUpdateRequest.setVerifiedOfficerUid(selectedAuthenticatedUID);
                            damagedStockUpdateRequest.setStockPointId(Preferences.getIns().getLoginResponse(UpdateDamagedPacketsActivity.this).getSTOCKPOINTCODE());
                            damagedStockUpdateRequest.setYear(year);
                            // Overload resolution on the argument type picks the damaged-stock
                            // version of submitDetails, not the beneficiary one.
                            submitDetails(damagedStockUpdateRequest);
                        }
                    } else {
                        new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                .setTitle(getResources().getString(R.string.note))
                                .setMessage(getResources().getString(R.string.no_added_stocks_alert))
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }
            });
            fullscreenDialog.show();
        } catch (Exception e) {
            System.out.print("Exception.........." + e.getMessage());
        }
    }

    /**
     * Posts the damaged stock update. Every outcome except a first timeout sets the submit button
     * enabled again, so the user can retry from the list dialog.
     */
    private void submitDetails(DamagedStockUpdateRequest damagedStockUpdateRequest) {
        // Without a connection no request is made: the button is enabled again and a toast asks
        // the user to check the connection.
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity)
                    .updateDamagedStock(damagedStockUpdateRequest)
                    .enqueue(new Callback<TrainingResponse>() {
                        @Override
                        public void onResponse(Call<TrainingResponse> call, Response<TrainingResponse> response) {
                            SPSProgressDialog.dismissProgressDialog();
                            if (response.isSuccessful()) {
                                Log.d("onResponse() - Response", response.body().toString());
                                if (response.body().getSuccess()) {
                                    new MaterialAlertDialogBuilder(UpdateDamagedPacketsActivity.this, R.style.MaterialAlertDialog_Rounded)
                                            .setTitle(getResources().getString(R.string.note))
                                            .setMessage(response.body().getMessage())
                                            .setCancelable(false)
                                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // CLEAR_TOP with an existing dashboard below this
                                                    // screen finishes the activities above it, so this
                                                    // screen closes when the dashboard comes forward.
                                                    btnSubmitAttendance.setEnabled(true);
                                                    Intent intent = new Intent(UpdateDamagedPacketsActivity.this, AWCDashBoardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();
                                } else {
                                    btnSubmitAttendance.setEnabled(true);
                                    HFAUtils.showToast(activity, response.body().getMessage());
                                }
                            } else {
                                // Session expiry is handled as in the other calls, with the
                                // addition of enabling the submit button again.
                                if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                                    HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                                    btnSubmitAttendance.setEnabled(true);
                                    Preferences.getIns().setRememberGC(activity, false);
                                    Preferences.getIns().setAccessToken(activity, "");
                                    Preferences.getIns().setLoginResponse(activity, null);
                                    Preferences.getIns().setLoginType(activity, "");
                                    Intent signInIntent = new Intent(activity, LoginActivity.class);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(signInIntent);
                                } else {
                                    try {
                                        // Enabling the button before parsing keeps it enabled even
                                        // when the error body is missing or is not the expected
                                        // JSON.
                                        btnSubmitAttendance.setEnabled(true);
                                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                        Log.d("Server_Error_Message",
                                                jsonObject.getJSONObject("error").getString("message"));
                                        HFAUtils.showToast(activity, jsonObject.getJSONObject("error").
                                                getString("message"));
                                    } catch (Exception e) {
                                        Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TrainingResponse> call, Throwable t) {
                            // A timeout asks the user before the identical request is sent again; any
                            // other failure dismisses the progress dialog and asks the user to retry.
                            if (t instanceof SocketTimeoutException) {
                                SPSProgressDialog.dismissProgressDialog();
                                btnSubmitAttendance.setEnabled(true);
                                HFAUtils.askToResend(activity, () -> submitDetails(damagedStockUpdateRequest));
                            } else {
                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                btnSubmitAttendance.setEnabled(true);
                                SPSProgressDialog.dismissProgressDialog();
                                Log.e("onFailure() - Response", t.getMessage());
                            }
                        }
                    });
        } else {
            btnSubmitAttendance.setEnabled(true);
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    @Override
    public void onBackPressed() {
        // With entries in the list, back does not leave the screen: OK reopens the list dialog and
        // cancel stays here. Only an empty list lets the activity close.
        if (addedStocksList != null && addedStocksList.size() > 0) {
            new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                    .setTitle(getResources().getString(R.string.note))
                    .setMessage(getResources().getString(R.string.remove_all_alert))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showAddedStocksList(addedStocksList);
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the last known location and stores it in lat and lng, and in the preferences. A null
     * result requests location updates; the first one is cached and read again. Callers must
     * already hold location permission: onCreate goes through isRequiredPermissionsAdded first,
     * and onResume and onRequestPermissionsResult check the location permission.
     */
    private void getDeviceLocation() {
        /*
         * Get the most recent location of the device, which may be null in rare
         * cases when a location is not available.
         */
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // getLastLocation can succeed with a null location, for example when no fix has been
        // cached yet; that case falls through to live updates below.
        Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
        locationResult.addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(Task<Location> task) {
                if (task.isSuccessful()) {
                    mLastKnownLocation = task.getResult();
                    if (mLastKnownLocation == null) {
                        // Request New Location Immediately
                        LocationRequest locationRequest = LocationRequest.create();
                        // Updates are requested every 10 seconds, or every 5 seconds at the
                        // fastest, at high accuracy. Passing a null looper delivers them on the
                        // calling thread's looper, which here is the main thread.
                        locationRequest.setInterval(10000);
                        locationRequest.setFastestInterval(5000);
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                        // Each call that finds no cached location replaces this field with a new
                        // callback, and the callback removes itself after its first result.
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                if (locationResult == null) {
                                    return;
                                }
                                mLastKnownLocation = locationResult.getLastLocation();
                                // Stop updates once a location has been received, and store it
                                // through a new read of the last location.
                                mFusedLocationProviderClient.removeLocationUpdates(this);
                                // The new call reads the last location again, which should now
                                // hold the fix just received, and stores it through the branch
                                // below.
                                getDeviceLocation();
                            }
                        };
                        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    } else {
                        // Without a geocoder the method returns before lat and lng are stored, so
                        // they stay empty and isFieldsValid keeps refusing to add stocks.
                        if (!Geocoder.isPresent()) {
                            Toast.makeText(UpdateDamagedPacketsActivity.this,
                                    "No Geo Coder Available", Toast.LENGTH_LONG).show();
                            return;
                        } else if (mLastKnownLocation != null) {
                            currentLatLng = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());
                            // The coordinates are kept as decimal strings, for example "16.5", and
                            // the same strings are saved to preferences and sent in the request.
                            lat = String.valueOf(currentLatLng.latitude);
                            lng = String.valueOf(currentLatLng.longitude);
                            Log.d("Latitude", lat);
                            Log.d("Longitude", lng);
                            Preferences.getIns().setLatitude(activity, "" + lat);
                            Preferences.getIns().setLongitude(activity, "" + lng);

                            try {
                                // The reverse-geocoded address is only logged. An IOException
                                // leaves addresses as it was, which the size check below handles.
                                addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (addresses != null && addresses.size() > 0) {
                                String city = addresses.get(0).getLocality();
                                String state = addresses.get(0).getAdminArea();
                                String country = addresses.get(0).getCountryName();
                                String zipCode = addresses.get(0).getPostalCode();
                                String street = addresses.get(0).getFeatureName();
                                Log.d("Geo_Address", street + "," + city + "," + state + "," + country + "," + zipCode);
                            }
                        }
                    }
                } else {
                    // A failed task only shows a toast; lat and lng keep their earlier values,
                    // which may still be empty.
                    Toast.makeText(UpdateDamagedPacketsActivity.this, "unable to get last location", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Location and camera permissions are requested together. The method returns true only when
     * all three are already granted; onCreate calls it, so the permissions are asked for once.
     */
    private boolean isRequiredPermissionsAdded() {
        // Only permissions not yet granted are requested, so a partial grant asks just for the
        // rest.
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA
        };

        List<String> unavailablePermissions = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                unavailablePermissions.add(permission);
            }
        }
        if (!unavailablePermissions.isEmpty()) {
            // Returning false means the request is still pending, and the caller skips the
            // location read until the result arrives.
            ActivityCompat.requestPermissions(activity, unavailablePermissions.toArray(new String[unavailablePermissions.size()]), REQUEST_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Granted and denied permissions are logged. The location is read once, and only while the
     * location permission is held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_MULTIPLE_PERMISSIONS) {
            // An empty grant array, which comes back when the request is interrupted, skips both
            // the logging and the location read.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is granted.");
                    } else {
                        Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is denied.");
                    }
                }
                // Only location permission decides the read here, so a denied camera permission
                // does not stop it.
                if (HFAUtils.hasLocationPermission(activity)) {
                    getDeviceLocation();
                }
            }
        }
    }

    @Override
    public void onHandleSelection(int position, Stock stock) {
        // List.remove(Object) removes the first element equal to the given stock and ignores the
        // position argument.
        addedStocksList.remove(stock);
    }

    /**
     * Runs on every return to this screen, including coming back from settings. GPS off shows the
     * blocking dialog, and GPS on closes it and, with location permission, reads the location
     * again. Permissions are asked for once, from onCreate; a denial is not asked again here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked, so location turned on without GPS still shows the
        // blocking dialog.
        boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsProviderEnabled) {
            showLocationNotFoundDialog();
        } else {
            if (locationNotFoundDialog.isShowing()) locationNotFoundDialog.dismiss();
            // On first start with permissions already held, both onCreate and this method call
            // getDeviceLocation.
            if (HFAUtils.hasLocationPermission(activity)) getDeviceLocation();
        }
    }

    /**
     * The dialog cannot be cancelled, and its button only opens location settings. It is closed by
     * onResume once GPS is on.
     */
    private void showLocationNotFoundDialog() {
        try {
            locationNotFoundDialog.setContentView(R.layout.dialog_location_not_found);
            locationNotFoundDialog.setCancelable(false);
            TextView tv_Alert = locationNotFoundDialog.findViewById(R.id.tv_Alert);
            Button btnOk = locationNotFoundDialog.findViewById(R.id.btnOk);
            locationNotFoundDialog.show();
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
        } catch (Exception e) {
            System.out.print("Exception.........." + e.getMessage());
        }
    }

    /**
     * A successful call with entries opens the batch picker. A successful call with no entries
     * shows nothing, and a server-side failure empties batchesList and toasts the message.
     */
    private void getCurrentStocks(MastersRequest mastersRequest) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity)
                    .getCurrentStockDetails(mastersRequest)
                    .enqueue(new Callback<StockPointCurrentStockResponse>() {
                        @Override
                        public void onResponse(Call<StockPointCurrentStockResponse> call, Response<StockPointCurrentStockResponse> response) {
                            SPSProgressDialog.dismissProgressDialog();
                            if (response.isSuccessful()) {
                                Log.d("onResponse() - Response", response.body().toString());
                                if (response.body().getSuccess()) {
                                    // The server list replaces the field and may be null, which
                                    // the check below allows for.
                                    batchesList = response.body().getResult();
                                    if (batchesList != null && batchesList.size() > 0) {
                                        showDialogWithList(8);
                                    }
                                } else {
                                    if (batchesList != null) batchesList.clear();
                                    HFAUtils.showToast(activity, response.body().getMessage());
                                }
                            } else {
                                if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                                    HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                                    Preferences.getIns().setRememberGC(activity, false);
                                    Preferences.getIns().setAccessToken(activity, "");
                                    Preferences.getIns().setLoginResponse(activity, null);
                                    Preferences.getIns().setLoginType(activity, "");
                                    Intent signInIntent = new Intent(activity, LoginActivity.class);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(signInIntent);
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                        Log.d("Server_Error_Message",
                                                jsonObject.getJSONObject("error").getString("message"));
                                        HFAUtils.showToast(activity, jsonObject.getJSONObject("error").
                                                getString("message"));
                                    } catch (Exception e) {
                                        Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<StockPointCurrentStockResponse> call, Throwable t) {
                            // timeoutRetried is shared with getAuthenticationList, so after one
                            // timeout retry in either call, later timeouts in both go straight to
                            // the retry toast.
                            if (t instanceof SocketTimeoutException && !timeoutRetried) {
                                timeoutRetried = true;
                                // On the retry the progress dialog from the first attempt is still
                                // showing, and the repeated call shows it again.
                                getCurrentStocks(mastersRequest);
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
     * Confirming clears the same four saved values as an expired session, starts the login screen
     * in a fresh task and finishes this activity.
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.logout_alert))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Preferences.getIns().setRememberGC(activity, false);
                        Preferences.getIns().setAccessToken(activity, "");
                        Preferences.getIns().setLoginResponse(activity, null);
                        Preferences.getIns().setLoginType(activity, "");
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        activity.finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    /**
     * Called only from buttons in the list dialog, so the card fields it hides are already set. A
     * non-empty result opens the officer picker, and an empty or failed result hides the officer
     * cards.
     */
    private void getAuthenticationList(MastersRequest mastersRequest) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity)
                    .getAuthenticationList(mastersRequest)
                    .enqueue(new Callback<VerifyOfficerResponse>() {
                        @Override
                        public void onResponse(Call<VerifyOfficerResponse> call, Response<VerifyOfficerResponse> response) {
                            SPSProgressDialog.dismissProgressDialog();
                            if (response.isSuccessful()) {
                                Log.d("onResponse() - Response", response.body().toString());
                                if (response.body().getSuccess()) {
                                    authenticationList = response.body().getResult();
                                    if (authenticationList != null && authenticationList.size() > 0) {
                                        showDialogWithList(9);
                                    } else {
                                        // An empty or missing result hides the officer and
                                        // officer-authentication cards. This lets the submit gates
                                        // skip the officer steps entirely.
                                        authenticationList = new ArrayList<>();
                                        cvCDPO.setVisibility(View.GONE);
                                        cvCDPOAuthentication.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The list here is never null, since the empty-result branch
                                    // replaces it with a new list, so clear() can be called
                                    // directly.
                                    authenticationList.clear();
                                    cvCDPO.setVisibility(View.GONE);
                                    cvCDPOAuthentication.setVisibility(View.GONE);
                                    HFAUtils.showToast(activity, response.body().getMessage());
                                }
                            } else {
                                if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                                    HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                                    Preferences.getIns().setRememberGC(activity, false);
                                    Preferences.getIns().setAccessToken(activity, "");
                                    Preferences.getIns().setLoginResponse(activity, null);
                                    Preferences.getIns().setLoginType(activity, "");
                                    Intent signInIntent = new Intent(activity, LoginActivity.class);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(signInIntent);
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                        Log.d("Server_Error_Message",
                                                jsonObject.getJSONObject("error").getString("message"));
                                        HFAUtils.showToast(activity, jsonObject.getJSONObject("error").
                                                getString("message"));
                                    } catch (Exception e) {
                                        Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VerifyOfficerResponse> call, Throwable t) {
                            // Shares the single timeout-retry flag with getCurrentStocks, as
                            // described there.
                            if (t instanceof SocketTimeoutException && !timeoutRetried) {
                                timeoutRetried = true;
                                getAuthenticationList(mastersRequest);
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
     * The file that onActivityResult compresses after a photo is taken; captureImage sets it for
     * each Android version.
     */
    File photoFile;
    /**
     * On Android 10 and later this is the MediaStore entry the camera writes to; on earlier
     * versions it is a file URI for photoFile.
     */
    private Uri tempUri;
    ContentResolver resolver;
    ContentValues contentValues;
    File compressedImage;

    /**
     * Type 1 launches with the damaged-stock photo code and type 2 with the vehicle photo code;
     * any other type builds the intent but launches nothing.
     */
    private void captureImage(int type) {
        try {

            String filename = generateFileName();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver = getContentResolver();
                contentValues = new ContentValues();

                // On Android 10 and later the image is registered through MediaStore under a DCIM
                // subfolder, and the URI returned by insert is the camera's output target.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/YSRSP_SP");

                contentValues.put(MediaStore.MediaColumns.TITLE, filename);
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

                tempUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                Log.e("filename: ", filename);
                Log.e("mUri: ", tempUri.toString());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // onActivityResult compresses photoFile rather than tempUri, so on Android 10
                    // and later this path, with ".jpg" appended to the generated name, is the one
                    // read back.
                    File directory = new File("/storage/emulated/0/DCIM/YSRSP_SP/");
                    if (directory.exists() || directory.mkdir()) {
                        photoFile = new File("/storage/emulated/0/DCIM/YSRSP_SP/" + filename + ".jpg");
                    }
                }


            } else {
                File sd = new File(Environment.getExternalStorageDirectory(), "YSRSP_SP");
                if (!sd.isDirectory()) {
                    sd.mkdirs();
                }

                if (!sd.exists()) {
                    sd.mkdirs();
                }
                // Before Android 10 the photo is named by the current time in milliseconds and
                // created empty, so the camera writes into an existing file.
                photoFile = new File(sd.getPath() + "/" + System.currentTimeMillis() + ".jpg");
                photoFile.getParentFile().mkdirs();
                photoFile.createNewFile();
                Log.e("photoFile", "" + photoFile);

                tempUri = Uri.fromFile(photoFile);

            }


            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.ap.anganwadi.provider", photoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);

            }
            if (type == 1) {
                startActivityForResult(intent, TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME);
            }
            if (type == 2) {
                startActivityForResult(intent, VEHICLE_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The name uses the local time down to the second, so two captures in the same second get the
     * same name. The pattern has no spaces, so the replace changes nothing for it.
     */
    private String generateFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
                Locale.getDefault());
        return simpleDateFormat.format(new Date(System.currentTimeMillis())).replace(" ", "");
    }

    public static final int VEHICLE_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME = 1015;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo branch needs RESULT_OK, so a cancelled capture keeps whatever photo and Base64
        // text were there before.
        if (resultCode == RESULT_OK && requestCode == TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME) {
            Compressor compressor = new Compressor(activity);
            Log.e("photoFile2: ", "" + photoFile);

            try {
                // The photo is scaled to at most 350 × 250, saved as WEBP at quality 75 in the
                // public Pictures folder, and on failure a toast shows and the method returns
                // without changing the stored photo.
                compressedImage = new Compressor(UpdateDamagedPacketsActivity.this)
                        .setMaxWidth(350)
                        .setMaxHeight(250)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(photoFile);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(UpdateDamagedPacketsActivity.this, "Exception :" + e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // The compressed file is decoded again for the preview and re-encoded as PNG at
                // quality 100, which is lossless. Base64.DEFAULT inserts line breaks into the
                // encoded text.
                Bitmap bitmap = new Compressor(UpdateDamagedPacketsActivity.this).compressToBitmap(compressedImage);
                stockImage.setImageBitmap(bitmap);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                topProfileBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                Log.d("Start Image base 64--", "Start Image base 64--" + topProfileBase64);
            } catch (IOException e) {
                Toast.makeText(UpdateDamagedPacketsActivity.this, "Exception :" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();

            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                tvCdpoAuthentication.setText("BIO-Auth Completed Successfully");
            } else {
                tvCdpoAuthentication.setText("");
            }
        } else if (requestCode == 2514) {
            if (resultCode == RESULT_OK) {
                tvSockInchrgAuth.setText("BIO-Auth Completed Successfully");
            } else {
                tvSockInchrgAuth.setText("");
            }
        }

    }


}
