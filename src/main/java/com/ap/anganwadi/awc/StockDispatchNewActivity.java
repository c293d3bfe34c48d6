/*
 * Lets the user hand milk stock from the AWC to one beneficiary passed in the BEN_DATA extra.
 * onCreate fetches the AWC balance. Tapping the batch card fetches the batches on hand, and
 * picking one fills the pack type, pack size and available packets; a typed packet count then
 * becomes liters. isFieldsValid appends each checked entry to addedStocksList and opens a
 * full-screen list whose submit button checks the total against the beneficiary's balance and the
 * AWC balance, then launches DeviceSelection. Only an OK result posts a StockDistributionRequest
 * carrying the rows and the coordinates that getDeviceLocation wrote into lat and lng.
 */
package com.ap.anganwadi.awc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.anganwadi.R;
import com.ap.anganwadi.adapters.AddedStocksAdapter;
import com.ap.anganwadi.adapters.BatchesAdapter;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.model.awc_current_stock.AwcCurrentStockResponse;
import com.ap.anganwadi.model.ben_distribution.Stock;
import com.ap.anganwadi.model.ben_distribution.StockDistributionRequest;
import com.ap.anganwadi.model.current_stock.StockPointCurrentStockResponse;
import com.ap.anganwadi.model.requests.BeneficiarySubmitRequest;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.model.responses.TrainingResponse;
import com.ap.anganwadi.model.responses.benf.Result;
import com.ap.anganwadi.rdservices.DeviceSelection;
import com.ap.anganwadi.room.MyDatabase;
import com.ap.anganwadi.utils.HFAUtils;
import com.ap.anganwadi.utils.Helper;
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AddedStocksAdapter.CallbackInterface so the staged-rows list can report a row the
 * user removes. That report arrives in onHandleSelection, which drops the row from
 * addedStocksList.
 */
public class StockDispatchNewActivity extends AppCompatActivity implements AddedStocksAdapter.CallbackInterface {
    /**
     * Holds this same instance and is assigned first thing in onCreate. It serves as the Context
     * and Activity wherever an inner listener or helper needs one, so it must be set before any
     * other step in onCreate.
     */
    StockDispatchNewActivity activity;
    private static final String TAG = "StockDispatchNewActivity";
    @BindView(R.id.btnSubmit)
    MaterialButton btnSubmit;
    /**
     * Beneficiary being served, read from the BEN_DATA extra. onCreate, the list dialog and the
     * final request all read it without a null check, so the screen requires that extra.
     */
    private Result beneficiaryDetails;
    @BindView(R.id.tvNoOfLiters)
    TextView tvNoOfLiters;
    @BindView(R.id.tvBalanceMilk)
    TextView tvBalanceMilk;
    String imei = "";
    /**
     * Request code for the runtime permission prompt. It has the same value as
     * REQUEST_CODE_FOR_BARCODE without a clash, because permission answers arrive in
     * onRequestPermissionsResult and scan results arrive in onActivityResult.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 123;

    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 101;
    /**
     * Last coordinates taken from mLastKnownLocation. lat and lng hold their string forms, which
     * validation and the request use.
     */
    LatLng currentLatLng;

    private FusedLocationProviderClient mFusedLocationProviderClient;
    // The geographical location where the device is currently located. That is, the last-known
    // location retrieved by the Fused Location Provider.
    private Location mLastKnownLocation;
    /**
     * Listener that is registered only when no cached location exists. It removes itself after its
     * first result.
     */
    private LocationCallback locationCallback;

    Geocoder geocoder;
    List<Address> addresses;
    @BindView(R.id.etBatchNumber)
    TextView etBatchNumber;
    @BindView(R.id.tvPacketType)
    TextView tvPacketType;
    @BindView(R.id.tvQuantityType)
    TextView tvQuantityType;
    @BindView(R.id.etNoOfPackets)
    EditText etNoOfPackets;
    @BindView(R.id.etBarCode)
    TextView etBarCode;
    @BindView(R.id.cvBarCode)
    CardView cvBarCode;
    @BindView(R.id.cvPacketType)
    CardView cvPacketType;
    @BindView(R.id.cvQuantityType)
    CardView cvQuantityType;
    @BindView(R.id.cvNoOfPackets)
    CardView cvNoOfPackets;
    @BindView(R.id.cvNoOfLiters)
    CardView cvNoOfLiters;

