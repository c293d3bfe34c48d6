/*
 * Shows the stock lines of one pending delivery to an anganwadi centre and records their receipt
 * with the server. onCreate reads the month, year, transaction and vehicle from the intent, loads
 * the lines through getOrderDetails into PendingOrderDetailsAdapter, and starts a location lookup
 * that fills lat and lng. The submit button copies each line the user marked as verified into
 * submitAnswersList and opens a full-screen summary dialog. That dialog demands a stock photo, a
 * vehicle photo and, while their cards are shown, an officer picked through getAuthenticationList
 * and biometric checks started through DeviceSelection, before submitDetails posts a
 * StockReceiveRequest. The photos, the chosen officer and the check results live in fields and
 * view texts that onActivityResult and the list dialog fill in, and the submit gate reads them
 * back in a fixed order.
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
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.ap.anganwadi.adapters.AnganwadisListAdapter;
import com.ap.anganwadi.adapters.AuthenticationAdapter;
import com.ap.anganwadi.adapters.PendingOrderDetailsAdapter;
import com.ap.anganwadi.adapters.StockReceivedAdapter;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.model.awc.PendingInput;
import com.ap.anganwadi.model.awc.StockOrderOutput;
import com.ap.anganwadi.model.awc.StockOrderOutputResponce;
import com.ap.anganwadi.model.newresponses.otpverify.Result;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.model.responses.TrainingResponse;
import com.ap.anganwadi.model.stock_receive.Stock;
import com.ap.anganwadi.model.stock_receive.StockReceiveRequest;
import com.ap.anganwadi.model.verify_officer.VerifyOfficerResponse;
import com.ap.anganwadi.rdservices.DeviceSelection;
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
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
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

public class PendingOrderDetailsActivity extends AppCompatActivity
{

    private static final String TAG = PendingOrderDetailsActivity.class.getSimpleName();
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 101;
    /**
     * Set to this in onCreate before any other use; dialogs, toasts, network callbacks and
     * Preferences calls use it as their Context.
     */
    PendingOrderDetailsActivity activity;
    /**
     * Shows the order's month and year as selectedMonth + "/" + selectedYear; getStockMonthPicker
     * would overwrite it with the stock month.
     */
    @BindView(R.id.tvStockMonth)
    TextView tvStockMonth;

    /**
     * onCreate disables this card and its text, so the click routed to getStockMonthPicker is not
     * delivered while they stay disabled.
     */
    @BindView(R.id.cvStockMonth)
    MaterialCardView cvStockMonth;

    /**
     * Filled by setNormalPicker with a two-digit month, a slash and the year.
     */
    @BindView(R.id.tvMonth)
    TextView tvMonth;

    /**
     * Clicking it opens setNormalPicker, which also overwrites selectedMonth and selectedYear, the
     * values later sent in the officer lookup and in the receipt.
     */
    @BindView(R.id.cvMonth)
    CardView cvMonth;

    /**
     * Routed to onClick; pressing it checks the answered lines and opens the summary dialog.
     */
    @BindView(R.id.btnSubmit)
    MaterialButton btnSubmit;
    @BindView(R.id.addStock)
    ImageView addStock;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.tvSatisfiedCount)
    TextView tvSatisfiedCount;
    @BindView(R.id.tvDamagedCount)
    TextView tvDamagedCount;
    /**
     * Clicking it asks to confirm logout through showLogoutDialog.
     */
    @BindView(R.id.imageLogOut)
    ImageView imageLogOut;
    @BindView(R.id.tvStockReceivedCount)
    TextView tvStockReceivedCount;
    @BindView(R.id.tvStockPoint)
    TextView tvStockPoint;
    /**
     * Binds the rvList view to rvPromotersList; onCreate gives it a vertical LinearLayoutManager
     * and the PendingOrderDetailsAdapter that holds the pending lines.
     */
    @BindView(R.id.rvList)

    /**
     * Pending Orders Masters UI
     **/
    RecyclerView rvPromotersList;

    AnganwadisListAdapter anganwadisListAdapter;

    String imei = "";
    List<Address> addresses;
    /**
     * Read once in onCreate from Preferences; it supplies the centre name, the centre code for the
     * officer lookup and the in-charge UID. The receipt itself re-reads the login from
     * Preferences.
     */
    private Result loginResponse;
    private String geoAddress = "";
    LatLng currentLatLng;
    /**
     * Created once in onCreate and reused on every onResume; onResume calls isShowing on it, so it
     * must exist before the first resume, which the activity lifecycle ensures.
     */
    private Dialog locationNotFoundDialog;
    /**
     * Created in getDeviceLocation; the update callback removes itself from this client after its
     * first result.
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private Location mLastKnownLocation;
    private LocationCallback locationCallback;
    /**
     * Request code of the permission request in isRequiredPermissionsAdded.
     * onRequestPermissionsResult reaches its location branch only for this code.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 123;
    /**
     * Uses the default locale and only turns a location into an address that is logged.
     */
    Geocoder geocoder;
    /**
     * Empty until a location arrives; the receipt sends whatever they hold, so a receipt sent
     * before any location carries empty coordinates.
     */
    String lat = "";
    String lng = "";

    /**
     * Month and year of the order from the intent, or as picked in setNormalPicker; both are sent
     * in the officer lookup and in the receipt.
     */
    String selectedMonth = "";
    /**
     * Only written by getStockMonthPicker and only shown in tvStockMonth.
     */
    String selectedStockMonth = "";

    String selectedYear = "";

    String selectedStockYear = "";

    /**
     * These and the other summary-dialog views are found in showAddedDispatches and stay null
     * until that dialog first opens; onActivityResult writes the photo previews into stockImage
     * and vehicleImage.
     */
    MaterialCardView llReceived;
    private MaterialCardView llVehicleImage;
    ImageView stockImage;
    private MaterialButton btnAddAnother;

    /**
     * The text of these views doubles as progress state: an empty tvCDPOName means no officer
     * chosen, and an empty tvCdpoAuthentication or tvSockInchrgAuth means that biometric check is
     * not done; the submit gate tests these texts.
     */
    private TextView tvCDPOName,tvCdpoAuthentication,tvSockInchrgAuth;

    private ListView lv_data;

    /**
     * Raw lines from the last successful load; their Stock copies in pendingOrders are what the
     * adapter shows.
     */
    private List<StockOrderOutputResponce> orderDetailsList = new ArrayList<>();

    /**
     * Sent as txnId when loading the lines and as uniqueId in the receipt.
     */
    private String selectedTransactionID = "";
    /**
     * Lines returned by adapter.getAnswered on each submit press.
     */
    private List<Stock> answeredList = new ArrayList<>();
    /**
     * Copies of the verified lines, rebuilt on each submit press; the summary adapter and the
     * StockReceiveRequest both use this same list object.
     */
    private List<Stock> submitAnswersList = new ArrayList<>();
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private ImageView img_cancel_view,vehicleImage;
    /**
     * Camera target on Q and later and below N; from N up to P a FileProvider URI for photoFile is
     * handed over instead.
     */
    private Uri tempUri;
    /**
     * photoFile is the file the compressor reads after a capture, and compressedImage is the WEBP
     * file it writes.
     */
    File photoFile,compressedImage;

    Button btn_submit_dailog;
    private Dialog dialog_view;
    RecyclerView rv_view_stocks;
    /**
     * Request codes picked by captureImage for type 1, the stock photo, and type 2, the vehicle
     * photo; onActivityResult tells the two photos apart by them.
     */
    public static final int TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME = 1111;
    public static final int VEHICLE_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME = 1015;

    /**
     * Base64 of the stock and vehicle photos as PNG; an empty string means that photo is still
     * missing and makes the submit gate ask for it.
     */
    String topProfileBase64 = "";
    String vehicleImageBase64 = "";
    ContentResolver resolver;
    ContentValues contentValues;

    /**
     * From the VEHICLE_NO extra; sent unchanged as the vehicle number.
     */
    private String selectedVehicleNo = "";

    /*CDPO*/
    private String selectedCDPOType = "";
    /**
     * Filled when an officer is picked in showDialogWithList; the UID goes to DeviceSelection for
     * the officer check, and an empty UID makes the receipt say isAuthenticated "0".
     */
    private String selectedAuthenticatedName = "";
    private String selectedAuthenticatedUID = "";
    private String selectedAuthenticatedDesignation = "";
    private String selectedAuthenticatedID = "";
    /**
     * Officers returned by getAuthenticationList; replaced on each successful lookup and shown by
     * the type 8 list dialog.
     */
    private List<com.ap.anganwadi.model.verify_officer.Result> authenticationList = new ArrayList<>();
    // Set once a timed-out request has been sent again; the next timeout is not retried.
    private boolean timeoutRetried;
    /**
     * Cards in the summary dialog; getAuthenticationList hides cvCDPO and cvCDPOAuthentication
     * when no officer comes back, which lets the submit gate skip the two officer checks.
     */
    private MaterialCardView cvCDPO,cvCDPOAuthentication,cvStockPointInchrg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // Runs before setContentView because requestWindowFeature is only accepted before content
        // is added.
        makeFullScreenActivity();
        activity = this;
        // The language is applied before the layout is inflated so the inflated texts use it.
        String languageCode = LanguagePreferences.getAppLanguage(this, "APP_LANGUAGE", "");
        HFAUtils.loadText(this, languageCode);
        setContentView(R.layout.activity_pending_order_details);
        // Fields marked @BindView are null until this bind, which needs the layout set just above.
        ButterKnife.bind(this);
        loginResponse = Preferences.getIns().getLoginResponse(activity);

        // The adapter exists before the first load so getOrderDetails can fill or clear it.
        adapter = new PendingOrderDetailsAdapter(this);
        rvPromotersList.setLayoutManager(new LinearLayoutManager(this));
        rvPromotersList.setAdapter(adapter);


        // A centre name that is null or empty in the login falls back to the awc_not_available
        // text.
        if (!TextUtils.isEmpty(loginResponse.getAWCNAME()))
        {
            tvStockPoint.setText(loginResponse.getAWCNAME());
        } else
        {

            tvStockPoint.setText(getResources().getString(R.string.awc_not_available));

        }

        /*Initialize the objects*/
        locationNotFoundDialog = new Dialog(activity, R.style.DialogFullscreen);
        geocoder = new Geocoder(this, Locale.getDefault());

        // If any of the three permissions is missing it is requested, and the location is then
        // looked up from onRequestPermissionsResult instead of here.
        if (isRequiredPermissionsAdded())
        {
            getDeviceLocation();
        }

        /*Get the month, year, transaction and vehicle from the intent*/

        if (getIntent().hasExtra("MONTH") && !TextUtils.isEmpty(getIntent().getStringExtra("MONTH")))
        {
            // Each extra here and below is taken only when present and not empty; otherwise the
            // field keeps its empty default, and that empty value is later sent to the server as
            // is.
            selectedMonth = getIntent().getStringExtra("MONTH");
        }

        if (getIntent().hasExtra("YEAR") && !TextUtils.isEmpty(getIntent().getStringExtra("YEAR")))
        {
            selectedYear = getIntent().getStringExtra("YEAR");
        }

        if (getIntent().hasExtra("TXN_ID") && !TextUtils.isEmpty(getIntent().getStringExtra("TXN_ID")))
        {
            selectedTransactionID = getIntent().getStringExtra("TXN_ID");
        }

        if (getIntent().hasExtra("VEHICLE_NO") && !TextUtils.isEmpty(getIntent().getStringExtra("VEHICLE_NO")))
        {
            selectedVehicleNo = getIntent().getStringExtra("VEHICLE_NO");
        }


        // With a MONTH extra of "04" the text starts with "04/" followed by the YEAR extra; with
        // both extras missing it is just "/".
        tvStockMonth.setText(selectedMonth + "/" + selectedYear);

        cvStockMonth.setEnabled(false);
        tvStockMonth.setEnabled(false);

        // Key for the pending lines: month, year, transaction and the centre code re-read from
        // Preferences.
        PendingInput pendingInput = new PendingInput();
        pendingInput.setMonth(selectedMonth);
        pendingInput.setYear(selectedYear);
        pendingInput.setTxnId(selectedTransactionID);
        pendingInput.setAwcId(Preferences.getIns().getLoginResponse(this).getAWCCODE());

        getOrderDetails(pendingInput);

    }

    /**
     * ButterKnife routes clicks of these four views here.
     */
    @OnClick({R.id.btnSubmit, R.id.cvStockMonth,R.id.cvMonth,R.id.imageLogOut})
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.cvStockMonth:

                getStockMonthPicker();

                break;

            case R.id.cvMonth:

                setNormalPicker();

                break;

            case R.id.imageLogOut:

                showLogoutDialog();

                break;

            case R.id.btnSubmit:

                // Collects the lines the adapter reports as answered.
                answeredList = adapter.getAnswered();

                // One answer per loaded line is required: with three lines loaded and two answered
                // the toast is shown and nothing opens. With nothing loaded both sizes are 0 and
                // the inner empty-list branch shows the same toast.
                if (answeredList.size() == pendingOrders.size())
                {

                    // Cleared first so a second press does not append the same lines again.
                    submitAnswersList.clear();

                    if (answeredList != null && answeredList.size() > 0)
                    {

                        for (Stock stock : answeredList)
                        {
                            // Only lines with IS_VERIFIED set are copied; the copy takes its
                            // liters from getRECEIVED_LTRS, the received amount, rather than the
                            // net liters loaded from the server.
                            if (!TextUtils.isEmpty(stock.getIS_VERIFIED()))
                            {
                                Stock stockExtend = new Stock();
                                stockExtend.setBatchNo(stock.getBatchNo());
                                stockExtend.setDamagedPacketes(stock.getDamagedPacketes());
                                stockExtend.setGoodPacketes(stock.getGoodPacketes());
                                stockExtend.setNoOfLiters(stock.getRECEIVED_LTRS());
                                stockExtend.setNoOfPackets(stock.getNoOfPackets());
                                stockExtend.setPackType(stock.getPackType());
                                stockExtend.setQuantityType(stock.getQuantityType());
                                submitAnswersList.add(stockExtend);
                            } else
                            {

                                // An alert appears for each unverified line but the loop goes on,
                                // so if any other line is verified the summary dialog still opens
                                // as well.
                                new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                        .setTitle(getResources().getString(R.string.note))
                                        .setMessage("whether the stock has been received or not as shown on Batch No." + stock.getBatchNo()).setCancelable(false)
                                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(DialogInterface dialog, int whichButton)
                                            {

                                                dialog.dismiss();
                                            }
                                        })

                                        .show();

                            }

                        }


                        // The summary opens when at least one line was verified.
                        if (submitAnswersList != null && submitAnswersList.size() > 0)
                        {

                            showAddedDispatches();

                        } else
                        {

                            HFAUtils.showToast(activity, getResources().getString(R.string.rec_stock_alert_exactly_not));

                        }


                    } else
                    {

                        HFAUtils.showToast(activity, getResources().getString(R.string.rec_stock_alert_exactly_not));

                    }

                } else
                {

                    HFAUtils.showToast(activity, getResources().getString(R.string.rec_stock_alert_exactly_not));

                }

                break;

        }
    }

    /**
     * Must run before setContentView, since requestWindowFeature fails once content exists. Hides
     * the title and status bar and pans the window rather than resizing it when the keyboard
     * shows.
     */
    public void makeFullScreenActivity()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /******************************************************************************************/

    private void setNormalPicker()
    {
        // Opens a month-year picker whose choice replaces selectedMonth and selectedYear, the
        // values sent in the officer lookup and in the receipt.
        final Calendar calendar = Calendar.getInstance();

        // The lambda parameters shadow the fields of the same names, so the fields are reached
        // through this.
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(PendingOrderDetailsActivity.this,
                (selectedMonth, selectedYear) -> {

                    Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);

                    // The picker month is zero-based: 0 becomes "1" after the +1 and then "01"
                    // after padding, while 11 becomes "12" and is left as is.
                    this.selectedMonth = String.valueOf((selectedMonth + 1));

                    if (this.selectedMonth.length() != 2)
                    {

                        this.selectedMonth = "0" + this.selectedMonth;

                    }

                    this.selectedYear = String.valueOf(selectedYear);

                    tvMonth.setText(this.selectedMonth + "/" + this.selectedYear);

                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH));


        // Years are limited to 1990 through 2030 and all twelve months are offered.
        builder.setActivatedMonth(6)
                .setMinYear(1990)
                .setActivatedYear(2021)
                .setMaxYear(2030)
                .setMinMonth(1)
                .setTitle("Select Month & Year")
                .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                .setOnMonthChangedListener(selectedMonth -> Log.d(TAG, "Selected month : " + selectedMonth))
                .setOnYearChangedListener(selectedYear -> Log.d(TAG, "Selected year : " + selectedYear))
                .build().show();
    }

    //************************

    private void getStockMonthPicker()
    {
        // Works like setNormalPicker but writes selectedStockMonth and selectedStockYear and shows
        // them in tvStockMonth; both branches set the year and the text the same way.
        final Calendar calendar = Calendar.getInstance();

        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(PendingOrderDetailsActivity.this,
                (selectedMonth, selectedYear) -> {

                    Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);

                    // Same zero-based conversion and padding as in setNormalPicker, so a picked 8
                    // is stored as "09".
                    this.selectedStockMonth = String.valueOf((selectedMonth + 1));

                    if (this.selectedStockMonth.length() != 2)
                    {

                        this.selectedStockMonth = "0" + this.selectedStockMonth;

                        this.selectedStockYear = String.valueOf(selectedYear);

                        tvStockMonth.setText(this.selectedStockMonth + "/" + this.selectedStockYear);

                    } else
                    {

                        this.selectedStockMonth = this.selectedStockMonth;

                        this.selectedStockYear = String.valueOf(selectedYear);

                        tvStockMonth.setText(this.selectedStockMonth + "/" + this.selectedStockYear);

                    }

                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH));


        builder.setActivatedMonth(6)
                .setMinYear(1990)
                .setActivatedYear(2021)
                .setMaxYear(2030)
                .setMinMonth(1)
                .setTitle("Select Month & Year")
                .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                .setOnMonthChangedListener(selectedMonth -> Log.d(TAG, "Selected month : " + selectedMonth))
                .setOnYearChangedListener(selectedYear -> Log.d(TAG, "Selected year : " + selectedYear))
                .build().show();
    }

    /*Get Pending Stocks From Server*/

    private ArrayList<Stock> pendingOrders = new ArrayList<>();
    /**
     * Created in onCreate and bound to rvPromotersList; it receives pendingOrders, which
     * getOrderDetails only appends to and whose size btnSubmit compares with the answered count.
     */
    PendingOrderDetailsAdapter adapter;

    /**
     * Loads the pending lines for pendingInput with Retrofit. On success each result is copied
     * into a Stock and handed to the adapter; a false success flag clears the list and shows the
     * server message; 401, 403 or code 0 end the session; other error codes show the message from
     * the error body.
     */
    private void getOrderDetails(final PendingInput pendingInput)
    {

        // Without a connection only a toast is shown and nothing is requested.
        if (HFAUtils.isOnline(activity))
        {

            SPSProgressDialog.showProgressDialog(activity);

            RestAdapter.createService(ApiCall.class, activity).getStocksList(pendingInput).enqueue(new Callback<StockOrderOutput>()
            {
                @Override
                public void onResponse(Call<StockOrderOutput> call, Response<StockOrderOutput> response)
                {
                    // The progress dialog is closed before any branch runs, so every response
                    // outcome leaves it dismissed.
                    SPSProgressDialog.dismissProgressDialog();

                    if (response.isSuccessful())
                    {

                        Log.d("onResponse() - Response", response.body().toString());

                        if (response.body().getSuccess())
                        {

                            orderDetailsList = response.body().getResult();

                            if (orderDetailsList != null)
                            {

                                // Field mapping: damage liters to damaged packets, good milk
                                // liters to good packets, net liters to liters, pack count, pack
                                // type, and pack size in ml to quantity type.
                                for (StockOrderOutputResponce responce : orderDetailsList)
                                {

                                    Stock stock = new Stock();
                                    stock.setBatchNo(responce.getBatchNo());
                                    stock.setDamagedPacketes(responce.getDamageLtrs());
                                    stock.setGoodPacketes(responce.getGoodMilkLtrs());
                                    stock.setNoOfLiters(responce.getNetQtyLtrs());
                                    stock.setNoOfPackets(responce.getNoOfPacks());
                                    stock.setPackType(responce.getPackType());
                                    stock.setQuantityType(responce.getPackQtyMl());
                                    pendingOrders.add(stock);

                                }

                                adapter.addAll(pendingOrders);

                            } else
                            {

                                // A success response with no result list empties the adapter.
                                adapter.clearAll();

                            }

                        } else
                        {

                            // A false success flag empties the raw list and the shown lines before
                            // the server message is shown.
                            orderDetailsList.clear();
                            adapter.clearAll();
                            HFAUtils.showToast(activity, response.body().getMessage());

                        }

                    } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == 0)
                    {

                        // A 403, 401 or code 0 counts as an expired session: the stored login,
                        // access token, login type and remember flag are wiped and LoginActivity
                        // starts as a new task with the back stack cleared.
                        HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                        Preferences.getIns().setRememberGC(activity, false);
                        Preferences.getIns().setAccessToken(activity, "");
                        Preferences.getIns().setLoginResponse(activity, null);
                        Preferences.getIns().setLoginType(activity, "");
                        Intent refresh = new Intent(activity, LoginActivity.class);
                        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(refresh);

                    } else
                    {

                        // Other error bodies are expected as JSON with error.message. Anything
                        // that fails to parse asks the user to retry.
                        try
                        {
                            /*Handle different
                             * http status codes*/
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));

                        } catch (Exception exception)
                        {
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                            Log.d("Server_Error_Exception", String.valueOf(exception.getMessage()));
                        }

                    }
                }

                @Override
                public void onFailure(Call<StockOrderOutput> call, Throwable throwable)
                {

                    // A first timeout re-sends the same request once; any other failure, or a
                    // second timeout, dismisses the progress dialog and asks the user to retry.
                    if (throwable instanceof SocketTimeoutException && !timeoutRetried)
                    {

                        // timeoutRetried is shared with getAuthenticationList and is not reset in
                        // this class, so a timeout already retried by either call leaves the other
                        // no automatic retry.
                        timeoutRetried = true;
                        // The re-sent call passes through the connectivity check again and shows
                        // the progress dialog again.
                        getOrderDetails(pendingInput);

                    } else
                    {

                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", throwable.getMessage());

                    }

                }
            });

        } else
        {

            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));

        }


    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The toolbar Up arrow behaves like Back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Asks for confirmation, then wipes the same stored login data as an expired session, opens
     * LoginActivity on a fresh task and finishes this screen; No leaves everything as it is.
     */
    private void showLogoutDialog()
    {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.logout_alert))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {

                        Preferences.getIns().setRememberGC(activity, false);
                        Preferences.getIns().setAccessToken(activity, "");
                        Preferences.getIns().setLoginResponse(activity, null);
                        Preferences.getIns().setLoginType(activity, "");
                        Intent refresh = new Intent(activity, LoginActivity.class);
                        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(refresh);
                        finish();

                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    /**
     * Sends the completed receipt. A first timeout re-sends the same request object once, so the
     * retry carries the same photos, officer and stock list; a second asks the user to retry.
     */
    private void submitDetails(final StockReceiveRequest stockReceiveRequest)
    {

        // Same connectivity gate as the loads: offline, only a toast is shown and nothing is sent.
        if (HFAUtils.isOnline(activity))
        {

            SPSProgressDialog.showProgressDialog(activity);

            // Unlike the two loads, this call has no separate branch for 401 or 403; every
            // unsuccessful code goes to the error-body path.
            RestAdapter.createService(ApiCall.class, activity).submitReceivedStock(stockReceiveRequest).enqueue(new Callback<TrainingResponse>()
            {
                @Override
                public void onResponse(Call<TrainingResponse> call, Response<TrainingResponse> response)
                {
                    SPSProgressDialog.dismissProgressDialog();

                    if (response.isSuccessful())
                    {

                        Log.d("onResponse() - Response", response.body().toString());

                        // On success the server message is shown in a dialog that only OK closes;
                        // OK opens AWCDashBoardActivity with FLAG_ACTIVITY_CLEAR_TOP, closing the
                        // activities above it when it is already in the task.
                        if (response.body().getSuccess())
                        {
                            new MaterialAlertDialogBuilder(PendingOrderDetailsActivity.this, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(response.body().getMessage()).setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {

                                            Intent intent = new Intent(PendingOrderDetailsActivity.this, AWCDashBoardActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);

                                        }
                                    })

                                    .show();

                        } else
                        {

                            // A false success flag shows the server message and leaves the summary
                            // dialog open for another try.
                            HFAUtils.showToast(activity, response.body().getMessage());

                        }

                    } else
                    {

                        try
                        {
                            /*Handle different
                             * http status codes*/
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));

                        } catch (Exception exception)
                        {
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                            Log.d("Server_Error_Exception", String.valueOf(exception.getMessage()));
                        }

                    }
                }

                @Override
                public void onFailure(Call<TrainingResponse> call, Throwable throwable)
                {

                    // On a timeout the progress dialog is closed and HFAUtils.askToResend receives
                    // a callback that calls submitDetails again with the same request object,
                    // photos and stock list included; this path does not use timeoutRetried.
                    if (throwable instanceof SocketTimeoutException)
                    {

                        SPSProgressDialog.dismissProgressDialog();
                        HFAUtils.askToResend(activity, () -> submitDetails(stockReceiveRequest));

                    } else
                    {

                        // Any other failure only asks the user to retry.
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", throwable.getMessage());

                    }

                }
            });

        } else
        {

            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));

        }


    }

    /**
     * Builds a new full-screen summary dialog on each call and finds its views into the fields
     * again, so later lookups reach the newest dialog. The photo Base64 strings and the chosen
     * officer are fields and are not reset here, so they carry over when the dialog is opened
     * again.
     */
    private void showAddedDispatches()
    {
        dialog_view = new Dialog(activity, R.style.DialogFullscreen);
        dialog_view.setContentView(R.layout.dg_view_stock_received_new);

        dialog_view.show();

        img_cancel_view = dialog_view.findViewById(R.id.im_cancel_view);
        rv_view_stocks = dialog_view.findViewById(R.id.rv_view_stocks);
        btn_submit_dailog = dialog_view.findViewById(R.id.btn_submit_dailog);

        btnAddAnother = dialog_view.findViewById(R.id.btnAddAnother);

        llReceived = dialog_view.findViewById(R.id.llReceived);
        llVehicleImage = dialog_view.findViewById(R.id.llVehicleImage);
        stockImage = dialog_view.findViewById(R.id.stockImage);
        vehicleImage = dialog_view.findViewById(R.id.vehicleImage);
        cvCDPO = dialog_view.findViewById(R.id.cvCDPO);
        cvCDPOAuthentication = dialog_view.findViewById(R.id.cvCDPOAuthentication);
        cvStockPointInchrg = dialog_view.findViewById(R.id.cvStockPointInchrg);
        tvCDPOName = dialog_view.findViewById(R.id.tvCDPOName);
        tvCdpoAuthentication = dialog_view.findViewById(R.id.tvCdpoAuthentication);
        tvSockInchrgAuth = dialog_view.findViewById(R.id.tvSockInchrgAuth);

        rv_view_stocks.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given submitAnswersList itself, the same list the request sends.
        StockReceivedAdapter itemAdapter = new StockReceivedAdapter(this, submitAnswersList);
        rv_view_stocks.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();

        img_cancel_view.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog_view.dismiss();
            }
        });

        // The close icon is hidden; btnAddAnother is the button that closes the dialog.
        img_cancel_view.setVisibility(View.GONE);

        // Checks run in a fixed order and stop at the first that fails: stock photo, vehicle
        // photo, officer chosen, officer check, in-charge UID present, in-charge check. Most
        // alerts start the missing step from their OK button.
        btn_submit_dailog.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // With the vehicle photo taken but no stock photo, this alert still comes first,
                // and its OK opens the camera for the stock photo.
                if (TextUtils.isEmpty(topProfileBase64))
                {
                    new MaterialAlertDialogBuilder(PendingOrderDetailsActivity.this, R.style.MaterialAlertDialog_Rounded)
                            .setTitle(getResources().getString(R.string.note))
                            .setMessage(getResources().getString(R.string.capture_received_stock_photograph)).
                            setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    captureImage(1);
                                }
                            })

                            .show();
                    return;
                } else if (TextUtils.isEmpty(vehicleImageBase64))
                {

                    new MaterialAlertDialogBuilder(PendingOrderDetailsActivity.this, R.style.MaterialAlertDialog_Rounded)
                            .setTitle(getResources().getString(R.string.note))
                            .setMessage(getResources().getString(R.string.capture_vehicle_photograph)).
                            setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    captureImage(2);
                                }
                            })

                            .show();
                    return;

                } else if (TextUtils.isEmpty(tvCDPOName.getText().toString()) && cvCDPO.getVisibility() == View.VISIBLE)

                {

                    // The officer steps count only while their cards are visible; when
                    // getAuthenticationList finds no officer it hides both cards and these checks
                    // pass. OK here runs the same lookup as tapping cvCDPO.
                    new MaterialAlertDialogBuilder(PendingOrderDetailsActivity.this, R.style.MaterialAlertDialog_Rounded)
                            .setTitle(getResources().getString(R.string.note))
                            .setMessage(tvCDPOName.getHint().toString()).
                            setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {

                                    MastersRequest mastersRequest = new MastersRequest();
                                    mastersRequest.setAwcCode("" + loginResponse.getAWCCODE());
                                    mastersRequest.setMonth(selectedMonth);
                                    mastersRequest.setYear(selectedYear);

                                    getAuthenticationList(mastersRequest);
                                    dialog.dismiss();

                                }
                            })

                            .show();

                    return;
                } else if (TextUtils.isEmpty(tvCdpoAuthentication.getText().toString()) && cvCDPOAuthentication.getVisibility() == View.VISIBLE)

                {
                    // OK starts DeviceSelection for the chosen officer's UID with request code
                    // 1001; onActivityResult fills or clears tvCdpoAuthentication from the result.
                    new MaterialAlertDialogBuilder(PendingOrderDetailsActivity.this, R.style.MaterialAlertDialog_Rounded)
                            .setTitle(getResources().getString(R.string.note))
                            .setMessage(getResources().getString(R.string.off_authentication_alert)).
                            setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    Intent mIntent = new Intent(PendingOrderDetailsActivity.this, DeviceSelection.class);
                                    mIntent.putExtra("AADHAAR_NO", selectedAuthenticatedUID);
                                    mIntent.putExtra("1234", 178);
                                    startActivityForResult(mIntent, 1001);
                                    dialog.dismiss();
                                }
                            })

                            .show();
                    return;
                }

                else if (loginResponse.getUIDNUM() == null || TextUtils.isEmpty("" + loginResponse.getUIDNUM()) )

                {
                    // The null test comes first because "" + null gives "null", which
                    // TextUtils.isEmpty does not treat as empty.
                    new MaterialAlertDialogBuilder(PendingOrderDetailsActivity.this, R.style.MaterialAlertDialog_Rounded)
                            .setTitle(getResources().getString(R.string.note))
                            .setMessage(getResources().getString(R.string.incharge_registration_alert)).
                            setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    dialog.dismiss();
                                }
                            })

                            .show();
                    return;
                }

                else if (TextUtils.isEmpty(tvSockInchrgAuth.getText().toString()) )

                {
                    // The in-charge check uses the login UID and request code 2514, which
                    // onActivityResult maps to tvSockInchrgAuth.
                    new MaterialAlertDialogBuilder(PendingOrderDetailsActivity.this, R.style.MaterialAlertDialog_Rounded)
                            .setTitle(getResources().getString(R.string.note))
                            .setMessage(getResources().getString(R.string.inch_authentication_alert)).
                            setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {

                                    Intent mIntent = new Intent(PendingOrderDetailsActivity.this, DeviceSelection.class);
                                    mIntent.putExtra("AADHAAR_NO", ""+loginResponse.getUIDNUM());
                                    mIntent.putExtra("1234", 178);
                                    startActivityForResult(mIntent, 2514);
                                    dialog.dismiss();

                                }
                            })

                            .show();
                    return;

                }

                else

                    {

                    // All checks passed: district, stock point, project, sector and centre codes
                    // and the mobile number come from the login stored in Preferences.
                    StockReceiveRequest request = new StockReceiveRequest();
                    request.setDistrictId(Preferences.getIns().getLoginResponse(PendingOrderDetailsActivity.this).getDISTCODE());
                    request.setStockPointId(Preferences.getIns().getLoginResponse(PendingOrderDetailsActivity.this).getSTOCKPOINTCODE());
                    request.setProjectId(Preferences.getIns().getLoginResponse(PendingOrderDetailsActivity.this).getPROJECTCODE());
                    request.setSectorId(Preferences.getIns().getLoginResponse(PendingOrderDetailsActivity.this).getSECTORCODE());
                    request.setAwcId(Preferences.getIns().getLoginResponse(PendingOrderDetailsActivity.this).getAWCCODE());
                    // These are the intent values unless setNormalPicker replaced them.
                    request.setMonth(selectedMonth);
                    request.setYear(selectedYear);
                    request.setVehicleNumber(selectedVehicleNo);
                    request.setVerifiedOfficerName(selectedAuthenticatedName);
                    request.setVerifiedOfficerUid(selectedAuthenticatedUID);
                    // The officer type field carries the chosen officer's ID.
                    request.setVerificationOfficerType(selectedAuthenticatedID);
                    request.setInsertedBy(Preferences.getIns().getLoginResponse(activity).getMOBILENUMBER());
                    request.setStockReceivedImage(topProfileBase64);
                    request.setVechicleImage(vehicleImageBase64);
                    request.setVerificationOfficerReason("");
                    // Empty strings here when no location has arrived yet.
                    request.setLatitude(lat);
                    request.setLongitude(lng);
                    request.setUniqueId(selectedTransactionID);

                    request.setStockList(submitAnswersList);

                    // isAuthenticated reflects whether an officer with a UID was chosen, "0" for
                    // none and "1" otherwise; the biometric results are enforced only through the
                    // text checks above.
                    if (TextUtils.isEmpty(selectedAuthenticatedUID)) {

                        request.setIsAuthenticated("0");
                    } else {
                        request.setIsAuthenticated("1");
                    }


                    submitDetails(request);

                }
            }
        });
        // Closes the summary dialog; the collected lines, photos and officer stay in their fields.
        btnAddAnother.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog_view.dismiss();
            }
        });

        // Tapping either photo tile starts the camera: type 1 for the stock photo, type 2 for the
        // vehicle photo.
        llReceived.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                captureImage(1);

            }
        });

        llVehicleImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                captureImage(2);

            }
        });

        // Loads the officer list for this centre, month and year; a non-empty result opens the
        // choice dialog.
        cvCDPO.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                MastersRequest mastersRequest = new MastersRequest();
                mastersRequest.setAwcCode("" + loginResponse.getAWCCODE());
                mastersRequest.setMonth(selectedMonth);
                mastersRequest.setYear(selectedYear);

                getAuthenticationList(mastersRequest);

            }
        });
           // The officer check starts only after an officer is chosen; otherwise the tvCDPOName
           // hint is shown as a toast.
           cvCDPOAuthentication.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (!TextUtils.isEmpty(tvCDPOName.getText().toString()))

                {
                    Intent mIntent = new Intent(PendingOrderDetailsActivity.this, DeviceSelection.class);
                    mIntent.putExtra("AADHAAR_NO", selectedAuthenticatedUID);
                    mIntent.putExtra("1234", 178);
                    startActivityForResult(mIntent, 1001);
                } else
                {

                    HFAUtils.showToast(activity, tvCDPOName.getHint().toString());
                }

            }
        });

           // Starts the in-charge check with the login UID straight away, without the UID presence
           // test the submit gate makes.
           cvStockPointInchrg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                    Intent mIntent = new Intent(PendingOrderDetailsActivity.this, DeviceSelection.class);
                    mIntent.putExtra("AADHAAR_NO", ""+loginResponse.getUIDNUM());
                    mIntent.putExtra("1234", 178);
                    startActivityForResult(mIntent, 2514);


            }
        });

    }

    /**
     * Prepares a file for the camera and launches it; type 1 or 2 picks the request code, and any
     * other value prepares the file without launching. On Q and later a MediaStore image row is
     * inserted under a DCIM subfolder and its URI is the camera target, while photoFile is set to
     * a path built from the same folder and name with .jpg, because onActivityResult compresses
     * from photoFile, not from the URI.
     */
    private void captureImage(int type)
    {
        try
        {

            // Names come from generateFileName, so two captures within the same second get the
            // same name.
            String fileName = generateFileName();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                /********************************************************************/
                resolver = getContentResolver();
                contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/YSRSP_SP");
                contentValues.put(MediaStore.Images.ImageColumns.TITLE, fileName);
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

                tempUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Log.e("filename: ", fileName);
                Log.e("mUri: ", tempUri.toString());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {

                    // photoFile is only replaced when this folder exists or can be created;
                    // otherwise it keeps its earlier value.
                    File file = new File("/storage/emulated/0/DCIM/YSRSP_SP/");
                    if (!file.exists())
                    {

                        if (!file.mkdir())
                        {
                        }

                    }
                    if (file.exists())
                    {

                        String filename = "/storage/emulated/0/DCIM/YSRSP_SP/" + fileName + ".jpg";
                        photoFile = new File(filename);
                    }

                }

            } else
            {

                // Below Q the file lives in a folder at the external storage root, is named by the
                // current time in milliseconds, and is created empty before the camera writes into
                // it.
                File file = new File(Environment.getExternalStorageDirectory(), "YSRSP_SP");
                if (!file.isDirectory())
                    file.mkdirs();

                if (!file.exists())
                    file.mkdirs();


                photoFile = new File(file.getPath() + "/" + System.currentTimeMillis() + ".jpg");
                photoFile.getParentFile().mkdirs();
                photoFile.createNewFile();
                Log.e("photoFile", "" + photoFile);

                tempUri = Uri.fromFile(photoFile);

            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Sets the image file output to the file created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {

                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            {

                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile fails.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "com.ap.anganwadi.provider", photoFile));

            } else
            {

                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);

            }

            if (type == 1)
            {

                startActivityForResult(intent, TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME);
            }

            if (type == 2)
            {

                startActivityForResult(intent, VEHICLE_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME);

            }


        } catch (IOException e)
        {
            // An I/O failure while creating the file is only printed, and no camera is launched.
            e.printStackTrace();
        }

    }

    /**
     * Builds the capture name from the current time down to the second in yyyy-MM-dd-HH-mm-ss
     * form, so captures within one second share a name.
     */
    private String generateFileName()
    {

        String fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        fileName = fileName.replace(" ", "");
        return fileName;
    }

    /**
     * Reads the last known location into lat and lng and also stores them in Preferences. With no
     * location cached, location updates are requested and the first one is read again through
     * this method. The geocoded address is only logged.
     */
    private void getDeviceLocation()
    {

       /*
        * Get the best and most recent location of the device,
        * which may be null in rare
        * cases when a location is not available. *
        * */
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // The last known location arrives asynchronously on this listener; a failed task only
        // shows a toast.
        mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>()
        {
            @Override
            public void onComplete(Task<Location> task)
            {
                if (task.isSuccessful())
                {

                    mLastKnownLocation = task.getResult();

                    // With no location cached yet, location updates are requested; the first one
                    // is cached and read again.
                    if (mLastKnownLocation == null)
                    {

                        final LocationRequest locationRequest = LocationRequest.create();
                        // Updates every 10 seconds, at most every 5, with high accuracy; only the
                        // first is used before the callback removes itself.
                        locationRequest.setInterval(10000);
                        locationRequest.setFastestInterval(5000);
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                        locationCallback = new LocationCallback()
                        {
                            @Override
                            public void onLocationResult(LocationResult locationResult)
                            {
                                super.onLocationResult(locationResult);
                                if (locationResult == null)
                                {
                                    return;
                                }
                                mLastKnownLocation = locationResult.getLastLocation();
                                // The callback is removed first so later updates do not call in
                                // again; getDeviceLocation then runs again and reads the location
                                // through getLastLocation.
                                mFusedLocationProviderClient.removeLocationUpdates(this);
                                getDeviceLocation();
                            }
                        };

                        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);

                        return;
                    }

                    /*
                     * Check that a geocoder is available; without one only the address lookup
                     * below fails, and the coordinates are still kept.
                     * */

                    if (!Geocoder.isPresent())
                    {
                        // Without a geocoder only this toast is shown; the coordinates below are
                        // still stored.
                        Toast.makeText(PendingOrderDetailsActivity.this, "No Geo Coder Available", Toast.LENGTH_LONG).show();
                    }


                    if (mLastKnownLocation != null)
                    {
                        currentLatLng = new LatLng(mLastKnownLocation.getLatitude(),
                                mLastKnownLocation.getLongitude());

                        // String.valueOf of the doubles, so a latitude of 16.5 is stored and sent
                        // as "16.5".
                        lat = String.valueOf(currentLatLng.latitude);
                        lng = String.valueOf(currentLatLng.longitude);

                        Log.d("Latitude", lat);
                        Log.d("Longitude", lng);

                        // The same strings are also kept in Preferences.
                        Preferences.getIns().setLatitude(activity, "" + lat);
                        Preferences.getIns().setLongitude(activity, "" + lng);
                        // Get just a single address

                        try
                        {
                            // An I/O error leaves addresses as it was after any earlier lookup, so
                            // the log below can show an older address.
                            addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);
                        } catch (IOException e)
                        {
                            // Catch network or other I/O problems
                            e.printStackTrace();
                        }
                        // Only the first address is used, and only for logging; it is neither
                        // shown nor sent.
                        if (addresses != null && addresses.size() > 0)
                        {
                            String city = addresses.get(0).getLocality();
                            String state = addresses.get(0).getAdminArea();
                            String country = addresses.get(0).getCountryName();

                            String postalCode = addresses.get(0).getPostalCode();

                            String streetName = addresses.get(0).getFeatureName();

                            Log.d("Geo_Address", streetName + "," + city + "," + state + "," + country + "," + postalCode);


                        }

                    }
                } else
                {
                    Toast.makeText(PendingOrderDetailsActivity.this, "unable to get last location", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true only when both location permissions and the camera permission are granted.
     * Otherwise it requests the missing ones under REQUEST_MULTIPLE_PERMISSIONS and returns false,
     * and the answer arrives later in onRequestPermissionsResult.
     */
    private boolean isRequiredPermissionsAdded()
    {

        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA
        };

        List<String> listPermissionsNeeded = new ArrayList<String>();
        for (String p : PERMISSIONS)
        {
            int result = ContextCompat.checkSelfPermission(activity, p);
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty())
        {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case REQUEST_MULTIPLE_PERMISSIONS:

                // An empty result array skips the logging and the location lookup below.
                if (grantResults.length > 0)
                {
                    // The location is looked up once, and only while the location permission is
                    // held.
                    for (int i = 0; i < permissions.length; i++)
                    {

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        {
                            Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is granted.");

                        } else
                        {
                            Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is denied.");

                        }
                    }
                    // The location is read when location access is now held, whatever happened to
                    // the camera permission.
                    if (HFAUtils.hasLocationPermission(activity))
                    {
                        getDeviceLocation();
                    }

                }


                break;

            default:


        }

    }

    /**
     * Opens a list dialog; only type 8, the officer list, fills it, so any other value shows the
     * dialog with no header text set and no adapter.
     */
    private void showDialogWithList(int type)

    {


        try
        {
            final Dialog dialog = new Dialog(activity, R.style.RoundedCornerDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_with_list);

            TextView tv_selecion_header = dialog.findViewById(R.id.tv_selecion_header);


            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            final EditText et_search = dialog.findViewById(R.id.et_search);


            // The search box is hidden, so the officer list is never filtered.
            et_search.setVisibility(View.GONE);

            lv_data = dialog.findViewById(R.id.list_selection);

            if (type == 8)
            {

                tv_selecion_header.setText(getResources().getString(R.string.select_verification_officer));

                AuthenticationAdapter adapter_pros = new AuthenticationAdapter(activity);
                adapter_pros.addAllItems(authenticationList);
                lv_data.setAdapter(adapter_pros);
                lv_data.setOnItemClickListener((parent, view, index, id) ->
                {
                    if (parent == lv_data)
                    {
                        // Guards against an index past the adapter's count before the item is
                        // read.
                        if (index < parent.getCount())
                        {

                            Log.d("Selected_Position", String.valueOf(index));

                            com.ap.anganwadi.model.verify_officer.Result item = (com.ap.anganwadi.model.verify_officer.Result) parent.getItemAtPosition(index);

                            // Picking an officer stores name, UID, designation and ID; tvCDPOName
                            // shows the designation, and both check texts are cleared, so after
                            // any new pick the officer and the in-charge must both be checked
                            // again.
                            selectedAuthenticatedName = item.getEmpName();
                            selectedAuthenticatedUID = item.getUidNum();
                            selectedAuthenticatedDesignation = item.getDesignation();
                            selectedAuthenticatedID = item.getID();

                            tvCDPOName.setText(selectedAuthenticatedDesignation);
                            tvCdpoAuthentication.setText("");
                            tvSockInchrgAuth.setText("");
                            dialog.cancel();
                        }


                    }
                });


                HFAUtils.hideKeyboard(activity);


            }


            dialog.setCancelable(true);

            dialog.show();
        }

        catch (Exception e)
        {
            // Any failure while building the dialog is only printed and no dialog appears.
            System.out.print("Exception.........." + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed capture matches no branch, leaving the earlier photo Base64 in
        // place. For the stock photo, photoFile is shrunk to fit 350 by 250 as WEBP at quality 75
        // into the public Pictures folder.
        if (resultCode == RESULT_OK && requestCode == TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME)
        {
            Compressor mCompressor;
            mCompressor = new Compressor(this);
            Log.e("photoFile2: ", "" + photoFile);

            try
            {
                compressedImage = new Compressor(PendingOrderDetailsActivity.this)
                        .setMaxWidth(350)
                        .setMaxHeight(250)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(photoFile);
            } catch (IOException e)
            {
                e.printStackTrace();
            }


            try
            {

                // The compressed file is decoded again and re-encoded as PNG at quality 100, so
                // the Base64 sent is PNG. Base64.DEFAULT inserts line breaks.
                Bitmap bitmap = new Compressor(PendingOrderDetailsActivity.this).compressToBitmap(compressedImage);

                stockImage.setImageBitmap(bitmap);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                topProfileBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                Log.d("Start Image base 64--", "Start Image base 64--" + topProfileBase64);

            } catch (IOException e)
            {
                Toast.makeText(this, "Exception :" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }


        }

        else if (resultCode == RESULT_OK && requestCode == VEHICLE_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME)
        {
            // Same steps as for the stock photo, but the preview goes to vehicleImage and the
            // Base64 to vehicleImageBase64.
            Compressor mCompressor;
            mCompressor = new Compressor(this);
            Log.e("photoFile2: ", "" + photoFile);

            try
            {
                compressedImage = new Compressor(PendingOrderDetailsActivity.this)
                        .setMaxWidth(350)
                        .setMaxHeight(250)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToFile(photoFile);
            } catch (IOException e)
            {
                e.printStackTrace();
            }


            try
            {

                Bitmap bitmap = new Compressor(PendingOrderDetailsActivity.this).compressToBitmap(compressedImage);

                vehicleImage.setImageBitmap(bitmap);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                vehicleImageBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                Log.d("Start Image base 64--", "Start Image base 64--" + vehicleImageBase64);

            } catch (IOException e)
            {
                Toast.makeText(this, "Exception :" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }


        }

        else if (requestCode == 1001)
        {
            // Result of the officer check from DeviceSelection: OK writes the completion text the
            // submit gate looks for, and anything else clears it so the gate asks again.
            if (resultCode == RESULT_OK)
            {


                tvCdpoAuthentication.setText("BIO-Auth Completed Successfully");

            } else
            {
                tvCdpoAuthentication.setText("");
            }
        }

        else if (requestCode == 2514)
        {
            // Same handling for the in-charge check, which fills or clears tvSockInchrgAuth.
            if (resultCode == RESULT_OK)
            {


                tvSockInchrgAuth.setText("BIO-Auth Completed Successfully");

            } else
            {
                tvSockInchrgAuth.setText("");
            }
        }


    }

    /**
     * Runs on every return to the screen. With GPS off, a non-cancelable dialog blocks the screen.
     * With GPS back on, the dialog closes and the location is fetched again if the location
     * permission is held; permissions are asked for once, from onCreate.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is tested, so the dialog appears with GPS off even if other
        // location providers are on.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            showLocationNotFoundDialog();
        } else
        {
            if (locationNotFoundDialog.isShowing())
            {
                locationNotFoundDialog.dismiss();
            }

            // Each resume with GPS on requests the location again when permission is held.
            if (HFAUtils.hasLocationPermission(activity))
            {
                getDeviceLocation();

            }


        }


    }

    /**
     * Reuses the single dialog created in onCreate and sets its layout again on each call; it
     * cannot be cancelled, and its OK button opens the system location settings.
     */
    private void showLocationNotFoundDialog()
    {

        try
        {

            locationNotFoundDialog.setContentView(R.layout.dialog_location_not_found);
            locationNotFoundDialog.setCancelable(false);
            TextView tv_Alert = locationNotFoundDialog.findViewById(R.id.tv_Alert);
            Button btnOk = locationNotFoundDialog.findViewById(R.id.btnOk);


            locationNotFoundDialog.show();
            btnOk.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                }
            });


        } catch (Exception e)
        {
            System.out.print("Exception.........." + e.getMessage());
        }


    }
    /*Check Authentication List*/


    private void getAuthenticationList(final MastersRequest mastersRequest)
    {

        // Loads the officers for the centre, month and year. A non-empty result opens the choice
        // dialog; an empty one, or a false success flag, hides the officer cards, which turns off
        // the officer checks in the submit gate. Expired sessions and error bodies are handled as
        // in getOrderDetails.
        if (HFAUtils.isOnline(activity))
        {

            SPSProgressDialog.showProgressDialog(activity);

            RestAdapter.createService(ApiCall.class, activity).getAuthenticationList(mastersRequest).enqueue(new Callback<VerifyOfficerResponse>()
            {
                @Override
                public void onResponse(Call<VerifyOfficerResponse> call, Response<VerifyOfficerResponse> response)
                {
                    SPSProgressDialog.dismissProgressDialog();

                    if (response.isSuccessful())
                    {

                        Log.d("onResponse() - Response", response.body().toString());

                        if (response.body().getSuccess())
                        {

                            authenticationList = response.body().getResult();

                            if (authenticationList != null && authenticationList.size() > 0)
                            {

                                showDialogWithList(8);

                            }
                            else
                            {

                                    // A null or empty result is replaced by an empty list, so
                                    // later code can use it without a null test.
                                    authenticationList = new ArrayList<>();
                                    cvCDPO.setVisibility(View.GONE);
                                    cvCDPOAuthentication.setVisibility(View.GONE);
                            }

                        } else
                        {

                            // The old list is emptied as well before the server message is shown.
                            authenticationList.clear();
                            cvCDPO.setVisibility(View.GONE);
                            cvCDPOAuthentication.setVisibility(View.GONE);

                            HFAUtils.showToast(activity, response.body().getMessage());

                        }

                    } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == 0)
                    {

                        HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                        Preferences.getIns().setRememberGC(activity, false);
                        Preferences.getIns().setAccessToken(activity, "");
                        Preferences.getIns().setLoginResponse(activity, null);
                        Preferences.getIns().setLoginType(activity, "");
                        Intent refresh = new Intent(activity, LoginActivity.class);
                        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(refresh);

                    } else
                    {

                        try
                        {
                            /*Handle different
                             * http status codes*/
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));

                        } catch (Exception exception)
                        {
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                            Log.d("Server_Error_Exception", String.valueOf(exception.getMessage()));
                        }

                    }
                }

                @Override
                public void onFailure(Call<VerifyOfficerResponse> call, Throwable throwable)
                {

                    // A first timeout re-sends the same request once; any other failure, or a
                    // second timeout, dismisses the progress dialog and asks the user to retry.
                    if (throwable instanceof SocketTimeoutException && !timeoutRetried)
                    {

                        // Shares timeoutRetried with getOrderDetails, so across both loads only
                        // one timeout is retried automatically.
                        timeoutRetried = true;
                        getAuthenticationList(mastersRequest);

                    } else
                    {

                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", throwable.getMessage());

                    }

                }
            });

        } else
        {

            // Offline, only a toast is shown and the officer cards keep their current visibility.
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));

        }


    }


}
