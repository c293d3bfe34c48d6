/*
 * Runs an offline milk-distribution screen for the centre whose AWC code comes from the saved
 * login. On first offline use it downloads that centre's beneficiaries and current stock batches
 * into Room, then lists the stored beneficiaries, and it uploads distribution records saved on the
 * device. The download is a chain: getBeneficiariesList saves beneficiaries; that save calls
 * getCurrentStocks; the stock save sets the master-data flag in Preferences and reloads the list,
 * so later visits read Room only. Two cards switch between the beneficiaries list and the stored
 * records, and a tapped beneficiary opens OffStockDispatchActivity. The submit button sends each
 * loaded record in its own request, deletes accepted ones and counts acceptances against the
 * loaded total.
 */
package com.ap.anganwadi.offline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.anganwadi.R;
import com.ap.anganwadi.adapters.AnganwadisListAdapter;
import com.ap.anganwadi.adapters.OffBeneficiariesAdapter;
import com.ap.anganwadi.adapters.OffRecordsAdapter;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.model.ben_distribution.StockDistributionRequest;
import com.ap.anganwadi.model.current_stock.StockPointCurrentStockResponse;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.model.responses.TrainingResponse;
import com.ap.anganwadi.model.responses.benf.BeneficiaryDetailsResponse;
import com.ap.anganwadi.room.BeneficiaryDetails;
import com.ap.anganwadi.room.CurrentStockDetails;
import com.ap.anganwadi.room.MyDatabase;
import com.ap.anganwadi.room.StockDistributionDetails;
import com.ap.anganwadi.utils.HFAUtils;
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's callback interface, so a tapped beneficiary row arrives in
 * onHandleSelection.
 */