    private MaterialButton btnAddAnother;
    private String geoAddress = "";
    /**
     * Latitude as text, empty until getDeviceLocation succeeds. isFieldsValid refuses to stage a
     * row while this or lng is empty, and onActivityResult copies both into the request.
     */
    String lat = "";
    String lng = "";
    /**
     * dg holds the current selection list, fullscreenDialog holds the staged-rows list and
     * locationNotFoundDialog holds the GPS prompt. The first two are rebuilt each time they are
     * shown; the third is built once in onCreate.
     */
    private Dialog dg, fullscreenDialog, locationNotFoundDialog;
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
    private ListView lv_data;
    private ImageView stockImage;
    private LinearLayout llTransportDetails;
    private String selectedVehicleType = "";
    private String selectedPacketQuantity = "";
    /**
     * Rows staged for this beneficiary. isFieldsValid appends to it, onHandleSelection shrinks it,
     * the submit button sums it, and it is sent as the stock list. Nothing on this screen empties
     * it, so it lasts as long as the activity.
     */
    private List<Stock> addedStocksList = new ArrayList<>();
    /**
     * Refers to the submit button of the most recently built list dialog; showAddedStocksList
     * reassigns it on every call. It is disabled while verification or a distribution post is
     * under way, and enabled again on each outcome of that post.
     */
    private MaterialButton btnSubmitAttendance;
    /**
     * selectedQuantity holds the per-packet quantity from the last batch pick or quantity pick.
     * noOfPackets holds the last count parsed from etNoOfPackets. The text watcher multiplies the
     * two and divides by 1000 to get noOfLiters.
     */
    private double selectedQuantity = 0, noOfPackets = 0;
    private MyDatabase db;
    private String selectedPacketType = "";
    private TextView tvAwcName;
    private TextView tvDriverMobile;
    private TextView tvDriverName;
    private TextView tvMonthYear;
    private TextView tvProjectName;
    private TextView tvSectorName;
    private TextView tvTransporterDetails;
    private TextView tvTransporterName;
    private TextView tvVehicleNo;
    private TextView tvVehicleType;
    /**
     * Request code used to start BarcodeScanActivity and to recognise its result in
     * onActivityResult.
     */
    private int REQUEST_CODE_FOR_BARCODE = 123;
    private AddedStocksAdapter adapter;
    /**
     * Total liters across addedStocksList. It is recomputed from zero each time the list dialog's
     * submit button is pressed.
     */
    private double addedMilkInLeters = 0;
    private List<Stock> addedLiters = new ArrayList<>();
    /**
     * Liters for the current packet count, as computed by the text watcher. The rows store and
     * later parse the two-decimal text in tvNoOfLiters, not this double.
     */
    private double noOfLiters = 0;
    /**
     * Batches on hand returned by getCurrentStocks; the batch selection list (type 8) is filled
     * from it.
     */
    private List<com.ap.anganwadi.model.current_stock.Result> batchesList = new ArrayList<>();
    private String selectedBatchNo = "";
    /**
     * Packet count of the picked batch. The text watcher rejects any typed count above it.
     */
    private int availablePackets = 0;
    private String availableLiters = "";
    private ImageView im_cancel_view;
    @BindView(R.id.tvStockPoint)
    TextView tvStockPoint;
    private String awcCurrentStock = "";
    /**
     * AWC balance in liters, parsed from getCurrentStockAtAwc. It stays 0 until that call succeeds
     * with a non-empty balance, so until then any positive entry fails the stock check.
     */
    private double currentStockAtAwc = 0;
    /**
     * Liters of the row being added plus all rows already staged. isFieldsValid computes it before
     * the AWC balance check.
     */
    private double addedStockInLiters = 0;
    /**
     * Transaction ids of the picked batch. Each Stock row gets a copy, so the submitted list
     * carries them.
     */
    private String selectedUnionTxnId = "";
    private String selectedSpTxnId = "";
    private TextView tvBeneficiaryName;
    private TextView tvBeneficiaryAadhaar;
    private TextView tvBeneficiaryType;
    /**
     * Shows the AWC balance text exactly as the balance lookup returned it.
     */
    @BindView(R.id.tvAvailableStock)
    TextView tvAvailableStock;
    @BindView(R.id.tvAvailablePackets)
    TextView tvAvailablePackets;
    /**
     * Saved login details. They supply the AWC code for both stock lookups and for the submitted
     * request, the AWC name shown at the top, and the mobile number sent as insertedBy.
     */
    private com.ap.anganwadi.model.newresponses.otpverify.Result loginResponse;
    private LinearLayout llDispatchImage;
    // Set once a timed-out request has been sent again; the next timeout is not retried.
    private boolean timeoutRetried;

    /**
     * The language is applied before setContentView so the inflated layout uses it.
     * ButterKnife.bind must follow setContentView, so the bound fields exist before the AWC name,
     * listeners and balance text are set. The method ends by requesting the AWC balance for the
     * month and year passed in.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = StockDispatchNewActivity.this;
        String lang = LanguagePreferences.getAppLanguage(this, "APP_LANGUAGE", "");
        HFAUtils.loadText(this, lang);
        setContentView(R.layout.activity_stock_dispatch_new);
        ButterKnife.bind(this);

        // The three extras are each read only if present. If YEAR or MONTH is absent, that value
        // stays an empty string and is sent to both stock lookups as it is.
        if (getIntent() != null && getIntent().hasExtra("BEN_DATA"))
            beneficiaryDetails = getIntent().getParcelableExtra("BEN_DATA");

        if (getIntent() != null && getIntent().hasExtra("YEAR"))
            year = getIntent().getStringExtra("YEAR");

        if (getIntent() != null && getIntent().hasExtra("MONTH"))
            month = getIntent().getStringExtra("MONTH");


        // The saved login is expected to be present here. Its AWC name is shown when non-empty;
        // otherwise a not-available text is shown.
        loginResponse = Preferences.getIns().getLoginResponse(activity);

        if(!TextUtils.isEmpty(loginResponse.getAWCNAME())){
            tvStockPoint.setText(loginResponse.getAWCNAME());
        } else {
            tvStockPoint.setText(getResources().getString(R.string.awc_not_available));
        }

        // Built once here and reused by showLocationNotFoundDialog, so onResume can test isShowing
        // on the same instance and dismiss it.
        locationNotFoundDialog = new Dialog(activity, R.style.DialogFullscreen);
        geocoder = new Geocoder(this, Locale.getDefault());
        // The location is read now only when all three permissions are already held. Otherwise the
        // check itself asks for the missing ones, and onRequestPermissionsResult starts the lookup
        // once location is granted.
        if (isRequiredPermissionsAdded()) {
            getDeviceLocation();
        }

        // Submit on the main form sends nothing. It runs isFieldsValid, which either flags the
        // first missing field or stages a row and opens the list.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFieldsValid();
            }
        });

        // Recomputes liters whenever the packet count changes. An empty field leaves the previous
        // noOfPackets and the liters text untouched.
        etNoOfPackets.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Worked example: a batch with pack quantity 500 and a count of 10 gives (500
                    // × 10) / 1000 = 5.00 liters. A pack quantity of 180 with a count of 7 gives
                    // 1260 / 1000 = 1.26.
                    noOfPackets = Integer.parseInt(s.toString());

                    // A count equal to availablePackets is accepted. A count above it locks the
                    // field and shows a non-cancellable note naming the pack type and count. OK
                    // unlocks the field and clears it and the liters; clearing fires this watcher
                    // again with empty text, which does nothing.
                    if (noOfPackets <= availablePackets) {
                        noOfLiters = (selectedQuantity * noOfPackets) / 1000;
                        // DecimalFormat with the pattern 0.00 rounds half-even and always gives
                        // exactly two decimals, so 0.5 shows as 0.50.
                        DecimalFormat df = new DecimalFormat("0.00");
                        df.setMinimumFractionDigits(2);
                        tvNoOfLiters.setText(df.format(noOfLiters));
                    } else {
                        etNoOfPackets.setEnabled(false);
                        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded);
                        materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note))
                                .setCancelable(false)
                                .setMessage("Currently available packets in " + selectedPacketType +
                                        " type are " + availablePackets + ".")
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        etNoOfPackets.setEnabled(true);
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

        // Shows the beneficiary's remaining milk as sent in BEN_DATA. The same string is parsed as
        // a number when the list is submitted.
        tvBalanceMilk.setText(beneficiaryDetails.getBALANCE_MILK());

        db = MyDatabase.getAppDatabase(activity);

        // The AWC balance lookup is built from the login's AWC code and the month and year extras.
        // onClick uses the same three values for the batch lookup.
        MastersRequest stockPointDetailsRequest = new MastersRequest();
        stockPointDetailsRequest.setAwcCode(loginResponse.getAWCCODE() + "");
        stockPointDetailsRequest.setMonth(month);
        stockPointDetailsRequest.setYear(year);
        getCurrentStockAtAwc(stockPointDetailsRequest);
    }

    /**
     * Displays only month.
     */
    private void chooseMonthOnly() {
        // The listener does nothing with the chosen month.
        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {

            }
        }, 3, 5)
                .showMonthOnly()
                .build()
                .show();
    }

    /**
     * Year last picked in chooseYearOnly. It starts at 0 and is passed back in as the initial year
     * the next time that picker opens.
     */
    private int choosenYear;

    /**
     * Displays only year.
     */
    private void chooseYearOnly() {
        // Only the year is kept, and the range limits the picker to 1990 through 2030.
        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                choosenYear = selectedYear;
            }
        }, choosenYear, 0)
                .showYearOnly()
                .setYearRange(1990, 2030)
                .build()
                .show();
    }

    /**
     * Displays default month year picker.
     */
    private void setNormalPicker() {
        // Replaces this screen's content with the activity_main layout before the picker opens.
        // The picked month and year are only logged and toasted, and the month and year change
        // listeners only log.
        setContentView(R.layout.activity_main);
        Calendar calendar = Calendar.getInstance();
        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                Toast.makeText(StockDispatchNewActivity.this, "Date set with month" + selectedMonth + " year " + selectedYear, Toast.LENGTH_SHORT).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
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
                })

                .build()
                .show();
    }

    /**
     * Posts a BeneficiarySubmitRequest to the milk-data endpoint. This overload is chosen when the
     * argument's static type is BeneficiarySubmitRequest, and the one below when it is
     * StockDistributionRequest. When offline nothing is sent and a toast says so.
     */
    private void submitDetails(BeneficiarySubmitRequest beneficiarySubmitRequest) {
        if (HFAUtils.isOnline(activity)) {
            // onResponse dismisses this progress dialog first thing, and both failure branches
            // dismiss it too.
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity).submitBeneficiaryMilkData(beneficiarySubmitRequest).enqueue(new Callback<TrainingResponse>() {
                @Override
                public void onResponse(Call<TrainingResponse> call, Response<TrainingResponse> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        // A 2xx reply can still report failure in its body. Only success true
                        // shows the note whose OK opens AWCDashBoardActivity; otherwise the body's
                        // message is toasted.
                        if (response.body().getSuccess()) {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(StockDispatchNewActivity.this, R.style.MaterialAlertDialog_Rounded);
                            materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note))
                                    .setMessage(response.body().getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent i = new Intent(StockDispatchNewActivity.this, AWCDashBoardActivity.class);
                                            startActivity(i);
                                        }
                                    })
                                    .show();
                        } else {
                            HFAUtils.showToast(activity, response.body().getMessage());
                        }
                    } else if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                        HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                        Preferences.getIns().setRememberGC(activity, false);
                        Preferences.getIns().setAccessToken(activity, "");
                        Preferences.getIns().setLoginResponse(activity, null);
                        Preferences.getIns().setLoginType(activity, "");
                        Intent i = new Intent(activity, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    } else {
                        // Other error codes are read as JSON holding error.message. If the body is
                        // missing or has another shape, the catch shows the generic retry text
                        // instead.
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        }
                    }
                }

                @Override
                public void onFailure(Call<TrainingResponse> call, Throwable e) {
                    // On a timeout, HFAUtils.askToResend gets a callback that repeats this call
                    // with the same request object. Other failures are only toasted and logged.
                    if (e instanceof SocketTimeoutException) {
                        SPSProgressDialog.dismissProgressDialog();
                        HFAUtils.askToResend(activity, () -> submitDetails(beneficiarySubmitRequest));
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", e.getMessage());
                    }
                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Two request codes are handled here. 6789 is the DeviceSelection step launched by the list
     * dialog's submit button, and REQUEST_CODE_FOR_BARCODE is the barcode scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6789) {
            // Only RESULT_OK leads to a post. The request takes its month, year and beneficiary
            // fields from BEN_DATA rather than from the YEAR and MONTH extras, its coordinates
            // from lat and lng, and its rows from addedStocksList.
            if (resultCode == Activity.RESULT_OK) {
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
            } else {
                // Any other result re-enables the submit button that was disabled before
                // DeviceSelection was launched, so the user can try again.
                btnSubmitAttendance.setEnabled(true);
            }
        }

        // A scan returning OK fills the barcode field with the result extra. A cancelled scan
        // writes the words No Result Found, which is non-empty text and so passes the barcode
        // check in isFieldsValid.
        if (requestCode == REQUEST_CODE_FOR_BARCODE) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                etBarCode.setText(result);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                etBarCode.setText("No Result Found");
            }
        }
    }


    /**
     * One handler serves the three views bound through ButterKnife's OnClick, and the view id
     * picks the action.
     */
    @OnClick({R.id.imageLogOut, R.id.cvBarCode, R.id.cvBatchNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLogOut:
                showLogoutDialog();
                break;

            // Batches are fetched fresh on every tap, with the same AWC code, month and year as
            // the balance lookup. The selection dialog opens only after a successful, non-empty
            // reply.
            case R.id.cvBatchNumber:
                MastersRequest stockPointDetails = new MastersRequest();
                stockPointDetails.setAwcCode(loginResponse.getAWCCODE() + "");
                stockPointDetails.setMonth(month);
                stockPointDetails.setYear(year);
                getCurrentStocks(stockPointDetails);
                break;

            case R.id.cvBarCode:
                Intent intent = new Intent(activity, BarcodeScanActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_BARCODE);
                break;

        }
    }

    /**
     * Resets only the visible entry fields. selectedQuantity, availablePackets, the pack type and
     * the transaction ids keep the previous batch's values until another batch is picked. Clearing
     * the packet count fires the watcher with empty text, which does nothing.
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
     * Despite the name, this returns nothing. It checks the entry fields in a fixed order, stops
     * at the first empty one by toasting that field's hint and scrolling to its card, and
     * otherwise stages a Stock row or shows why it cannot.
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
            HFAUtils.showToast(activity, getResources().getString(R.string.valid_no_of_packets_alert));
            getTargetView(R.id.cvNoOfPackets);
        } else if (TextUtils.isEmpty(etBarCode.getText().toString())) {
            HFAUtils.showToast(activity, etBarCode.getHint().toString());
            getTargetView(R.id.cvBarCode);
        } else {
            // The same batch can only be added once
            for (int i = 0; i < addedStocksList.size(); i++) {
                // The comparison ignores case, so batch numbers that differ only in case count as
                // the same batch. View opens the staged list, and the return stops the method so
                // nothing else runs.
                if (etBatchNumber.getText().toString().equalsIgnoreCase(addedStocksList.get(i).getBatchNo())) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded);
                    materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note)).setMessage(getResources().getString(R.string.batch_exist))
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
                            showAddedStocksList(addedStocksList);
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
            }
            // Without coordinates no row is staged, and OK opens the system location settings.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded);
                materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note)).setMessage(getResources().getString(R.string.gps_on_alert))
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                dialog.dismiss();
                            }
                        }).show();
            }else if (addedStocksList != null && addedStocksList.size() > 0) {
                // Worked example: with 2.50 liters in the current entry and staged rows of 1.00
                // and 3.00, the total is 6.50. The row is staged only if the AWC balance is at
                // least 6.50.
                addedStockInLiters = Double.parseDouble(tvNoOfLiters.getText().toString().trim());
                for (Stock addedStock : addedStocksList) {
                    addedStockInLiters += Double.parseDouble(addedStock.getNoOfLiters());
                    Log.d("ADDED_LITERS", String.valueOf(addedStockInLiters));
                }

                if (addedStockInLiters <= currentStockAtAwc) {
                    // Each Stock stores text. The quantity type is String.valueOf of the double,
                    // for example 500.0, and the liters are the two-decimal text shown on screen,
                    // which the submit button later parses again.
                    Stock stock = new Stock();
                    stock.setPackType(selectedPacketType);
                    stock.setQuantityType(String.valueOf(selectedQuantity));
                    stock.setNoOfPackets(etNoOfPackets.getText().toString().trim());
                    stock.setNoOfLiters(tvNoOfLiters.getText().toString());
                    stock.setBarCode(etBarCode.getText().toString());
                    stock.setBatchNo(etBatchNumber.getText().toString());
                    stock.setUnionTxnId(selectedUnionTxnId);
                    stock.setSpTxnId(selectedSpTxnId);
                    addedStocksList.add(stock);
                    showAddedStocksList(addedStocksList);
                } else {
                    // Over-balance note: OK only closes it and View opens the staged list, and no
                    // row is added either way.
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
                    materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note)).setMessage(getResources().getString(R.string.awc_stock_alert))
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(getResources().getString(R.string.view), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showAddedStocksList(addedStocksList);
                        }
                    }).show();
                }

            } else {
                // For the first row only its own liters are compared with the AWC balance; for
                // example, 5.00 liters against a balance of 4.75 is refused.
                if (Double.parseDouble(tvNoOfLiters.getText().toString().trim()) <= currentStockAtAwc) {
                    Stock stock = new Stock();
                    stock.setPackType(selectedPacketType);
                    stock.setQuantityType(String.valueOf(selectedQuantity));
                    stock.setNoOfPackets(etNoOfPackets.getText().toString().trim());
                    stock.setNoOfLiters(tvNoOfLiters.getText().toString());
                    stock.setBarCode(etBarCode.getText().toString());
                    stock.setBatchNo(etBatchNumber.getText().toString());
                    stock.setUnionTxnId(selectedUnionTxnId);
                    stock.setSpTxnId(selectedSpTxnId);
                    addedStocksList.add(stock);
                    showAddedStocksList(addedStocksList);
                } else {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded);
                    materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note)).setMessage(getResources().getString(R.string.awc_stock_alert))
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }

        }


    }

    /**
     * Brings the given card into view by asking its parent to treat it as the focused child. The
     * id must exist in the current layout, or findViewById returns null.
     */
    private void getTargetView(int targetViewResId) {
        View v = findViewById(targetViewResId);
        v.getParent().requestChildFocus(v, v);
    }

    /**
     * Builds a fresh list dialog on each call and fills it according to selectionType: 1 gives
     * pack types, 5 vehicle types, 6 pack quantities, and 8 the batches in batchesList. Each item
     * listener checks the list against lv_data and cancels dg. An exception while building is
     * printed, and the dialog is then not shown.
     */
    private void showDialogWithList(final int selectionType) {
        try {
            dg = new Dialog(activity, R.style.RoundedCornerDialog);
            dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dg.setContentView(R.layout.dialog_with_list);
            TextView tvSelectionHeader = dg.findViewById(R.id.tv_selecion_header);
            dg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // Keeps the soft keyboard hidden on the activity window while the list is up; the
            // layout's search box is hidden as well.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            EditText et_Search = dg.findViewById(R.id.et_search);
            et_Search.setVisibility(View.GONE);
            lv_data = dg.findViewById(R.id.list_selection);


            if (selectionType == 1) {
                tvSelectionHeader.setText("Select Packet Type");
                List<String> data = new ArrayList<>();
                data.add("Tetra");
                data.add("Flexi");
                data.add("Fino");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, data);
                lv_data.setAdapter(dataAdapter);
                lv_data.setOnItemClickListener((parent, view, position, id) -> {

                    if (parent == lv_data) {
                        // The chosen pack type is kept both for display and for the Stock row
                        // built later.
                        selectedPacketType = parent.getItemAtPosition(position).toString();
                        tvPacketType.setText(selectedPacketType);
                        Log.d("Selected_Position", String.valueOf(position));
                        dg.cancel();
                    }

                });
            } else if (selectionType == 5) {
                tvSelectionHeader.setText(getResources().getString(R.string.select_vehicle_type));
                List<String> data = new ArrayList<>();
                data.add("Vehicle Type - 1");
                data.add("Vehicle Type - 2");
                data.add("Vehicle Type - 3");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, data);
                lv_data.setAdapter(dataAdapter);
                lv_data.setOnItemClickListener((parent, view, position, id) -> {

                    if (parent == lv_data) {
                        // Only the field is set; no view shows the vehicle type.
                        selectedVehicleType = parent.getItemAtPosition(position).toString();
                        Log.d("Selected_Position", String.valueOf(position));
                        dg.cancel();
                    }

                });
            } else if (selectionType == 6) {
                tvSelectionHeader.setText("Select Quantity Type");
                List<String> data = new ArrayList<>();
                data.add("1000ML");
                data.add("500ML");
                data.add("200ML");
                data.add("180ML");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, R.layout.dialog_with_list_item, R.id.tv_list_adapetr, data);
                lv_data.setAdapter(dataAdapter);
                lv_data.setOnItemClickListener((parent, view, position, id) -> {

                    if (parent == lv_data) {
                        selectedPacketQuantity = parent.getItemAtPosition(position).toString();

                        // Maps the label to liters per packet, so 500ML gives 0.5 and 180ML gives
                        // 0.18; an unknown label gives 0.
                        if (selectedPacketQuantity.equalsIgnoreCase("1000ML")) {
                            selectedQuantity = 1;
                        } else if (selectedPacketQuantity.equalsIgnoreCase("500ML")) {
                            selectedQuantity = 0.5;
                        } else if (selectedPacketQuantity.equalsIgnoreCase("200ML")) {
                            selectedQuantity = 0.2;
                        } else if (selectedPacketQuantity.equalsIgnoreCase("180ML")) {
                            selectedQuantity = 0.18;
                        } else {
                            selectedQuantity = 0;
                        }

                        tvQuantityType.setText(selectedPacketQuantity);
                        Log.d("Selected_Position", String.valueOf(position));
                        dg.cancel();
                    }

                });
            }
            else if (selectionType == 8) {
                tvSelectionHeader.setText(getResources().getString(R.string.select_batch_no));
                BatchesAdapter dataAdapter = new BatchesAdapter(activity);
                dataAdapter.addAll(batchesList);
                lv_data.setAdapter(dataAdapter);

                lv_data.setOnItemClickListener((parent, view, position, id) -> {
                    if (parent == lv_data) {
                        // The position is checked against the adapter count before the item is
                        // cast to the current_stock Result model.
                        if (position < parent.getCount()) {
                            Log.d("Selected_Position", String.valueOf(position));
                            com.ap.anganwadi.model.current_stock.Result selectedModel = (com.ap.anganwadi.model.current_stock.Result) parent.getItemAtPosition(position);
                            selectedBatchNo = selectedModel.getBatchNo();
                            selectedPacketType = selectedModel.getPackType();
                            // Picking a batch replaces all the entry state at once: pack type,
                            // quantity, available packets and both transaction ids. It also clears
                            // the packet count and liters, so an earlier count is never left
                            // standing against the new limit.
                            selectedQuantity = Integer.parseInt(selectedModel.getPackQtyMl());
                            availablePackets = Integer.parseInt(selectedModel.getPacks());
                            availableLiters = selectedModel.getLtrs();
                            selectedUnionTxnId = selectedModel.getTxnId();
                            selectedSpTxnId = selectedModel.getSpTxnId();
                            availableLiters = selectedModel.getLtrs();
                            etBatchNumber.setText(selectedBatchNo);
                            tvPacketType.setText(selectedPacketType);
                            // The quantity is shown from the double, so a pack quantity of 500
                            // reads 500.0.
                            tvQuantityType.setText(String.valueOf(selectedQuantity));
                            tvAvailablePackets.setText(String.valueOf(availablePackets));
                            etNoOfPackets.setText("");
                            tvNoOfLiters.setText("");
                            dg.cancel();
                        }
                    }
                });
                HFAUtils.hideKeyboard(activity);

            }

            // The dialog is cancelable, so tapping outside it or pressing back dismisses it
            // without changing the selection.
            dg.setCancelable(true);
            dg.show();
        } catch (Exception e) {
            System.out.print("Exception.........." + e.getMessage());
        }
    }


    /**
     * Opens a new full-screen dialog listing the staged rows, headed by the beneficiary's name,
     * masked uIDNUM value and type. Every call builds a new dialog and adapter, fills the adapter
     * from addedStocksList and points btnSubmitAttendance at this dialog's button.
     */
    private void showAddedStocksList(List<Stock> stockList) {
        try {
            fullscreenDialog = new Dialog(activity, R.style.DialogFullscreen);
            fullscreenDialog.setContentView(R.layout.dialog_added_stocks);
            fullscreenDialog.setCancelable(true);

            tvBeneficiaryName = fullscreenDialog.findViewById(R.id.tvBeneficiaryName);
            im_cancel_view = fullscreenDialog.findViewById(R.id.im_cancel_view);
            tvBeneficiaryAadhaar = fullscreenDialog.findViewById(R.id.tvBeneficiaryAadhaar);
            tvBeneficiaryType = fullscreenDialog.findViewById(R.id.tvBeneficiaryType);
            tvBeneficiaryName.setText(beneficiaryDetails.getbENNAME());
            tvBeneficiaryAadhaar.setText(Helper.maskString(beneficiaryDetails.getuIDNUM(), 2, 8, 'X'));
            tvBeneficiaryType.setText(beneficiaryDetails.getbENTYPE());
            llDispatchImage = fullscreenDialog.findViewById(R.id.llDispatchImage);
            btnAddAnother = fullscreenDialog.findViewById(R.id.btnAddAnother);
            stockImage = fullscreenDialog.findViewById(R.id.stockImage);

            btnAddAnother.setVisibility(View.VISIBLE);
            // Add another and the close icon both close the list and empty the entry form. The
            // staged rows stay in addedStocksList.
            btnAddAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fullscreenDialog.dismiss();
                    clearAll();
                }
            });

            im_cancel_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearAll();
                    fullscreenDialog.dismiss();
                }
            });

            RecyclerView rvStockyardList = fullscreenDialog.findViewById(R.id.rvStockyardList);
            adapter = new AddedStocksAdapter(activity);
            rvStockyardList.setLayoutManager(new LinearLayoutManager(activity));
            adapter.addAll(addedStocksList);
            rvStockyardList.setAdapter(adapter);

            btnSubmitAttendance = fullscreenDialog.findViewById(R.id.btnSubmitAttendance);
            btnSubmitAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The submit checks run in order: at least one row, a total not above the
                    // beneficiary's BALANCE_MILK, and a total not above the AWC balance. Example:
                    // rows of 2.00 and 1.50 sum to 3.50, so a balance milk of 3 shows the first
                    // alert and nothing is sent.
                    if (addedStocksList != null && addedStocksList.size() > 0) {
                        addedMilkInLeters = 0;
                        for (Stock addedStock : addedStocksList) {
                            addedMilkInLeters += Double.parseDouble(addedStock.getNoOfLiters());
                            Log.d("ADDED_LITERS", String.valueOf(addedMilkInLeters));
                        }
                        if (addedMilkInLeters > Double.parseDouble(beneficiaryDetails.getBALANCE_MILK())) {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(StockDispatchNewActivity.this, R.style.MaterialAlertDialog_Rounded);
                            materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note)).setMessage(getResources().getString(R.string.milk_in_liters_validation))
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else if (addedMilkInLeters > currentStockAtAwc) {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(StockDispatchNewActivity.this, R.style.MaterialAlertDialog_Rounded);
                            materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note)).setMessage(getResources().getString(R.string.awc_stock_alert))
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            // The button is disabled before the launch so it cannot start a second
                            // verification while one is under way. onActivityResult and the
                            // distribution callbacks enable it again, and the result returns under
                            // request code 6789.
                            btnSubmitAttendance.setEnabled(false);
                            Intent intent = new Intent(StockDispatchNewActivity.this, DeviceSelection.class);
                            intent.putExtra("AADHAAR_NO", beneficiaryDetails.getuIDNUM());
                            intent.putExtra("1234", 178);
                            intent.putExtra("2584", "Beneficiary");
                            startActivityForResult(intent, 6789);
                        }
                    } else {
                        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(StockDispatchNewActivity.this, R.style.MaterialAlertDialog_Rounded);
                        materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note)).setMessage(getResources().getString(R.string.no_added_stocks_alert))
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
     * Posts the staged distribution. On success, the note's OK returns to AWCDashBoardActivity
     * with CLEAR_TOP. Every other outcome, the offline case included, re-enables the submit
     * button.
     */
    private void submitDetails(StockDistributionRequest stockDistributionRequest) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity).submitDistribution(stockDistributionRequest).enqueue(new Callback<TrainingResponse>() {
                @Override
                public void onResponse(Call<TrainingResponse> call, Response<TrainingResponse> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(StockDispatchNewActivity.this, R.style.MaterialAlertDialog_Rounded);
                            materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note))
                                    .setMessage(response.body().getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            btnSubmitAttendance.setEnabled(true);
                                            Intent i = new Intent(StockDispatchNewActivity.this, AWCDashBoardActivity.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                        }
                                    })
                                    .show();
                        } else {
                            btnSubmitAttendance.setEnabled(true);
                            HFAUtils.showToast(activity, response.body().getMessage());
                        }
                    } else if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                        HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                        btnSubmitAttendance.setEnabled(true);
                        Preferences.getIns().setRememberGC(activity, false);
                        Preferences.getIns().setAccessToken(activity, "");
                        Preferences.getIns().setLoginResponse(activity, null);
                        Preferences.getIns().setLoginType(activity, "");
                        Intent i = new Intent(activity, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    } else {
                        try {
                            btnSubmitAttendance.setEnabled(true);
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        }
                    }
                }

                @Override
                public void onFailure(Call<TrainingResponse> call, Throwable e) {
                    // On a timeout the button is enabled again, and HFAUtils.askToResend gets a
                    // callback that repeats the post with the same request.
                    if (e instanceof SocketTimeoutException) {
                        SPSProgressDialog.dismissProgressDialog();
                        btnSubmitAttendance.setEnabled(true);
                        HFAUtils.askToResend(activity, () -> submitDetails(stockDistributionRequest));
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        btnSubmitAttendance.setEnabled(true);
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", e.getMessage());
                    }
                }
            });
        } else {
            btnSubmitAttendance.setEnabled(true);
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * While rows are staged, back does not leave the screen: OK reopens the staged list and Cancel
     * closes the note. The default back behaviour runs only when the list is empty.
     */
    @Override
    public void onBackPressed() {
        if (addedStocksList != null && addedStocksList.size() > 0) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded);
            materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note)).setMessage(getResources().getString(R.string.remove_all_alert))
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


    /*Get Current location with latitude and longitude*/
    private void getDeviceLocation() {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                // A failed task is only toasted, and lat and lng keep their earlier values.
                if (task.isSuccessful()) {
                    mLastKnownLocation = task.getResult();
                    if (mLastKnownLocation == null) {
                        // With no location cached yet, location updates are requested; the first
                        // one is cached and read again.
                        final LocationRequest locationRequest = LocationRequest.create();
                        // Updates are asked for every 10 s and no faster than every 5 s, though
                        // only the first result is used.
                        locationRequest.setInterval(10000);
                        locationRequest.setFastestInterval(5000);
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);

                                if (locationResult == null) {
                                    return;
                                }
                                mLastKnownLocation = locationResult.getLastLocation();
                                // The updates are removed before the recursive call, so this
                                // callback delivers only once.
                                mFusedLocationProviderClient.removeLocationUpdates(this);
                                getDeviceLocation();
                            }
                        };
                        // With a null looper, the fused client delivers results on the calling
                        // thread's looper.
                        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
                        return;
                    } else {
                        // Without a Geocoder on the device the method stops before setting lat and
                        // lng, so no row can be staged.
                        if (!Geocoder.isPresent()) {
                            Toast.makeText(StockDispatchNewActivity.this,
                                    "No Geo Coder Available", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    if (mLastKnownLocation != null) {
                        currentLatLng = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());
                        lat = String.valueOf(currentLatLng.latitude);
                        lng = String.valueOf(currentLatLng.longitude);
                        Log.d("Latitude", lat);
                        Log.d("Longitude", lng);
                        // The coordinates are also written to Preferences.
                        Preferences.getIns().setLatitude(activity, lat + "");
                        Preferences.getIns().setLongitude(activity, lng + "");
                        try {
                            // The lookup for one address runs synchronously. If it throws
                            // IOException, the stack trace is printed and whatever addresses held
                            // before is what the check below sees.
                            addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (addresses != null && addresses.size() > 0) {
                            String city = addresses.get(0).getLocality();
                            String state = addresses.get(0).getAdminArea();
                            String country = addresses.get(0).getCountryName();
                            String postalCode = addresses.get(0).getPostalCode();
                            String knownName = addresses.get(0).getFeatureName();

                            Log.d("Geo_Address", knownName + "," + city + "," + state + "," + country + "," + postalCode);
                        }
                    }
                } else {
                    Toast.makeText(StockDispatchNewActivity.this, "unable to get last location", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Checks coarse location, fine location and camera. It returns true only when all three are
     * already granted; otherwise it requests just the missing ones and returns false.
     */
    private boolean isRequiredPermissionsAdded() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.CAMERA

        };

        int permissionCount = permissions.length;
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (int i = 0; i < permissionCount; i++) {
            int currentPermission = ContextCompat.checkSelfPermission(activity, permissions[i]);
            if (currentPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permissions[i]);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // The prompt runs asynchronously and its answer arrives in onRequestPermissionsResult,
            // so a false return only means the lookup is put off.
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The location is looked up once, and only while the location permission is held.
        if (requestCode == REQUEST_MULTIPLE_PERMISSIONS) {
            // An empty result array means the prompt was interrupted, and then nothing runs. Each
            // permission's outcome is only logged.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult : "+permissions[i]+" is granted.");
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
     * AddedStocksAdapter calls this for a removed row. List.remove drops the first element equal
     * to the given Stock, so totals computed later leave it out.
     */
    @Override
    public void onHandleSelection(int position, Stock stock) {
        addedStocksList.remove(stock);
    }

    /**
     * Runs on every return to the screen, including after the settings page. While GPS is off the
     * blocking dialog stays up; once GPS is on, the dialog is dismissed and the location is read
     * again. On first start, both this and onCreate may start a lookup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showLocationNotFoundDialog();
        } else {
            if (locationNotFoundDialog.isShowing())
                locationNotFoundDialog.dismiss();
            // Permissions are asked for once, from onCreate; a denial is not asked again here.
            if (HFAUtils.hasLocationPermission(activity)) {
                getDeviceLocation();
            }
        }
    }

    /**
     * Reuses the dialog built in onCreate, so each call sets its content again. It cannot be
     * cancelled and its OK only opens the location settings; onResume dismisses it once GPS is on.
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
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });

        } catch (Exception e) {
            System.out.print("Exception.........." + e.getMessage());
        }
    }

    /**
     * Fetches the batches on hand for the AWC, month and year. A successful reply replaces
     * batchesList and opens the batch picker only when the list has entries. A reply with success
     * false clears the list and toasts its message.
     */
    private void getCurrentStocks(MastersRequest stockPointDetails) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity).getCurrentStockDetails(stockPointDetails).enqueue(new Callback<StockPointCurrentStockResponse>() {
                @Override
                public void onResponse(Call<StockPointCurrentStockResponse> call, Response<StockPointCurrentStockResponse> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {
                            batchesList = response.body().getResult();
                            if (batchesList != null && batchesList.size() > 0) {
                                showDialogWithList(8);
                            }
                        } else {
                            if (batchesList != null)
                                batchesList.clear();

                            HFAUtils.showToast(activity, response.body().getMessage());
                        }
                    } else if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                        HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                        Preferences.getIns().setRememberGC(activity, false);
                        Preferences.getIns().setAccessToken(activity, "");
                        Preferences.getIns().setLoginResponse(activity, null);
                        Preferences.getIns().setLoginType(activity, "");
                        Intent i = new Intent(activity, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        }
                    }
                }

                @Override
                public void onFailure(Call<StockPointCurrentStockResponse> call, Throwable e) {
                    // timeoutRetried is shared with getCurrentStockAtAwc and is never reset. Only
                    // the first timeout from either call during this activity is retried without a
                    // message; any later timeout shows the retry toast.
                    if (e instanceof SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true;
                        getCurrentStocks(stockPointDetails);
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", e.getMessage());
                    }
                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Loads the AWC balance for the month and year and reads the balance from the first result
     * only. A reply with success false shows a non-cancellable note whose OK finishes the
     * activity.
     */
    private void getCurrentStockAtAwc(MastersRequest stockPointDetails) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity).getCurrentStockAtAwc(stockPointDetails).enqueue(new Callback<AwcCurrentStockResponse>() {
                @Override
                public void onResponse(Call<AwcCurrentStockResponse> call, Response<AwcCurrentStockResponse> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {
                            // An empty balance clears the text but leaves currentStockAtAwc at its
                            // previous value, which is 0 on the first load.
                            awcCurrentStock = response.body().getResult().get(0).getAwcBalance();
                            if (!TextUtils.isEmpty(awcCurrentStock)) {
                                currentStockAtAwc = Double.parseDouble(awcCurrentStock);
                                tvAvailableStock.setText(awcCurrentStock);
                            } else {
                                tvAvailableStock.setText("");
                            }
                        } else {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded);
                            materialAlertDialogBuilder.setTitle(getResources().getString(R.string.note)).setCancelable(false)
                                    .setMessage(response.body().getMessage())
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).show();
                        }
                    } else if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                        HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                        Preferences.getIns().setRememberGC(activity, false);
                        Preferences.getIns().setAccessToken(activity, "");
                        Preferences.getIns().setLoginResponse(activity, null);
                        Preferences.getIns().setLoginType(activity, "");
                        Intent i = new Intent(activity, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        }
                    }
                }

                @Override
                public void onFailure(Call<AwcCurrentStockResponse> call, Throwable e) {
                    if (e instanceof SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true;
                        getCurrentStockAtAwc(stockPointDetails);
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", e.getMessage());
                    }
                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Yes clears the same saved login values as the expired-session paths, starts LoginActivity on
     * a fresh task and finishes this screen. No only closes the dialog.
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
                        Intent i = new Intent(activity, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        activity.finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }
}