public class OfflineActivity extends AppCompatActivity implements
        OffBeneficiariesAdapter.CallbackInterface {

    private static final String TAG = OfflineActivity.class.getSimpleName();
    /**
     * Holds this instance so anonymous listeners and callbacks can reach the activity and its
     * fields.
     */
    OfflineActivity activity;
    /**
     * Set only while a location-update request is pending; the callback unregisters itself after
     * its first result.
     */
    private LocationCallback locationCallback;
    /**
     * Login result read from Preferences in onCreate. It supplies the AWC code for both download
     * requests and the AWC name shown in tvStockPoint.
     */
    private com.ap.anganwadi.model.newresponses.otpverify.Result loginResponse;
    @BindView(R.id.svBeneficiaries)
    ConstraintLayout svBeneficiaries;
    @BindView(R.id.rvBenList)
    RecyclerView rvBeneficiariesList;
    AnganwadisListAdapter anganwadisListAdapter;
    /**
     * Created in onCreate with the default locale and used in getDeviceLocation to reverse-geocode
     * the current position.
     */
    Geocoder geocoder;
    LatLng currentLatLng;
    /**
     * Result of the latest reverse-geocode lookup; only its first entry is read, and only for
     * logging.
     */
    List<Address> addresses;
    @BindView(R.id.cvOfflineRecords)
    CardView cvOfflineRecords;
    @BindView(R.id.cvStockDistribution)
    CardView cvStockDistribution;
    @BindView(R.id.tvOfflineRecords)
    TextView tvOfflineRecords;
    @BindView(R.id.tvStockDistribution)
    TextView tvStockDistribution;
    @BindView(R.id.cvStockMonth)
    MaterialCardView cvStockMonth;
    @BindView(R.id.tvStockPoint)
    TextView tvStockPoint;
    /**
     * Request code that ties the OffStockDispatchActivity launch in onHandleSelection to the
     * reload in onActivityResult.
     */
    private int REQUEST_CODE_FOR_DISTRIBUTE = 254;
    @BindView(R.id.tvStockMonth)
    TextView tvStockMonth;
    String imei = "";
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 101;
    /**
     * Request code for the permission batch asked for in isRequiredPermissionsAdded;
     * onRequestPermissionsResult ignores answers carrying any other code.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 123;
    private String geoAddress = "";

    /**
     * Latest coordinates as String.valueOf text of the doubles, also written to Preferences by
     * getDeviceLocation.
     */
    String lat = "", lng = "";
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private Location mLastKnownLocation;
    /**
     * Full-screen dialog created once in onCreate and reused whenever onResume finds GPS off.
     */
    private Dialog locationNotFoundDialog;
    @BindView(R.id.imageLogOut)
    ImageView imageLogOut;
    /**
     * Month and year taken from the launching intent. They go into every download request and are
     * passed on to the dispatch screen, and they stay empty strings when the extras are missing or
     * empty.
     */
    String selectedMonth = "";
    /**
     * Written only by the month picker and only shown in tvStockMonth; no request reads these two
     * fields.
     */
    String selectedStockMonth = "";
    String selectedYear = "";
    String selectedStockYear = "";
    private List<com.ap.anganwadi.model.dash_board_counts.Result> dashBoardCounts;
    /**
     * Last beneficiary result from the server; the screen's list is filled from the Room copy, not
     * from this list.
     */
    private List<com.ap.anganwadi.model.responses.benf.Result> beneficiariesList = new ArrayList<>();
    /**
     * Last stock batch result from the server; only the Room copy made from it is kept beyond the
     * download.
     */
    private List<com.ap.anganwadi.model.current_stock.Result> batchesList = new ArrayList<>();
    /**
     * Download dialog built by showProgressDialog. Each call replaces it, and the download and
     * save callbacks dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Room database opened in onCreate; every background load, insert and delete in this class
     * goes through it.
     */
    private MyDatabase db;
    @BindView(R.id.tvStockReceivedCount)
    TextView tvStockReceivedCount;
    /**
     * Records loaded from Room by getOfflineRecords. The submit button iterates this list, and
     * each accepted record is removed from it.
     */
    private List<StockDistributionDetails> offLineRecords = new ArrayList<>();
    private boolean isSubmitted = false;
    // Set once a timed-out request has been sent again; the next timeout is not retried.
    private boolean timeoutRetried;
    /**
     * Counts records the server accepted during the current submit pass. It is compared against
     * offLineRecordsSize and reset to 0 when the success dialog is confirmed or the records are
     * loaded again.
     */
    private int resultCount = 0;
    /**
     * Record count at the last getOfflineRecords load. Accepted records do not reduce it, so it
     * stays the target for resultCount. Example: with 3 records loaded and one rejected,
     * resultCount stops at 2; a later submit of the remaining record raises it to 3 and shows the
     * success dialog.
     */
    private int offLineRecordsSize = 0;
    @BindView(R.id.rvOfflineRecordsList)
    RecyclerView rvOfflineRecordsList;
    /**
     * Adapter for the stored distribution records; accepted records are removed from it one at a
     * time during a submit.
     */
    OffRecordsAdapter offRecordsAdapter;
    OffBeneficiariesAdapter offBeneficiariesAdapter;
    @BindView(R.id.svOfflineRecords)
    ConstraintLayout svOfflineRecords;
    /**
     * Looked up with findViewById in onCreate, not bound by ButterKnife.
     */
    ExtendedFloatingActionButton btnSubmitOffRecords;
    @BindView(R.id.llOrderLabels)
    LinearLayout llOrderLabels;
    @BindView(R.id.llNoBeneficiaries)
    LinearLayout llNoBeneficiaries;
    @BindView(R.id.llNoOfflineRecords)
    LinearLayout llNoOfflineRecords;


    /**
     * Binds views and adapters, reads the login and the MONTH and YEAR extras, opens the database
     * and starts the first beneficiaries load. Stored distribution records are not read here; only
     * a tap on cvOfflineRecords loads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        makeFullScreenActivity();
        setContentView(R.layout.activity_offline);
        // Fills every @BindView field. None of those views may be touched before this call.
        ButterKnife.bind(this);
        activity = this;
        loginResponse = Preferences.getIns().getLoginResponse(activity);


        // The adapter receives this activity as its CallbackInterface, so row taps reach
        // onHandleSelection.
        offBeneficiariesAdapter = new OffBeneficiariesAdapter(this);
        rvBeneficiariesList.setLayoutManager(new LinearLayoutManager(this));
        rvBeneficiariesList.setAdapter(offBeneficiariesAdapter);

        btnSubmitOffRecords = findViewById(R.id.btnSubmitOffRecords);

        offRecordsAdapter = new OffRecordsAdapter(this);
        rvOfflineRecordsList.setLayoutManager(new LinearLayoutManager(this));
        rvOfflineRecordsList.setAdapter(offRecordsAdapter);

        // Hide the submit button while scrolling, show it again once scrolling stops
        rvOfflineRecordsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Hides the button on any downward scroll, and on an upward scroll while it is
                // shown.
                if (dy > 0 || dy < 0 && btnSubmitOffRecords.isShown()) {
                    btnSubmitOffRecords.hide();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops, the button is given the slide_down animation and shown
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setAnimation(activity, R.anim.slide_down, btnSubmitOffRecords);
                    btnSubmitOffRecords.show();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Falls back to the awc_not_available text when the login carries no AWC name.
        if (!TextUtils.isEmpty(loginResponse.getAWCNAME())) {
            tvStockPoint.setText(loginResponse.getAWCNAME());
        } else {
            tvStockPoint.setText(getResources().getString(R.string.awc_not_available));
        }


        locationNotFoundDialog = new Dialog(activity, R.style.DialogFullscreen);
        geocoder = new Geocoder(this, Locale.getDefault());

        // Location is read now only if all three permissions are already granted. Otherwise the
        // permission request goes out, and onRequestPermissionsResult reads the location after the
        // user answers.
        if (isRequiredPermissionsAdded()) {
            getDeviceLocation();
        }

        // A missing or empty extra leaves the field as an empty string.
        if (getIntent().hasExtra("MONTH") && (!TextUtils.isEmpty(getIntent().getStringExtra("MONTH")))) {
            selectedMonth = getIntent().getStringExtra("MONTH");
        }

        if (getIntent().hasExtra("YEAR") && (!TextUtils.isEmpty(getIntent().getStringExtra("YEAR")))) {
            selectedYear = getIntent().getStringExtra("YEAR");
        }

        // Must be opened before the loads below, since every Room task reads this field.
        db = MyDatabase.getAppDatabase(activity);

        // Shows month/year, for example MONTH 07 and YEAR 2021 give 07/2021; with neither extra
        // the text is only a slash.
        tvStockMonth.setText(activity.selectedMonth + "/" + activity.selectedYear);

        // The month card and its text are disabled here. Requests use selectedMonth and
        // selectedYear from the intent in any case.
        cvStockMonth.setEnabled(false);
        tvStockMonth.setEnabled(false);

        // Loading happens only when the login type is Offline, compared ignoring case. Without the
        // master-data flag the full download runs; with the flag set, the list comes straight from
        // Room.
        if (Preferences.getIns().getLoginType(activity).equalsIgnoreCase("Offline")) {
            if (!Preferences.getIns().getMasterDataSaved(activity)) {
                MastersRequest mastersRequest = new MastersRequest();
                // The AWC code is turned into text by concatenation with an empty string.
                mastersRequest.setAwcCode1("" + loginResponse.getAWCCODE());
                mastersRequest.setMonth(activity.selectedMonth);
                mastersRequest.setYear(activity.selectedYear);
                getBeneficiariesList(mastersRequest);
            } else {
                getBeneficiaryOfflineRecords();
            }
        }

        // Sends each loaded record in its own request. The requests run at the same time and their
        // callbacks arrive independently, so a rejection of one record does not stop the others.
        btnSubmitOffRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // offLineRecords is filled only by getOfflineRecords. Until the records card has
                // been opened, this branch always ends in the no_offline_data toast.
                if (offLineRecords != null && offLineRecords.size() > 0) {
                    // Retrofit delivers callbacks on the Android main thread, so none runs before
                    // this loop ends. Removing accepted records inside a callback therefore does
                    // not disturb the iteration.
                    for (StockDistributionDetails stockDetails : offLineRecords) {
                        // Copies the stored row into a request one field at a time. A column added
                        // to StockDistributionDetails is not sent unless it is copied here too.
                        StockDistributionRequest request = new StockDistributionRequest();
                        request.setAwcId(stockDetails.getAwcId());
                        request.setDistrictId(stockDetails.getDistrictId());
                        request.setStockPointId(stockDetails.getStockPointId());
                        request.setMonth(stockDetails.getMonth());
                        request.setYear(stockDetails.getYear());
                        request.setBenId(stockDetails.getBenId());
                        request.setBenType(stockDetails.getBenType());
                        request.setBenName(stockDetails.getBenName());
                        request.setBenUid(stockDetails.getBenUid());
                        request.setLatitude(stockDetails.getLatitude());
                        request.setLongitude(stockDetails.getLongitude());
                        request.setIsRecordOffline(stockDetails.getIsRecordOffline());

                        // The photo bytes are sent as Base64 text, and Base64.DEFAULT inserts line
                        // breaks into that text. A record without a photo leaves the field unset.
                        if (stockDetails.getVerificationPhoto() != null) {
                            request.setVerificationPhoto(Base64.encodeToString(stockDetails.getVerificationPhoto(), Base64.DEFAULT));

                        }
                        // Every request carries the same fixed bio-auth id rather than a value
                        // from the record.
                        request.setBioAuthId("123412341234");
                        request.setInsertedBy(stockDetails.getInsertedBy());
                        request.setStockList(stockDetails.getStockList());
                        // Connectivity is checked for each record. When offline, each record
                        // produces its own toast and nothing is sent.
                        if (HFAUtils.isOnline(activity)) {
                            // Each request asks SPSProgressDialog to show. Every response and
                            // failure path below dismisses it.
                            SPSProgressDialog.showProgressDialog(activity);
                            Call<TrainingResponse> call = RestAdapter.createService(ApiCall.class, activity).submitDistribution(request);
                            call.enqueue(new Callback<TrainingResponse>() {
                                @Override
                                public void onResponse(Call<TrainingResponse> call, Response<TrainingResponse> response) {
                                    if (response.isSuccessful()) {
                                        SPSProgressDialog.dismissProgressDialog();
                                        Log.d("onResponse() - Response", response.body().toString());
                                        if (response.body().getSuccess()) {
                                            // An accepted record is counted, deleted from Room in
                                            // the background, and dropped from the list and the
                                            // adapter. A later submit therefore resends only
                                            // records that were rejected or failed.
                                            resultCount++;
                                            isSubmitted = true;
                                            deleteStockDetails(stockDetails);
                                            offLineRecords.remove(stockDetails);
                                            offRecordsAdapter.removeItem(stockDetails);
                                            // Completion is judged by count, not by an empty list.
                                            // For example, 3 loaded records succeed one by one,
                                            // and the third success brings resultCount to 3, which
                                            // shows the dialog.
                                            if (resultCount == offLineRecordsSize) {
                                                new MaterialAlertDialogBuilder(OfflineActivity.this, R.style.MaterialAlertDialog_Rounded)
                                                        .setTitle(getResources().getString(R.string.note))
                                                        .setMessage("Beneficiaries Milk Distribution Data Submitted Successfully !!!")
                                                        .setCancelable(false)
                                                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Confirming resets the list, adapter, total and
                                                                // counter, then reloads the beneficiaries list from
                                                                // Room. The stored-records list is not read again
                                                                // here.
                                                                offLineRecords.clear();
                                                                offRecordsAdapter.clearAll();
                                                                offLineRecordsSize = 0;
                                                                resultCount = 0;
                                                                getBeneficiaryOfflineRecords();
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .show();
                                            }
                                        } else {
                                            // A rejected record stays in the list and in Room and
                                            // is not counted, so the success dialog cannot appear
                                            // in this pass.
                                            SPSProgressDialog.dismissProgressDialog();
                                            HFAUtils.showToast(activity, response.body().getMessage());
                                        }
                                    } else {
                                        // Codes 401, 403 and 0 count as an expired session. The
                                        // remember flag, token, saved login and login type are
                                        // cleared, and LoginActivity starts in a new task with the
                                        // old task cleared.
                                        if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                                            SPSProgressDialog.dismissProgressDialog();
                                            HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                                            Preferences.getIns().setRememberGC(activity, false);
                                            Preferences.getIns().setAccessToken(activity, "");
                                            Preferences.getIns().setLoginResponse(activity, null);
                                            Preferences.getIns().setLoginType(activity, "");
                                            Intent intent = new Intent(activity, LoginActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else {
                                            try {
                                                SPSProgressDialog.dismissProgressDialog();
                                                // The error body is expected to be JSON of the form
                                                // {"error":{"message":...}}. If the body is missing
                                                // or shaped differently, the user is asked to
                                                // retry.
                                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                                Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                                                HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));
                                            } catch (Exception e) {
                                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                                Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<TrainingResponse> call, Throwable t) {
                                    // Any failure, a timeout too, dismisses the progress dialog
                                    // and shows a retry message; the record stays for the next
                                    // submit.
                                    HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                    SPSProgressDialog.dismissProgressDialog();
                                    Log.e("onFailure() - Response", t.getMessage());
                                }
                            });
                        } else {
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
                        }
                    }
                } else {
                    HFAUtils.showToast(activity, getResources().getString(R.string.no_offline_data));
                }
            }
        });

    }

    /**
     * Handles the two tab cards, the month card and the logout icon. A tab card colours itself
     * primary with white text and the other card white with primary text. It then shows its own
     * container and list and hides both empty-state layouts before loading.
     */
    @OnClick({R.id.cvOfflineRecords, R.id.cvStockDistribution, R.id.cvStockMonth, R.id.imageLogOut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvOfflineRecords:
                cvOfflineRecords.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                cvStockDistribution.setCardBackgroundColor(getResources().getColor(R.color.white));
                tvOfflineRecords.setTextColor(getResources().getColor(R.color.white));
                tvStockDistribution.setTextColor(getResources().getColor(R.color.colorPrimary));
                svOfflineRecords.setVisibility(View.VISIBLE);
                svBeneficiaries.setVisibility(View.GONE);
                rvOfflineRecordsList.setVisibility(View.VISIBLE);
                rvBeneficiariesList.setVisibility(View.GONE);
                llNoBeneficiaries.setVisibility(View.GONE);
                llNoOfflineRecords.setVisibility(View.GONE);


                // Reads the records from Room on every tap, which also resets offLineRecordsSize
                // and resultCount.
                getOfflineRecords();

                break;
            case R.id.cvStockDistribution:
                cvStockDistribution.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                cvOfflineRecords.setCardBackgroundColor(getResources().getColor(R.color.white));
                tvStockDistribution.setTextColor(getResources().getColor(R.color.white));
                tvOfflineRecords.setTextColor(getResources().getColor(R.color.colorPrimary));

                svBeneficiaries.setVisibility(View.VISIBLE);
                svOfflineRecords.setVisibility(View.GONE);

                rvBeneficiariesList.setVisibility(View.VISIBLE);
                rvOfflineRecordsList.setVisibility(View.GONE);
                llNoBeneficiaries.setVisibility(View.GONE);
                llNoOfflineRecords.setVisibility(View.GONE);


                // Uses the same load decision as onCreate: download when master data is not yet
                // saved, otherwise read Room.
                if (Preferences.getIns().getLoginType(activity).equalsIgnoreCase("Offline")) {
                    if (!Preferences.getIns().getMasterDataSaved(activity)) {
                        MastersRequest mastersRequest = new MastersRequest();
                        mastersRequest.setAwcCode1("" + loginResponse.getAWCCODE());
                        mastersRequest.setMonth(activity.selectedMonth);
                        mastersRequest.setYear(activity.selectedYear);
                        getBeneficiariesList(mastersRequest);
                    } else {
                        getBeneficiaryOfflineRecords();
                    }
                }

                break;
            case R.id.cvStockMonth:
                getStockMonthPicker();
                break;

            case R.id.imageLogOut:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Hides the title bar and the status bar, and pans the window instead of resizing it when the
     * keyboard opens. It must be called before setContentView.
     */
    public void makeFullScreenActivity() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Opens a month-and-year picker that starts at the current month and year. The choice fills
     * selectedStockMonth, selectedStockYear and the month text, not the fields the requests use.
     */
    private void getStockMonthPicker() {
        Calendar cal = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(activity, (selectedMonth, selectedYear) -> {
            Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);


            // Picker months are zero-based; store as a two-digit month
            activity.selectedStockMonth = String.valueOf(selectedMonth + 1);
            // Only one-digit months get a leading zero. March arrives as 2, becomes 3 and is
            // stored as 03; December arrives as 11 and stays 12.
            if (activity.selectedStockMonth.length() != 2) {
                activity.selectedStockMonth = "0" + activity.selectedStockMonth;
                activity.selectedStockYear = String.valueOf(selectedYear);
                tvStockMonth.setText(activity.selectedStockMonth + "/" + activity.selectedStockYear);
            } else {
                activity.selectedStockMonth = activity.selectedStockMonth;
                activity.selectedStockYear = String.valueOf(selectedYear);
                tvStockMonth.setText(activity.selectedStockMonth + "/" + activity.selectedStockYear);
            }

        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));

        // Limits the picker to the years 1990 to 2030 and to January through December. The two
        // listeners below only log.
        builder.setActivatedMonth(6)
                .setMinYear(1990)
                .setActivatedYear(2021)
                .setMaxYear(2030)
                .setMinMonth(1)
                .setTitle("Select Month & Year")
                .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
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
     * Starts the master-data download. A successful, non-empty result is copied into
     * BeneficiaryDetails rows and passed to saveBeneficiaryDetailsMasterDB, which continues the
     * chain. An empty result, a rejection or an error dismisses the download dialog and stops
     * there, so the master-data flag stays unset.
     */
    private void getBeneficiariesList(MastersRequest mastersRequest) {
        // When offline, only a toast is shown and no dialog is opened.
        if (HFAUtils.isOnline(activity)) {
            // Shows the custom download dialog held in the dialog field. It is dismissed once the
            // stock has been saved, or when an answer or failure ends the download.
            showProgressDialog();
            Call<BeneficiaryDetailsResponse> call = RestAdapter.createService(ApiCall.class, activity).getBeneficiariesList(mastersRequest);
            call.enqueue(new Callback<BeneficiaryDetailsResponse>() {
                @Override
                public void onResponse(Call<BeneficiaryDetailsResponse> call, Response<BeneficiaryDetailsResponse> response) {
                    // A successful HTTP status can still carry success false in the body. That
                    // case is treated as a rejection, and the server's message is shown.
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {
                            // Room rows are separate classes from the network models; each server
                            // field is mapped to the matching column setter.
                            List<BeneficiaryDetails> beneficiaryDetailsList = new ArrayList<>();
                            beneficiariesList = response.body().getResult();
                            if (beneficiariesList != null && beneficiariesList.size() > 0) {
                                for (com.ap.anganwadi.model.responses.benf.Result result : beneficiariesList) {
                                    BeneficiaryDetails beneficiaryDetails = new BeneficiaryDetails();
                                    beneficiaryDetails.setAWC_CODE(result.getaWCCODE());
                                    beneficiaryDetails.setAWC_NAME(result.getaWCNAME());
                                    beneficiaryDetails.setBALANCE_MILK(result.getBALANCE_MILK());
                                    beneficiaryDetails.setBEN_ID(result.getBEN_ID());
                                    beneficiaryDetails.setBEN_NAME(result.getbENNAME());
                                    beneficiaryDetails.setBEN_TYPE(result.getbENTYPE());
                                    beneficiaryDetails.setCOMPLETED(result.getCOMPLETED());
                                    beneficiaryDetails.setDISTRIBUTED_MILK(result.getDISTRIBUTED_MILK());
                                    beneficiaryDetails.setMONTH(result.getmONTH());
                                    beneficiaryDetails.setQTY_LTRS(result.getqTYLTRS());
                                    beneficiaryDetails.setUID_NUM(result.getuIDNUM());
                                    beneficiaryDetails.setYEAR(result.getyEAR());
                                    beneficiaryDetailsList.add(beneficiaryDetails);
                                }

                                saveBeneficiaryDetailsMasterDB(beneficiaryDetailsList);
                            } else {
                                beneficiariesList = new ArrayList<>();
                                dialog.dismiss();
                                HFAUtils.showToast(activity, "Beneficiary Details not available");
                            }
                        } else {
                            dialog.dismiss();
                            HFAUtils.showToast(activity, response.body().getMessage());
                            beneficiariesList.clear();
                        }
                    } else {
                        dialog.dismiss();
                        // Handles session codes and error bodies the same way as the submit
                        // callback, after the download dialog has been closed.
                        if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                            HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                            Preferences.getIns().setRememberGC(activity, false);
                            Preferences.getIns().setAccessToken(activity, "");
                            Preferences.getIns().setLoginResponse(activity, null);
                            Preferences.getIns().setLoginType(activity, "");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                                HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));
                            } catch (Exception e) {
                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BeneficiaryDetailsResponse> call, Throwable t) {
                    // On a first socket timeout the same request is sent again under a new
                    // download dialog; any other failure dismisses it and asks the user to retry.
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        // The flag is shared with getCurrentStocks and is not cleared anywhere in
                        // this class. Only one timeout retry is allowed per activity instance
                        // across both downloads.
                        timeoutRetried = true;
                        dialog.dismiss();
                        getBeneficiariesList(mastersRequest);
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        dialog.dismiss();
                        Log.e("onFailure() - Response", t.getMessage());
                    }
                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Downloads the current stock batches and stores them in Room. Only a non-empty result reaches
     * saveCurrentStockDetailsMasterDB. With no batches, or on a failure, the download dialog is
     * dismissed and the master-data flag stays unset, so the next visit repeats the whole download.
     */
    private void getCurrentStocks(MastersRequest mastersRequest) {
        if (HFAUtils.isOnline(activity)) {
            // The download dialog from getBeneficiariesList is still open alongside this SPS
            // dialog. getCurrentStocks is reached only through saveBeneficiaryDetailsMasterDB or
            // its own retry, so dialog is already set when the dismiss calls below run.
            SPSProgressDialog.showProgressDialog(activity);
            Call<StockPointCurrentStockResponse> call = RestAdapter.createService(ApiCall.class, activity).getCurrentStockDetails(mastersRequest);
            call.enqueue(new Callback<StockPointCurrentStockResponse>() {
                @Override
                public void onResponse(Call<StockPointCurrentStockResponse> call, Response<StockPointCurrentStockResponse> response) {
                    // Dismisses the SPS progress dialog. The download dialog from
                    // showProgressDialog remains until the stock save completes, unless the
                    // answer ends the download.
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {
                            List<CurrentStockDetails> currentStockDetailsList = new ArrayList<>();
                            batchesList = response.body().getResult();
                            if (batchesList != null && batchesList.size() > 0) {

                                for (com.ap.anganwadi.model.current_stock.Result result : batchesList) {
                                    // Each batch becomes a CurrentStockDetails row. The server's
                                    // txnId goes into UNIQUE_ID and its spTxnId into UNION_TXN_ID.
                                    CurrentStockDetails currentStockDetails = new CurrentStockDetails();
                                    currentStockDetails.setBatchNo(result.getBatchNo());
                                    currentStockDetails.setLtrs(result.getLtrs());
                                    currentStockDetails.setPackQtyMl(result.getPackQtyMl());
                                    currentStockDetails.setPacks(result.getPacks());
                                    currentStockDetails.setPackType(result.getPackType());
                                    currentStockDetails.setUNIQUE_ID(result.getTxnId());
                                    currentStockDetails.setUNION_TXN_ID(result.getSpTxnId());
                                    currentStockDetailsList.add(currentStockDetails);
                                }

                                saveCurrentStockDetailsMasterDB(currentStockDetailsList);
                            } else {
                                batchesList = new ArrayList<>();
                                dialog.dismiss();
                                HFAUtils.showToast(activity, "Stock Details not available");
                            }
                        } else {
                            batchesList.clear();
                            dialog.dismiss();
                            HFAUtils.showToast(activity, response.body().getMessage());
                        }
                    } else {
                        dialog.dismiss();
                        // Applies the same expired-session handling as the other requests, after
                        // both dialogs have been dismissed.
                        if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                            HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                            Preferences.getIns().setRememberGC(activity, false);
                            Preferences.getIns().setAccessToken(activity, "");
                            Preferences.getIns().setLoginResponse(activity, null);
                            Preferences.getIns().setLoginType(activity, "");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                Log.d("Server_Error_Message", jsonObject.getJSONObject("error").getString("message"));
                                HFAUtils.showToast(activity, jsonObject.getJSONObject("error").getString("message"));
                            } catch (Exception e) {
                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StockPointCurrentStockResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        // A first timeout is retried once with the same request.
                        timeoutRetried = true;
                        getCurrentStocks(mastersRequest);
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        dialog.dismiss();
                        Log.e("onFailure() - Response", t.getMessage());
                    }
                }
            });
        } else {
            // When offline, the download dialog opened for the beneficiaries step is closed here.
            // The chain ends without setting the master-data flag.
            dialog.dismiss();
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Builds the download dialog in code: an indeterminate spinner beside a black 20sp message,
     * centred, with 30px padding. The new dialog replaces the one held in the field.
     */
    private void showProgressDialog() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(30, 30, 30, 30);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParamsLayout.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParamsLayout);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(layoutParamsLayout);

        LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParamsText.gravity = Gravity.CENTER;
        TextView textView = new TextView(this);
        textView.setText("Please wait while Downloading Beneficiaries Data .....");
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(20);
        textView.setLayoutParams(layoutParamsText);
        linearLayout.addView(progressBar);
        linearLayout.addView(textView);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(linearLayout);
        dialog = builder.create();
        dialog.show();
        // Applied after show, this overrides the builder's setCancelable(true). Back presses and
        // outside taps no longer close the dialog, so only the download callbacks do.
        dialog.setCancelable(false);
        // Sizes the dialog window to wrap its content instead of the default dialog width.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Inserts the rows on a background thread, then on the main thread requests the current stock
     * for the same month and year. The stock download therefore starts only after the
     * beneficiaries are stored. This request sets the AWC code through setAwcCode.
     */
    private void saveBeneficiaryDetailsMasterDB(List<BeneficiaryDetails> beneficiaryDetailsList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                MastersRequest mastersRequest = new MastersRequest();
                mastersRequest.setAwcCode("" + loginResponse.getAWCCODE());
                mastersRequest.setMonth(selectedMonth);
                mastersRequest.setYear(selectedYear);
                getCurrentStocks(mastersRequest);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                db.beneficiaryDao().insertAll(beneficiaryDetailsList);
                return null;
            }
        }.execute();
    }

    /**
     * Inserts the stock rows in the background. Only after that does it set the master-data flag,
     * close the download dialog and load the beneficiaries from Room. Because the flag is set
     * last, a chain that stops at any earlier step runs the download again on the next load.
     */
    private void saveCurrentStockDetailsMasterDB(List<CurrentStockDetails> currentStockDetailsList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Preferences.getIns().setMasterDataSaved(activity, true);
                HFAUtils.showToast(OfflineActivity.this, "Beneficiaries Loaded Successfully");
                dialog.dismiss();
                getBeneficiaryOfflineRecords();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                db.currentStockDao().insertAll(currentStockDetailsList);
                return null;
            }
        }.execute();
    }

    /**
     * Reads every stored beneficiary in the background and replaces the adapter's contents on the
     * main thread. An empty table leaves the adapter empty, and llNoBeneficiaries is not changed
     * here.
     */
    private void getBeneficiaryOfflineRecords() {
        new AsyncTask<Void, Void, List<BeneficiaryDetails>>() {
            @Override
            protected List<BeneficiaryDetails> doInBackground(Void... voids) {
                return db.beneficiaryDao().getBeneficiariesList();
            }

            @Override
            protected void onPostExecute(List<BeneficiaryDetails> beneficiaryDetails) {
                offBeneficiariesAdapter.clearAll();
                if (beneficiaryDetails.size() > 0) {
                    Log.e("db size", "" + beneficiaryDetails.size());
                    if (beneficiaryDetails != null && beneficiaryDetails.size() > 0) {
                        offBeneficiariesAdapter.addAll(beneficiaryDetails);
                    } else {
                        offBeneficiariesAdapter.clearAll();
                    }
                } else {
                    offBeneficiariesAdapter.clearAll();
                }

            }

        }.execute();
    }


    /**
     * The toolbar's up action behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Asks for confirmation before logging out. Yes clears the remember flag, token, saved login
     * and login type, starts LoginActivity with the task cleared and finishes this activity; No
     * only closes the dialog.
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
     * Reads the fused provider's last known location; with none cached yet, location updates are
     * requested and the first fix is read the same way. The coordinates are stored as strings in
     * preferences, and the reverse-geocoded address is only logged. Callers must hold location
     * permission: onCreate goes through isRequiredPermissionsAdded first, and onResume and
     * onRequestPermissionsResult check the location permission.
     */
    private void getDeviceLocation() {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
        locationResult.addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                if (task.isSuccessful()) {
                    mLastKnownLocation = task.getResult();
                    // A null result means no location is cached yet. Location updates are then
                    // requested; the first one is cached and read again.
                    if (mLastKnownLocation == null) {
                        // Updates are asked for every 10000 ms, no faster than every 5000 ms, at
                        // high accuracy. Only the first result is used.
                        LocationRequest locationRequest = LocationRequest.create();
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
                                // Unregisters itself right after the first result, then repeats
                                // the whole lookup so that result goes through the normal path
                                // below.
                                mFusedLocationProviderClient.removeLocationUpdates(this);
                                getDeviceLocation();
                            }
                        };
                        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                        return;
                    }

                    // Without a Geocoder only a toast appears; the coordinates are still stored,
                    // and the address lookup below fails and is skipped.
                    if (!Geocoder.isPresent()) {
                        Toast.makeText(activity, "No Geo Coder Available", Toast.LENGTH_LONG).show();
                    }
                    if (mLastKnownLocation != null) {
                        currentLatLng = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());

                        lat = String.valueOf(currentLatLng.latitude);
                        lng = String.valueOf(currentLatLng.longitude);

                        Log.d("Latitude", activity.lat);
                        Log.d("Longitude", activity.lng);

                        // The coordinates are saved before the address lookup, so a geocoder
                        // exception does not lose them.
                        Preferences.getIns().setLatitude(activity, "" + lat);
                        Preferences.getIns().setLongitude(activity, "" + lng);
                        try {
                            // Asks for at most one address for the current coordinates.
                            addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Only the first address is read, and its parts are only logged.
                        if (addresses != null) {
                            if (addresses.size() > 0) {
                                String currentLocationName = "";
                                String city = "";
                                String state = "";
                                String country = "";
                                String postalCode = "";

                                city = addresses.get(0).getLocality();
                                state = addresses.get(0).getAdminArea();
                                country = addresses.get(0).getCountryName();
                                postalCode = addresses.get(0).getPostalCode();
                                currentLocationName = addresses.get(0).getFeatureName();
                                Log.d("Geo_Address", currentLocationName + "," + city + "," + state + "," + country + "," + postalCode);
                            }
                        }
                    }
                } else {
                    // A failed task leaves lat, lng and the saved preferences unchanged.
                    Toast.makeText(activity, "unable to get last location", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Collects whichever of coarse location, fine location and camera are not yet granted, and
     * requests them together with REQUEST_MULTIPLE_PERMISSIONS. It returns true only when none is
     * missing. A false result means a system prompt is pending, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean isRequiredPermissionsAdded() {
        String[] permissions = new String[]{
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA
        };
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(activity, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location is looked up once, and only while the location permission is held.
        if (requestCode == REQUEST_MULTIPLE_PERMISSIONS && grantResults.length > 0) {
            // Only logs each answer. The lookup below depends on the location permission alone, so
            // a denied camera permission does not block it.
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

    /**
     * Called by OffBeneficiariesAdapter for a tapped row; a null beneficiary does nothing. The
     * Room row is copied back into the network Result model field by field. It is passed as
     * BEN_DATA, together with the intent's MONTH and YEAR, to OffStockDispatchActivity.
     */
    @Override
    public void onHandleSelection(int position, BeneficiaryDetails beneficiary) {
        if (beneficiary != null) {
            Intent stockDispatchIntent = new Intent(activity, OffStockDispatchActivity.class);
            com.ap.anganwadi.model.responses.benf.Result result = new com.ap.anganwadi.model.responses.benf.Result();
            result.setaWCCODE(beneficiary.getAWC_CODE());
            result.setaWCNAME(beneficiary.getAWC_NAME());
            result.setBALANCE_MILK(beneficiary.getBALANCE_MILK());
            result.setBEN_ID(beneficiary.getBEN_ID());
            result.setbENNAME(beneficiary.getBEN_NAME());
            result.setbENTYPE(beneficiary.getBEN_TYPE());
            result.setCOMPLETED(beneficiary.getCOMPLETED());
            result.setDISTRIBUTED_MILK(beneficiary.getDISTRIBUTED_MILK());
            result.setmONTH(beneficiary.getMONTH());
            result.setqTYLTRS(beneficiary.getQTY_LTRS());
            result.setuIDNUM(beneficiary.getUID_NUM());
            result.setyEAR(beneficiary.getYEAR());
            stockDispatchIntent.putExtra("BEN_DATA", result);
            stockDispatchIntent.putExtra("MONTH", activity.selectedMonth);
            stockDispatchIntent.putExtra("YEAR", activity.selectedYear);
            startActivityForResult(stockDispatchIntent, REQUEST_CODE_FOR_DISTRIBUTE);
        }
    }

    /**
     * When the dispatch screen finishes with RESULT_OK, the beneficiaries list is reloaded from
     * Room; any other result leaves it unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_DISTRIBUTE) {
            if (resultCode == RESULT_OK) {
                offBeneficiariesAdapter.clearAll();
                getBeneficiaryOfflineRecords();
            }
        }
    }

    /**
     * The GPS provider is checked on every resume. While GPS is off, the blocking dialog is shown.
     * Once it is on, the dialog is closed and the location is fetched again if the location
     * permission is held. Permissions are asked for once, from onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showLocationNotFoundDialog();
        } else {
            if (locationNotFoundDialog.isShowing())
                locationNotFoundDialog.dismiss();
            // On a first launch with permissions already granted, this is a second lookup, since
            // onCreate started one just before.
            if (HFAUtils.hasLocationPermission(activity)) {
                getDeviceLocation();
            }
        }

    }

    /**
     * Fills the shared dialog with its layout on every call, makes it non-cancelable and shows it.
     * Its OK button only opens the system location settings, and the dialog stays open until
     * onResume finds GPS on. Any exception while building it is printed to standard output.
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
     * Loads all stored distribution records in the background. A non-empty list replaces
     * offLineRecords, sets offLineRecordsSize to its size, resets resultCount and fills the
     * adapter. An empty list clears those and shows llNoOfflineRecords.
     */
    private void getOfflineRecords() {
        new AsyncTask<Void, Void, List<StockDistributionDetails>>() {
            @Override
            protected List<StockDistributionDetails> doInBackground(Void... voids) {
                return db.stockDistributionDao().getStockDistributionList();
            }

            @Override
            protected void onPostExecute(List<StockDistributionDetails> stockDistributionDetailsList) {
                if (stockDistributionDetailsList.size() > 0) {
                    llNoOfflineRecords.setVisibility(View.GONE);
                    Log.e("db size", "" + stockDistributionDetailsList.size());
                    offRecordsAdapter.clearAll();
                    if (stockDistributionDetailsList != null && stockDistributionDetailsList.size() > 0) {
                        // offLineRecords now refers to the list the DAO returned, not to a copy
                        // made here.
                        offLineRecords = stockDistributionDetailsList;
                        offLineRecordsSize = stockDistributionDetailsList.size();
                        // Resetting here stops counts from an earlier partial submit from carrying
                        // over. For example, after a reload that finds 1 remaining record, one
                        // success reaches the new total of 1.
                        resultCount = 0;
                        offRecordsAdapter.addAll(offLineRecords);

                    } else {
                        offLineRecords.clear();
                        offLineRecordsSize = 0;
                        offRecordsAdapter.clearAll();
                    }
                } else {
                    offLineRecords.clear();
                    offLineRecordsSize = 0;
                    llNoOfflineRecords.setVisibility(View.VISIBLE);
                    offRecordsAdapter.clearAll();
                }
            }

        }.execute();
    }

    /**
     * Loads the animation resource and attaches it to the view with setAnimation; the activity
     * parameter only supplies the context.
     */
    public void setAnimation(final Activity activity, int animationId, final View view) {
        Animation animation = AnimationUtils.loadAnimation(activity, animationId);
        view.setAnimation(animation);
    }

    /**
     * Deletes the accepted record from Room on a background thread. Nothing waits for the delete,
     * and the caller updates the in-memory list and the adapter at once.
     */
    private void deleteStockDetails(StockDistributionDetails stockDistributionDetails) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                db.stockDistributionDao().delete(stockDistributionDetails);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

}
