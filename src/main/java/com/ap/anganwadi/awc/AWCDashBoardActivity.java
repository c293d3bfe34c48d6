/*
 * Runs the AWC home screen, which shows stock counts for one month in five tables and three
 * summary figures. On every start it asks the server for the current stock month and then loads
 * that month's counts. When there is no network and the login is an Offline one, it uses the
 * device's month instead and draws empty tables. The month card lets the user pick another month,
 * which reloads the counts. The receive, distribute and damaged tiles first pass a server version
 * check and then open their screen, passing selectedStockMonth and selectedStockYear as MONTH and
 * YEAR extras; those two fields are the state all these paths share. Alongside this, the screen
 * saves the device location to Preferences, runs Play in-app updates, downloads beneficiaries into
 * the Room database, and handles logout, language change and exit.
 */
package com.ap.anganwadi.awc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.anganwadi.R;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.model.CurrentMonthResponse;
import com.ap.anganwadi.model.new_dashboard.DashBoardCountsResponse;
import com.ap.anganwadi.model.new_dashboard.Result;
import com.ap.anganwadi.model.newresponses.VersionResponse;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.model.responses.benf.BeneficiaryDetailsResponse;
import com.ap.anganwadi.offline.OfflineActivity;
import com.ap.anganwadi.room.BeneficiaryDetails;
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The order of lifecycle calls matters here. onCreate binds the views and reads loginResponse,
 * which every request builder uses. onStart then starts the month lookup. onResume checks the
 * update state and GPS again, so coming back from the Play update screen or from location settings
 * is handled there.
 */
public class AWCDashBoardActivity extends AppCompatActivity {
    /**
     * Holds this instance so that anonymous callbacks and dialogs can use it as their Context. It
     * is set in onCreate before any request is sent.
     */
    AWCDashBoardActivity activity;

    @BindView(R.id.imageLogOut)
    ImageView imageLogOut;

    @BindView(R.id.llReceive)
    LinearLayout llReceive;
    @BindView(R.id.llDispatch)
    LinearLayout llDispatch;
    @BindView(R.id.llOfflineRecords)
    LinearLayout llOfflineRecords;
    @BindView(R.id.svDashboard)
    NestedScrollView svDashboard;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;

    String imei = "";
    /**
     * Login data read from Preferences in onCreate. It supplies the AWC name label and the AWC
     * code for every MastersRequest. onCreate reads it without a null check, so a stored login
     * response is a precondition for opening this screen.
     */
    private com.ap.anganwadi.model.newresponses.otpverify.Result loginResponse;

    /**
     * Containers for the five tables, drawn by createTable0 to createTable4 in this order: opening
     * balance, required, received, dispatched and closing balance. Each container is emptied with
     * removeAllViews before it is redrawn.
     */
    LinearLayout ll_stockyard_details0, ll_stockyard_details1, ll_stockyard_details2, ll_stockyard_details3, ll_stockyard_details4;
    /**
     * Per-table arrays of cell views. They are reallocated on every redraw with one slot per
     * visible row, and slot 0 is always the header row.
     */
    TextView tvStockyard0[], tvAvlQuantity0[], tvSold0[], tvSelling0[], tvPrice0[];
    TextView tvStockyard1[], tvAvlQuantity1[], tvSold1[], tvSelling1[], tvPrice1[];
    /**
     * The received table has two more columns, good and damaged, which come from the table_row_new
     * layout instead of table_row.
     */
    TextView tvStockyard2[], tvAvlQuantity2[], tvSold2[], tvSelling2[], tvPrice2[], tvGood2[], tvDamage2[];
    TextView tvStockyard3[], tvAvlQuantity3[], tvSold3[], tvSelling3[], tvPrice3[];
    TextView tvStockyard4[], tvAvlQuantity4[], tvSold4[], tvSelling4[], tvPrice4[];
    /**
     * Tapping this card opens getStockMonthPicker. tvStockMonth shows the month being displayed as
     * month/year, joined with a slash.
     */
    @BindView(R.id.cvStockMonth)
    MaterialCardView cvStockMonth;
    @BindView(R.id.tvStockMonth)
    TextView tvStockMonth;

    /**
     * These three summary figures are filled only from the first Result of the counts response.
     * Each shows NA when its value is null or empty.
     */
    @BindView(R.id.tv200Ml)
    TextView tv200Ml;
    @BindView(R.id.tvOthers)
    TextView tvOthers;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tvStockPoint)
    TextView tvStockPoint;
    /**
     * The client is created again on each getDeviceLocation call. mLastKnownLocation keeps the
     * most recent fix, and lat and lng hold its coordinates as strings that are also written to
     * Preferences.
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private Location mLastKnownLocation;
    /**
     * A full-screen dialog created once in onCreate and reused by showLocationNotFoundDialog.
     * onResume dismisses it once GPS is enabled.
     */
    private Dialog locationNotFoundDialog;
    LatLng currentLatLng;
    /**
     * Request code of the single permission prompt. onRequestPermissionsResult acts only on
     * results that carry this code.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 123;
    private String geoAddress = "";
    String lat = "", lng = "";
    List<Address> addresses;
    Geocoder geocoder;
    /**
     * Kept as a field so that the same callback object can unregister itself after its first
     * location result.
     */
    private LocationCallback locationCallback;

    /**
     * selectedStockMonth and selectedStockYear name the month whose data is on screen, and are
     * passed on as MONTH and YEAR extras. The picker and the offline path zero-pad the month to
     * two digits. Values from the server are used as sent.
     */
    String selectedMonth = "";
    String selectedStockMonth = "";
    String selectedYear = "";
    String selectedStockYear = "";
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 101;
    /**
     * The last successful current-month response. Only its month and year are read.
     */
    private CurrentMonthResponse currentMonthAndYearDetails;

    /**
     * This api assists in triggering Background/Forced/Flexible Updates from Play Store.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Request code for the in-app update flow. onActivityResult compares against it to log failed
     * updates.
     */
    private static final int MY_REQUEST_CODE = 121;

    /**
     * Beneficiaries from the latest download. A successful response replaces the list, a response
     * with success false clears it, and an empty result replaces it with a new empty list.
     */
    private List<com.ap.anganwadi.model.responses.benf.Result> beneficiariesList = new ArrayList<>();
    /**
     * The progress dialog built by showProgressDialog for the beneficiary download. Each call
     * replaces it, so every dismiss acts on the most recently shown dialog.
     */
    private AlertDialog dialog;
    /**
     * Room database handle, obtained at the end of onCreate. saveBeneficiaryDetailsMasterDB
     * inserts through it.
     */
    private MyDatabase db;
    // Set once a timed-out request has been sent again; the next timeout is not retried.
    private boolean timeoutRetried;
    private static final String TAG = "AWCDashBoardActivity";

    /**
     * The raw result list of the latest counts response. Its first element supplies the three
     * summary figures.
     */
    private List<Result> dashBoardCounts = new ArrayList<>();

    /**
     * Five separate lists filled with the same Result objects, one list per table. They must be
     * separate because createTable1 and createTable2 insert a header entry into the list they
     * receive, and every empty path inserts header and NA entries. Shared lists would collect each
     * other's extra rows.
     */
    private List<Result> openingBalanceQuantities = new ArrayList<>();
    private List<Result> requiredQuantities = new ArrayList<>();
    private List<Result> receivedQuantities = new ArrayList<>();
    private List<Result> dispatchedQuantities = new ArrayList<>();
    private List<Result>closingBalanceQuantities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android accepts requestWindowFeature only before
        // the content view is set.
        makeFullScreenActivity();
        activity = this;
        // Called before the layout is inflated. It receives the saved language, or an empty string
        // when none has been chosen yet.
        HFAUtils.loadText(activity, LanguagePreferences.getAppLanguage(activity, "APP_LANGUAGE", ""));
        setContentView(R.layout.activity_awc_dashboard);
        ButterKnife.bind(this);
        loginResponse = Preferences.getIns().getLoginResponse(activity);
        // TextUtils.isEmpty treats null and empty alike, so either case shows the fixed fallback
        // string.
        if (!TextUtils.isEmpty(loginResponse.getAWCNAME())) {
            tvStockPoint.setText(loginResponse.getAWCNAME());
        } else {
            tvStockPoint.setText(getResources().getString(R.string.awc_not_available));
        }

        ll_stockyard_details0 = findViewById(R.id.ll_stockyard_details0);
        // This container's id has no numeric suffix, unlike the other four. It holds the
        // required-quantities table drawn by createTable1.
        ll_stockyard_details1 = findViewById(R.id.ll_stockyard_details);
        ll_stockyard_details2 = findViewById(R.id.ll_stockyard_details2);
        ll_stockyard_details3 = findViewById(R.id.ll_stockyard_details3);
        ll_stockyard_details4 = findViewById(R.id.ll_stockyard_details4);


        locationNotFoundDialog = new Dialog(activity, R.style.DialogFullscreen);
        // Uses the device locale. getDeviceLocation uses it to turn a fix into an address.
        geocoder = new Geocoder(this, Locale.getDefault());

        // Fetches the location here only when all three permissions are already granted. Otherwise
        // the prompt is shown, and onRequestPermissionsResult fetches the location once location
        // access is held. onResume also calls getDeviceLocation, so the lookup can run twice at
        // launch.
        if (isRequiredPermissionsAdded()) {
            getDeviceLocation();
        }

        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(activity);

        // Returns a task that is used to check for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(info -> {
            // Starts the full-screen IMMEDIATE update whenever Play reports an update and allows
            // that type. The outcome returns to onActivityResult with MY_REQUEST_CODE.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e1) {
                    // A failed launch of the update flow is only logged, and the dashboard stays
                    // usable.
                    e1.printStackTrace();
                }
            }
        });
        db = MyDatabase.getAppDatabase(activity);


    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back to the foreground. The server's current month is
        // fetched again, and it replaces any month the user picked earlier.
        getCurrentMonthYear();
    }

    @OnClick({R.id.imageLogOut, R.id.llReceive, R.id.llDispatch, R.id.llDamaged, R.id.llOpeningBalance, R.id.llClosingBalance,
            R.id.tvLanguage, R.id.cvStockMonth, R.id.llOfflineRecords})
    public void onClick(View view) {
        // The receive, distribute and damaged tiles map to checkVersion positions 1, 2 and 3. Only
        // the distribute tile can skip the check, and only for an Offline login.
        switch (view.getId()) {
            case R.id.imageLogOut:
                showLogoutDialog();
                break;
            case R.id.llReceive:
                checkVersion(1);
                break;
            case R.id.llDispatch:
                // The login type is compared without regard to case. An Offline login goes
                // straight to OfflineActivity, with no version check and so with no network
                // needed.
                if (Preferences.getIns().getLoginType(activity).equalsIgnoreCase("Offline")) {
                    Intent intent = new Intent(activity, OfflineActivity.class);
                    intent.putExtra("MONTH", selectedStockMonth);
                    intent.putExtra("YEAR", selectedStockYear);
                    startActivity(intent);
                } else {
                    checkVersion(2);
                }
                break;
            case R.id.llDamaged:
                checkVersion(3);
                break;
            case R.id.tvLanguage:
                openLanguageSelectionDialog();
                break;
            case R.id.cvStockMonth:
                getStockMonthPicker();
                break;
            case R.id.llOfflineRecords:
                // The same request OfflineActivity sends for its download, for the month shown.
                MastersRequest mastersRequest = new MastersRequest();
                // Concatenating with an empty string turns whatever getAWCCODE returns into a
                // String for setAwcCode1. The counts requests use setAwcCode instead.
                mastersRequest.setAwcCode1(loginResponse.getAWCCODE() + "");
                mastersRequest.setMonth(selectedStockMonth);
                mastersRequest.setYear(selectedStockYear);
                getBeneficiariesList(mastersRequest);
                break;
        }
    }

    /**
     * Asks the server whether this build may still be used. On success it opens the screen for
     * position with the stock month and year: 1 opens PendingOrdersListActivity, 2 opens
     * BeneficiariesListActivity and 3 opens UpdateDamagedPacketsActivity. Any other position does
     * nothing after the check. When the server refuses, a non-cancellable dialog offers the Play
     * listing or the download URL from the response. With no network the check is not sent and a
     * toast asks for a connection.
     */
    private void checkVersion(int position) {
        if (HFAUtils.isOnline(activity)) {
            // Shows the shared progress dialog. onResponse dismisses it first in every branch, and
            // onFailure dismisses it unless it retries; a retry calls this method again, which
            // shows the dialog again.
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity).getVersionCheck("2.5").enqueue(new Callback<VersionResponse>() {
                @Override
                public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {

                    SPSProgressDialog.dismissProgressDialog();

                    if (response.isSuccessful()) {
                        // A success value of false means the server refuses this build. The
                        // message in the dialog below is the server's own text.
                        if (response.body().getSuccess()) {
                            if (position == 1) {
                                Intent intent = new Intent(activity, PendingOrdersListActivity.class);
                                // The extras carry the month and year strings as they stand, so
                                // the opened screen works on the same month the dashboard shows.
                                intent.putExtra("MONTH", selectedStockMonth);
                                intent.putExtra("YEAR", selectedStockYear);
                                startActivity(intent);
                            } else if (position == 2) {
                                Intent intent1 = new Intent(activity, BeneficiariesListActivity.class);
                                intent1.putExtra("MONTH", selectedStockMonth);
                                intent1.putExtra("YEAR", selectedStockYear);
                                startActivity(intent1);
                            } else if (position == 3) {
                                Intent intent = new Intent(activity, UpdateDamagedPacketsActivity.class);
                                intent.putExtra("MONTH", selectedStockMonth);
                                intent.putExtra("YEAR", selectedStockYear);
                                startActivity(intent);
                            }
                        } else {
                            // The dialog cannot be cancelled, so the user must choose one of the
                            // two routes. Neither button finishes this activity, so the dashboard
                            // stays behind the store or the browser.
                            new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(response.body().getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ap.anganwadi"));
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("Download from Browser", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                        // Any exception from parsing the server's download URL or
                                        // starting the browser is caught and only logged.
                                        browserIntent.setData(Uri.parse(response.body().getDownloadUrl()));
                                        startActivity(browserIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).show();
                        }
                    } else {
                        // On any non-2xx response, the server's error.message is shown as a toast.
                        // If the body is not JSON of that shape, the user is asked to retry.
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jObjError.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jObjError.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                            Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                        }
                    }

                }

                @Override
                public void onFailure(Call<VersionResponse> call, Throwable t) {
                    // A first timeout repeats the whole check once, showing the progress dialog
                    // again; any other failure, or a second timeout, dismisses it with a toast.
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        // This flag is shared with the other three requests and is not cleared
                        // anywhere in this class. After any one retry, no later timeout in this
                        // activity instance is retried.
                        timeoutRetried = true;
                        checkVersion(position);
                    } else {
                        HFAUtils.showToast(activity, "Unable to check app_version.");
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("failure", "failure");
                    }

                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Removes the title bar, hides the status bar through the fullscreen flag, and pans the window
     * when the keyboard opens. onCreate calls it before setContentView.
     */
    public void makeFullScreenActivity() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same exit prompt as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        // Back does not simply finish this screen. It asks first; on yes it opens the home screen
        // and finishes every activity in this task's affinity, and on no it only closes the
        // prompt.
        new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                .setTitle(getResources().getString(R.string.note))
                .setMessage(getResources().getString(R.string.exit_alert))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The home screen is launched before finishAffinity, so the user lands on
                        // the launcher and not on any screen below this one.
                        startActivity(homeIntent);
                        activity.finishAffinity();
                    }
                }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }


    /**
     * Asks for confirmation, then clears the four login settings and starts LoginActivity in a
     * fresh task, so the dashboard cannot be reached with Back.
     */
    private void showLogoutDialog() {

        new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Rounded)
                .setTitle(getResources().getString(R.string.note))
                .setMessage(getResources().getString(R.string.logout_alert))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session-expiry branches of getDashBoardCounts, getBeneficiariesList
                        // and getCurrentMonthYear clear the same four settings. Keep all four
                        // places in step when login state changes.
                        Preferences.getIns().setRememberGC(activity, false);
                        Preferences.getIns().setAccessToken(activity, "");
                        Preferences.getIns().setLoginResponse(activity, null);
                        Preferences.getIns().setLoginType(activity, "");

                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Month and year chooser. Confirming a choice replaces the shown month and reloads the counts
     * for it. This path shows no progress dialog of its own.
     */
    private void getStockMonthPicker() {
        final Calendar today = Calendar.getInstance();

        // The dialog opens on today's month and year. onDateSet runs only when the user confirms;
        // the month and year change listeners below only log.
        new MonthPickerDialog.Builder(AWCDashBoardActivity.this,
                new MonthPickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);

                        // The picker counts months from 0, so one is added and a single digit gets
                        // a leading zero. Index 2 gives 3 and then 03; index 10 gives 11, which is
                        // kept as is.
                        AWCDashBoardActivity.this.selectedStockMonth = String.valueOf(selectedMonth + 1);
                        if (AWCDashBoardActivity.this.selectedStockMonth.length() != 2) {
                            AWCDashBoardActivity.this.selectedStockMonth = "0" + AWCDashBoardActivity.this.selectedStockMonth;
                        } else {
                            AWCDashBoardActivity.this.selectedStockMonth = AWCDashBoardActivity.this.selectedStockMonth;
                        }

                        // The year is used as the picker reports it, with no padding.
                        AWCDashBoardActivity.this.selectedStockYear = String.valueOf(selectedYear);

                        tvStockMonth.setText(AWCDashBoardActivity.this.selectedStockMonth + "/" + AWCDashBoardActivity.this.selectedStockYear);


                        // The new month and the AWC code go into a fresh request.
                        // getDashBoardCounts then redraws all five tables for it.
                        MastersRequest mastersRequest = new MastersRequest();
                        mastersRequest.setAwcCode(loginResponse.getAWCCODE() + "");
                        mastersRequest.setMonth(selectedStockMonth);
                        mastersRequest.setYear(selectedStockYear);

                        getDashBoardCounts(mastersRequest);

                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH))
                .setActivatedMonth(today.get(Calendar.MONTH))
                .setMinYear(1990)
                .setActivatedYear(today.get(Calendar.YEAR))
                .setMaxYear(2050)
                .setMinMonth(Calendar.JANUARY)
                .setTitle("Select Month & Year")
                .setMonthRange(today.get(Calendar.MONTH) - 1, Calendar.DECEMBER)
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
                }).build()
                .show();

    }

    /**
     * Loads the counts for the request's AWC, month and year, then redraws the three summary
     * figures and all five tables. Every outcome that draws tables ends by dismissing the shared
     * progress dialog and making the scroll view visible. Offline, the request is not sent: an
     * Offline login gets empty tables for the device's month, and any other login gets a toast.
     */
    private void getDashBoardCounts(MastersRequest mastersRequest) {
        if (HFAUtils.isOnline(activity)) {
            RestAdapter.createService(ApiCall.class, activity).getReceivedStockDetails(mastersRequest).enqueue(new Callback<DashBoardCountsResponse>() {
                @Override
                public void onResponse(Call<DashBoardCountsResponse> call, Response<DashBoardCountsResponse> response) {
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {

                            // The field is pointed at the response's own list; nothing is copied.
                            dashBoardCounts = response.body().getResult();

                            if (dashBoardCounts != null && dashBoardCounts.size() > 0) {
                                // Only index 0 feeds the summary figures, even when several
                                // results come back.
                                if (!TextUtils.isEmpty(dashBoardCounts.get(0).getReq200mlLtrs())) {
                                    tv200Ml.setText(dashBoardCounts.get(0).getReq200mlLtrs());
                                } else {
                                    tv200Ml.setText("NA");
                                }

                                if (!TextUtils.isEmpty(dashBoardCounts.get(0).getReqLiters())) {
                                    tvOthers.setText(dashBoardCounts.get(0).getReqLiters());
                                } else {
                                    tvOthers.setText("NA");
                                }

                                if (!TextUtils.isEmpty(dashBoardCounts.get(0).getReqTotal())) {
                                    tvTotal.setText(dashBoardCounts.get(0).getReqTotal());
                                } else {
                                    tvTotal.setText("NA");
                                }

                                // Each list is cleared before it is refilled. createTable1 and
                                // createTable2 leave a header entry inserted in their lists, and
                                // empty paths leave header and NA entries, so without clearing,
                                // rows would pile up over repeated loads.
                                openingBalanceQuantities.clear();
                                requiredQuantities.clear();
                                receivedQuantities.clear();
                                dispatchedQuantities.clear();
                                closingBalanceQuantities.clear();
                                // Every list gets the same Result objects, and each table reads a
                                // different group of getters from them. For example, two results
                                // give five lists of two entries. Tables 0, 3 and 4 then draw
                                // three rows with the header written separately, while tables 1
                                // and 2 insert a header so their lists grow to three.
                                for (Result result : dashBoardCounts) {
                                    openingBalanceQuantities.add(result);
                                    requiredQuantities.add(result);
                                    receivedQuantities.add(result);
                                    dispatchedQuantities.add(result);
                                    closingBalanceQuantities.add(result);

                                }


                                createTable0(openingBalanceQuantities);
                                createTable1(requiredQuantities);
                                createTable2(receivedQuantities);
                                createTable3(dispatchedQuantities);
                                createTable4(closingBalanceQuantities);
                                SPSProgressDialog.dismissProgressDialog();
                                svDashboard.setVisibility(View.VISIBLE);

                            } else {

                                // With no results, each table shows only a header row and a single
                                // NA row, and the summary figures all show NA.
                                openingBalanceQuantities.clear();
                                requiredQuantities.clear();
                                receivedQuantities.clear();
                                dispatchedQuantities.clear();
                                closingBalanceQuantities.clear();
                                createTable0(openingBalanceQuantities);
                                createTable1(requiredQuantities);
                                createTable2(receivedQuantities);
                                createTable3(dispatchedQuantities);
                                createTable4(closingBalanceQuantities);
                                tv200Ml.setText("NA");
                                tvOthers.setText("NA");
                                tvTotal.setText("NA");
                                SPSProgressDialog.dismissProgressDialog();
                                svDashboard.setVisibility(View.VISIBLE);
                            }

                        } else {

                            // A response with success false is drawn like an empty result, and the
                            // server's message is not shown.
                            openingBalanceQuantities.clear();
                            requiredQuantities.clear();
                            receivedQuantities.clear();
                            dispatchedQuantities.clear();
                            closingBalanceQuantities.clear();
                            createTable0(openingBalanceQuantities);
                            createTable1(requiredQuantities);
                            createTable2(receivedQuantities);
                            createTable3(dispatchedQuantities);
                            createTable4(closingBalanceQuantities);
                            tv200Ml.setText("NA");
                            tvOthers.setText("NA");
                            tvTotal.setText("NA");
                            SPSProgressDialog.dismissProgressDialog();
                            svDashboard.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Codes 401, 403 and 0 are treated as an expired session: the login data
                        // is cleared and the login screen opens in a new, cleared task.
                        if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                            SPSProgressDialog.dismissProgressDialog();
                            HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                            Preferences.getIns().setRememberGC(activity, false);
                            Preferences.getIns().setAccessToken(activity, "");
                            Preferences.getIns().setLoginResponse(activity, null);
                            Preferences.getIns().setLoginType(activity, "");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any other error status shows the server's error.message when the
                            // body has that JSON shape, and a generic retry toast otherwise.
                            SPSProgressDialog.dismissProgressDialog();
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.d("Server_Error_Message", jObjError.getJSONObject("error").getString("message"));
                                HFAUtils.showToast(activity, jObjError.getJSONObject("error").getString("message"));
                            } catch (Exception e) {
                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<DashBoardCountsResponse> call, Throwable t) {
                    // A first timeout re-sends the same request once. Any other failure, or a
                    // second timeout, ends the wait with a toast.
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true;
                        // The retry sends the same request object again.
                        getDashBoardCounts(mastersRequest);
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", t.getMessage());
                    }
                }
            });

        } else {
            // With no network and an Offline login, the device's current month is shown and the
            // tables are drawn empty. The request passed in is not used on this path.
            if (Preferences.getIns().getLoginType(activity).equalsIgnoreCase("Offline")) {

                final Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // Calendar months count from 0, so one is added. For example, index 7 gives 8,
                // which the padding below turns into 08; December gives 12, which is left as is.
                int month = cal.get(Calendar.MONTH) + 1;
                selectedMonth = String.valueOf(month);
                selectedStockMonth = String.valueOf(month);

                if (selectedStockMonth.length() != 2) {
                    selectedStockMonth = "0" + selectedStockMonth;
                } else {
                    selectedStockMonth = selectedStockMonth;
                }


                selectedYear = String.valueOf(year);
                selectedStockYear = String.valueOf(year);

                tvStockMonth.setText(selectedStockMonth + "/" + selectedStockYear);


                openingBalanceQuantities.clear();
                requiredQuantities.clear();
                receivedQuantities.clear();
                dispatchedQuantities.clear();
                closingBalanceQuantities.clear();
                createTable0(openingBalanceQuantities);
                createTable1(requiredQuantities);
                createTable2(receivedQuantities);
                createTable3(dispatchedQuantities);
                createTable4(closingBalanceQuantities);
                tv200Ml.setText("NA");
                tvOthers.setText("NA");
                tvTotal.setText("NA");
                SPSProgressDialog.dismissProgressDialog();
                svDashboard.setVisibility(View.VISIBLE);

            } else {
                HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
            }
        }
    }

    /**
     * Draws the opening-balance table. With data, it inflates one table_row more than there are
     * results, writes the header texts into row 0, and writes each Result's ob values into row i +
     * 1, showing NA for null or empty fields. With an empty list, it inserts a header Result and
     * an NA Result into the list itself and fills both rows from the sp getters instead.
     */
    private void createTable0(List<Result> openingBalanceQuantities) {
        if (openingBalanceQuantities != null && openingBalanceQuantities.size() > 0) {
            ll_stockyard_details0.removeAllViews();
            // One extra row is added for the header. For example, three results give four rows,
            // with data in rows 1 to 3.
            int rows = openingBalanceQuantities.size() + 1;


            tvStockyard0 = new TextView[rows];
            tvAvlQuantity0 = new TextView[rows];
            tvSold0 = new TextView[rows];
            tvSelling0 = new TextView[rows];
            tvPrice0 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                // Every row is inflated and attached first. Their texts are set afterwards through
                // the arrays, since the arrays keep references to the attached views.
                View view = getLayoutInflater().inflate(R.layout.table_row, null);
                tvStockyard0[row] = view.findViewById(R.id.tvStockyard);
                tvAvlQuantity0[row] = view.findViewById(R.id.tvAvlQuantity);
                tvSold0[row] = view.findViewById(R.id.tvSold);
                tvSelling0[row] = view.findViewById(R.id.tvSelling);
                ll_stockyard_details0.addView(view);
            }

            // The header texts come from string resources, so they follow the app language chosen
            // in onCreate.
            tvStockyard0[0].setText(getResources().getString(R.string.packet_ntype));
            tvAvlQuantity0[0].setText(getResources().getString(R.string.quantity_ntype));
            tvSold0[0].setText(getResources().getString(R.string.no_of_npackets));
            tvSelling0[0].setText(getResources().getString(R.string.no_of_nliters));

            if (openingBalanceQuantities != null && openingBalanceQuantities.size() > 0) {
                for (int i = 0; i < openingBalanceQuantities.size(); i++) {
                    if (!TextUtils.isEmpty(openingBalanceQuantities.get(i).getObPackType())) {
                        tvStockyard0[i + 1].setText(openingBalanceQuantities.get(i).getObPackType());
                    } else {
                        tvStockyard0[i + 1].setText("NA");
                    }
                    if (!TextUtils.isEmpty(openingBalanceQuantities.get(i).getObPackQtyMl())) {
                        tvAvlQuantity0[i + 1].setText(openingBalanceQuantities.get(i).getObPackQtyMl());
                    } else {
                        tvAvlQuantity0[i + 1].setText("NA");
                    }
                    if (!TextUtils.isEmpty(openingBalanceQuantities.get(i).getObNoOfPacks())) {
                        tvSold0[i + 1].setText(openingBalanceQuantities.get(i).getObNoOfPacks());
                    } else {
                        tvSold0[i + 1].setText("NA");
                    }
                    if (!TextUtils.isEmpty(openingBalanceQuantities.get(i).getObNetQtyLtrs())) {
                        tvSelling0[i + 1].setText(openingBalanceQuantities.get(i).getObNetQtyLtrs());
                    } else {
                        tvSelling0[i + 1].setText("NA");
                    }
                }
            }
        } else {
            // On the empty path the list itself gains a header at index 0 and an NA entry at index
            // 1, so it holds two entries afterwards. Callers clear it before the next draw.
            openingBalanceQuantities.add(0, new Result(getResources().getString(R.string.packet_ntype),
                    getResources().getString(R.string.quantity_ntype), getResources().getString(R.string.no_of_npackets),
                    getResources().getString(R.string.no_of_nliters)));
            openingBalanceQuantities.add(1, new Result("NA", "NA", "NA", "NA"));
            ll_stockyard_details0.removeAllViews();
            // Here rows equals the list size, which is two, because the header is a list entry
            // rather than an extra row.
            int rows = openingBalanceQuantities.size();


            tvStockyard0 = new TextView[rows];
            tvAvlQuantity0 = new TextView[rows];
            tvSold0 = new TextView[rows];
            tvSelling0 = new TextView[rows];
            tvPrice0 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                View view = getLayoutInflater().inflate(R.layout.table_row, null);
                tvStockyard0[row] = view.findViewById(R.id.tvStockyard);
                tvAvlQuantity0[row] = view.findViewById(R.id.tvAvlQuantity);
                tvSold0[row] = view.findViewById(R.id.tvSold);
                tvSelling0[row] = view.findViewById(R.id.tvSelling);

                ll_stockyard_details0.addView(view);
                if (openingBalanceQuantities != null && openingBalanceQuantities.size() > 0) {
                    // This path reads the sp getters for both entries, not the ob getters used
                    // when data is present.
                    if (!TextUtils.isEmpty(openingBalanceQuantities.get(row).getSpPackType())) {
                        tvStockyard0[row].setText(openingBalanceQuantities.get(row).getSpPackType());
                    } else {
                        tvStockyard0[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(openingBalanceQuantities.get(row).getSpPackQtyMl())) {
                        tvAvlQuantity0[row].setText(openingBalanceQuantities.get(row).getSpPackQtyMl());
                    } else {
                        tvAvlQuantity0[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(openingBalanceQuantities.get(row).getSpNoOfPacks())) {
                        tvSold0[row].setText(openingBalanceQuantities.get(row).getSpNoOfPacks());
                    } else {
                        tvSold0[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(openingBalanceQuantities.get(row).getSpNetQtyLtrs())) {
                        tvSelling0[row].setText(openingBalanceQuantities.get(row).getSpNetQtyLtrs());
                    } else {
                        tvSelling0[row].setText("NA");
                    }
                }
            }
        }
    }

    /**
     * Draws the required-quantities table. Unlike table 0, it always inserts a header Result at
     * index 0 of the list, so rows equals the new size, and every row, data rows included, is read
     * through the sp getters. For example, two results become three entries and three rows, with
     * data in rows 1 and 2. An empty list also gets an NA entry, which makes two rows.
     */
    private void createTable1(List<Result> requiredQuantities) {
        if (requiredQuantities != null && requiredQuantities.size() > 0) {
            requiredQuantities.add(0, new Result(getResources().getString(R.string.packet_ntype),
                    getResources().getString(R.string.quantity_ntype), getResources().getString(R.string.no_of_npackets),
                    getResources().getString(R.string.no_of_nliters)));
            ll_stockyard_details1.removeAllViews();
            int rows = requiredQuantities.size();


            tvStockyard1 = new TextView[rows];
            tvAvlQuantity1 = new TextView[rows];
            tvSold1 = new TextView[rows];
            tvSelling1 = new TextView[rows];
            tvPrice1 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                View view = getLayoutInflater().inflate(R.layout.table_row, null);
                tvStockyard1[row] = view.findViewById(R.id.tvStockyard);
                tvAvlQuantity1[row] = view.findViewById(R.id.tvAvlQuantity);
                tvSold1[row] = view.findViewById(R.id.tvSold);
                tvSelling1[row] = view.findViewById(R.id.tvSelling);

                // Each row's texts are set before the row is attached to the container. Any null
                // or empty field shows NA.
                if (requiredQuantities != null && requiredQuantities.size() > 0) {
                    if (!TextUtils.isEmpty(requiredQuantities.get(row).getSpPackType())) {
                        tvStockyard1[row].setText(requiredQuantities.get(row).getSpPackType());
                    } else {
                        tvStockyard1[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(requiredQuantities.get(row).getSpPackQtyMl())) {
                        tvAvlQuantity1[row].setText(requiredQuantities.get(row).getSpPackQtyMl());
                    } else {
                        tvAvlQuantity1[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(requiredQuantities.get(row).getSpNoOfPacks())) {
                        tvSold1[row].setText(requiredQuantities.get(row).getSpNoOfPacks());
                    } else {
                        tvSold1[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(requiredQuantities.get(row).getSpNetQtyLtrs())) {
                        tvSelling1[row].setText(requiredQuantities.get(row).getSpNetQtyLtrs());
                    } else {
                        tvSelling1[row].setText("NA");
                    }
                }
                ll_stockyard_details1.addView(view);
            }
        } else {
            // Empty path: the header and a four-NA Result are inserted, so the table shows the
            // header and one NA row.
            requiredQuantities.add(0, new Result(getResources().getString(R.string.packet_ntype),
                    getResources().getString(R.string.quantity_ntype), getResources().getString(R.string.no_of_npackets),
                    getResources().getString(R.string.no_of_nliters)));
            requiredQuantities.add(1, new Result("NA", "NA", "NA", "NA"));
            ll_stockyard_details1.removeAllViews();
            int rows = requiredQuantities.size();


            tvStockyard1 = new TextView[rows];
            tvAvlQuantity1 = new TextView[rows];
            tvSold1 = new TextView[rows];
            tvSelling1 = new TextView[rows];
            tvPrice1 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                View view = getLayoutInflater().inflate(R.layout.table_row, null);
                tvStockyard1[row] = view.findViewById(R.id.tvStockyard);
                tvAvlQuantity1[row] = view.findViewById(R.id.tvAvlQuantity);
                tvSold1[row] = view.findViewById(R.id.tvSold);
                tvSelling1[row] = view.findViewById(R.id.tvSelling);

                if (requiredQuantities != null && requiredQuantities.size() > 0) {
                    if (!TextUtils.isEmpty(requiredQuantities.get(row).getSpPackType())) {
                        tvStockyard1[row].setText(requiredQuantities.get(row).getSpPackType());
                    } else {
                        tvStockyard1[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(requiredQuantities.get(row).getSpPackQtyMl())) {
                        tvAvlQuantity1[row].setText(requiredQuantities.get(row).getSpPackQtyMl());
                    } else {
                        tvAvlQuantity1[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(requiredQuantities.get(row).getSpNoOfPacks())) {
                        tvSold1[row].setText(requiredQuantities.get(row).getSpNoOfPacks());
                    } else {
                        tvSold1[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(requiredQuantities.get(row).getSpNetQtyLtrs())) {
                        tvSelling1[row].setText(requiredQuantities.get(row).getSpNetQtyLtrs());
                    } else {
                        tvSelling1[row].setText("NA");
                    }
                }
                ll_stockyard_details1.addView(view);
            }
        }
    }

    /**
     * Draws the received table with the six-column table_row_new layout. It inserts a six-value
     * header Result at index 0 and reads the awc getters for every row: pack type, ml, packet
     * count, net litres, good litres and damaged litres. The empty path inserts a header and a
     * six-NA entry; its last two header texts are literal strings, where the data path uses the
     * good and damaged resources.
     */
    private void createTable2(List<Result> receivedQuantities) {
        if (receivedQuantities != null && receivedQuantities.size() > 0) {
            receivedQuantities.add(0, new Result(getResources().getString(R.string.packet_ntype),
                    getResources().getString(R.string.quantity_ntype), getResources().getString(R.string.no_of_npackets),
                    getResources().getString(R.string.no_of_nliters), getResources().getString(R.string.good),
                    getResources().getString(R.string.damaged)));
            ll_stockyard_details2.removeAllViews();
            int rows = receivedQuantities.size();

            tvStockyard2 = new TextView[rows];
            tvAvlQuantity2 = new TextView[rows];
            tvSold2 = new TextView[rows];
            tvSelling2 = new TextView[rows];
            tvPrice2 = new TextView[rows];
            tvGood2 = new TextView[rows];
            tvDamage2 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                // This layout's ids carry a 2 suffix, and the damaged column's id is tvDamaged2.
                View view = getLayoutInflater().inflate(R.layout.table_row_new, null);
                tvStockyard2[row] = view.findViewById(R.id.tvStockyard2);
                tvAvlQuantity2[row] = view.findViewById(R.id.tvAvlQuantity2);
                tvSold2[row] = view.findViewById(R.id.tvSold2);
                tvSelling2[row] = view.findViewById(R.id.tvSelling2);
                tvGood2[row] = view.findViewById(R.id.tvGood2);
                tvDamage2[row] = view.findViewById(R.id.tvDamaged2);

                if (receivedQuantities != null && receivedQuantities.size() > 0) {
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcPackType())) {
                        tvStockyard2[row].setText(receivedQuantities.get(row).getAwcPackType());
                    } else {
                        tvStockyard2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcPackQtyMl())) {
                        tvAvlQuantity2[row].setText(receivedQuantities.get(row).getAwcPackQtyMl());
                    } else {
                        tvAvlQuantity2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcNoOfPacks())) {
                        tvSold2[row].setText(receivedQuantities.get(row).getAwcNoOfPacks());
                    } else {
                        tvSold2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcNetQtyLtrs())) {
                        tvSelling2[row].setText(receivedQuantities.get(row).getAwcNetQtyLtrs());
                    } else {
                        tvSelling2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcGoodMilkLtrs())) {
                        tvGood2[row].setText(receivedQuantities.get(row).getAwcGoodMilkLtrs());
                    } else {
                        tvGood2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcDamageLtrs())) {
                        tvDamage2[row].setText(receivedQuantities.get(row).getAwcDamageLtrs());
                    } else {
                        tvDamage2[row].setText("NA");
                    }
                }

                ll_stockyard_details2.addView(view);
            }
        } else {
            // Two entries result here, the header and the NA row, so two six-column rows are
            // drawn.
            receivedQuantities.add(0, new Result(getResources().getString(R.string.packet_ntype),
                    getResources().getString(R.string.quantity_ntype), getResources().getString(R.string.no_of_npackets),
                    getResources().getString(R.string.no_of_nliters), "Good", "Damaged"));
            receivedQuantities.add(1, new Result("NA", "NA", "NA", "NA", "NA", "NA"));
            ll_stockyard_details2.removeAllViews();
            int rows = receivedQuantities.size();

            tvStockyard2 = new TextView[rows];
            tvAvlQuantity2 = new TextView[rows];
            tvSold2 = new TextView[rows];
            tvSelling2 = new TextView[rows];
            tvPrice2 = new TextView[rows];
            tvGood2 = new TextView[rows];
            tvDamage2 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                View view = getLayoutInflater().inflate(R.layout.table_row_new, null);
                tvStockyard2[row] = view.findViewById(R.id.tvStockyard2);
                tvAvlQuantity2[row] = view.findViewById(R.id.tvAvlQuantity2);
                tvSold2[row] = view.findViewById(R.id.tvSold2);
                tvSelling2[row] = view.findViewById(R.id.tvSelling2);
                tvGood2[row] = view.findViewById(R.id.tvGood2);
                tvDamage2[row] = view.findViewById(R.id.tvDamaged2);

                if (receivedQuantities != null && receivedQuantities.size() > 0) {
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcPackType())) {
                        tvStockyard2[row].setText(receivedQuantities.get(row).getAwcPackType());
                    } else {
                        tvStockyard2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcPackQtyMl())) {
                        tvAvlQuantity2[row].setText(receivedQuantities.get(row).getAwcPackQtyMl());
                    } else {
                        tvAvlQuantity2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcNoOfPacks())) {
                        tvSold2[row].setText(receivedQuantities.get(row).getAwcNoOfPacks());
                    } else {
                        tvSold2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcNetQtyLtrs())) {
                        tvSelling2[row].setText(receivedQuantities.get(row).getAwcNetQtyLtrs());
                    } else {
                        tvSelling2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcGoodMilkLtrs())) {
                        tvGood2[row].setText(receivedQuantities.get(row).getAwcGoodMilkLtrs());
                    } else {
                        tvGood2[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(receivedQuantities.get(row).getAwcDamageLtrs())) {
                        tvDamage2[row].setText(receivedQuantities.get(row).getAwcDamageLtrs());
                    } else {
                        tvDamage2[row].setText("NA");
                    }
                }
                ll_stockyard_details2.addView(view);

            }

        }
    }

    /**
     * Draws the dispatched table the same way as table 0. With data, the header goes into an extra
     * row 0 and each Result's dis values go into row i + 1. With an empty list, a header and an NA
     * entry are inserted into the list and both rows are read through the sp getters.
     */
    private void createTable3(List<Result> dispatchedQuantities) {
        if (dispatchedQuantities != null && dispatchedQuantities.size() > 0) {
            ll_stockyard_details3.removeAllViews();
            // One row more than there are results, for the header. For example, one result gives
            // two rows.
            int rows = dispatchedQuantities.size() + 1;


            tvStockyard3 = new TextView[rows];
            tvAvlQuantity3 = new TextView[rows];
            tvSold3 = new TextView[rows];
            tvSelling3 = new TextView[rows];
            tvPrice3 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                View view = getLayoutInflater().inflate(R.layout.table_row, null);
                tvStockyard3[row] = view.findViewById(R.id.tvStockyard);
                tvAvlQuantity3[row] = view.findViewById(R.id.tvAvlQuantity);
                tvSold3[row] = view.findViewById(R.id.tvSold);
                tvSelling3[row] = view.findViewById(R.id.tvSelling);
                ll_stockyard_details3.addView(view);
            }

            tvStockyard3[0].setText(getResources().getString(R.string.packet_ntype));
            tvAvlQuantity3[0].setText(getResources().getString(R.string.quantity_ntype));
            tvSold3[0].setText(getResources().getString(R.string.no_of_npackets));
            tvSelling3[0].setText(getResources().getString(R.string.no_of_nliters));

            if (dispatchedQuantities != null && dispatchedQuantities.size() > 0) {
                for (int i = 0; i < dispatchedQuantities.size(); i++) {
                    if (!TextUtils.isEmpty(dispatchedQuantities.get(i).getDisPackType())) {
                        tvStockyard3[i + 1].setText(dispatchedQuantities.get(i).getDisPackType());
                    } else {
                        tvStockyard3[i + 1].setText("NA");
                    }
                    if (!TextUtils.isEmpty(dispatchedQuantities.get(i).getDisPackQtyMl())) {
                        tvAvlQuantity3[i + 1].setText(dispatchedQuantities.get(i).getDisPackQtyMl());
                    } else {
                        tvAvlQuantity3[i + 1].setText("NA");
                    }
                    if (!TextUtils.isEmpty(dispatchedQuantities.get(i).getDisNoOfPacks())) {
                        tvSold3[i + 1].setText(dispatchedQuantities.get(i).getDisNoOfPacks());
                    } else {
                        tvSold3[i + 1].setText("NA");
                    }
                    if (!TextUtils.isEmpty(dispatchedQuantities.get(i).getDisNetQtyLtrs())) {
                        tvSelling3[i + 1].setText(dispatchedQuantities.get(i).getDisNetQtyLtrs());
                    } else {
                        tvSelling3[i + 1].setText("NA");
                    }
                }
            }
        } else {
            // Empty path: the list gains two entries, and rows becomes two.
            dispatchedQuantities.add(0, new Result(getResources().getString(R.string.packet_ntype),
                    getResources().getString(R.string.quantity_ntype), getResources().getString(R.string.no_of_npackets),
                    getResources().getString(R.string.no_of_nliters)));
            dispatchedQuantities.add(1, new Result("NA", "NA", "NA", "NA"));
            ll_stockyard_details3.removeAllViews();
            int rows = dispatchedQuantities.size();


            tvStockyard3 = new TextView[rows];
            tvAvlQuantity3 = new TextView[rows];
            tvSold3 = new TextView[rows];
            tvSelling3 = new TextView[rows];
            tvPrice3 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                View view = getLayoutInflater().inflate(R.layout.table_row, null);
                tvStockyard3[row] = view.findViewById(R.id.tvStockyard);
                tvAvlQuantity3[row] = view.findViewById(R.id.tvAvlQuantity);
                tvSold3[row] = view.findViewById(R.id.tvSold);
                tvSelling3[row] = view.findViewById(R.id.tvSelling);

                if (dispatchedQuantities != null && dispatchedQuantities.size() > 0) {
                    if (!TextUtils.isEmpty(dispatchedQuantities.get(row).getSpPackType())) {
                        tvStockyard3[row].setText(dispatchedQuantities.get(row).getSpPackType());
                    } else {
                        tvStockyard3[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(dispatchedQuantities.get(row).getSpPackQtyMl())) {
                        tvAvlQuantity3[row].setText(dispatchedQuantities.get(row).getSpPackQtyMl());
                    } else {
                        tvAvlQuantity3[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(dispatchedQuantities.get(row).getSpNoOfPacks())) {
                        tvSold3[row].setText(dispatchedQuantities.get(row).getSpNoOfPacks());
                    } else {
                        tvSold3[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(dispatchedQuantities.get(row).getSpNetQtyLtrs())) {
                        tvSelling3[row].setText(dispatchedQuantities.get(row).getSpNetQtyLtrs());
                    } else {
                        tvSelling3[row].setText("NA");
                    }
                }
                ll_stockyard_details3.addView(view);
            }
        }
    }

    /**
     * Draws the closing-balance table the same way as table 0, but reads the cb getters for data
     * rows. The empty path inserts a header and an NA entry and reads them through the sp getters.
     */
    private void createTable4(List<Result> closingBalanceQuantities) {
        if (closingBalanceQuantities != null && closingBalanceQuantities.size() > 0) {
            ll_stockyard_details4.removeAllViews();
            // The header takes an extra row 0, so n results give n + 1 rows.
            int rows = closingBalanceQuantities.size() + 1;


            tvStockyard4 = new TextView[rows];
            tvAvlQuantity4 = new TextView[rows];
            tvSold4 = new TextView[rows];
            tvSelling4 = new TextView[rows];
            tvPrice4 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                View view = getLayoutInflater().inflate(R.layout.table_row, null);
                tvStockyard4[row] = view.findViewById(R.id.tvStockyard);
                tvAvlQuantity4[row] = view.findViewById(R.id.tvAvlQuantity);
                tvSold4[row] = view.findViewById(R.id.tvSold);
                tvSelling4[row] = view.findViewById(R.id.tvSelling);
                ll_stockyard_details4.addView(view);
            }

            tvStockyard4[0].setText(getResources().getString(R.string.packet_ntype));
            tvAvlQuantity4[0].setText(getResources().getString(R.string.quantity_ntype));
            tvSold4[0].setText(getResources().getString(R.string.no_of_npackets));
            tvSelling4[0].setText(getResources().getString(R.string.no_of_nliters));

            if (closingBalanceQuantities != null && closingBalanceQuantities.size() > 0) {
                for (int i = 0; i < closingBalanceQuantities.size(); i++) {
                    if (!TextUtils.isEmpty(closingBalanceQuantities.get(i).getCbPackType())) {
                        tvStockyard4[i + 1].setText(closingBalanceQuantities.get(i).getCbPackType());
                    } else {
                        tvStockyard4[i + 1].setText("NA");
                    }
                    if (!TextUtils.isEmpty(closingBalanceQuantities.get(i).getCbPackQtyMl())) {
                        tvAvlQuantity4[i + 1].setText(closingBalanceQuantities.get(i).getCbPackQtyMl());
                    } else {
                        tvAvlQuantity4[i + 1].setText("NA");
                    }
                    if (!TextUtils.isEmpty(closingBalanceQuantities.get(i).getCbNoOfPacks())) {
                        tvSold4[i + 1].setText(closingBalanceQuantities.get(i).getCbNoOfPacks());
                    } else {
                        tvSold4[i + 1].setText("NA");
                    }
                    if (!TextUtils.isEmpty(closingBalanceQuantities.get(i).getCbNetQtyLtrs())) {
                        tvSelling4[i + 1].setText(closingBalanceQuantities.get(i).getCbNetQtyLtrs());
                    } else {
                        tvSelling4[i + 1].setText("NA");
                    }
                }
            }
        } else {
            // Empty path: the list gains two entries, giving a header row and an NA row.
            closingBalanceQuantities.add(0, new Result(getResources().getString(R.string.packet_ntype),
                    getResources().getString(R.string.quantity_ntype), getResources().getString(R.string.no_of_npackets),
                    getResources().getString(R.string.no_of_nliters)));
            closingBalanceQuantities.add(1, new Result("NA", "NA", "NA", "NA"));
            ll_stockyard_details4.removeAllViews();
            int rows = closingBalanceQuantities.size();

            tvStockyard4 = new TextView[rows];
            tvAvlQuantity4 = new TextView[rows];
            tvSold4 = new TextView[rows];
            tvSelling4 = new TextView[rows];
            tvPrice4 = new TextView[rows];

            for (int row = 0; row < rows; row++) {
                View view = getLayoutInflater().inflate(R.layout.table_row, null);
                tvStockyard4[row] = view.findViewById(R.id.tvStockyard);
                tvAvlQuantity4[row] = view.findViewById(R.id.tvAvlQuantity);
                tvSold4[row] = view.findViewById(R.id.tvSold);
                tvSelling4[row] = view.findViewById(R.id.tvSelling);

                if (closingBalanceQuantities != null && closingBalanceQuantities.size() > 0) {
                    if (!TextUtils.isEmpty(closingBalanceQuantities.get(row).getSpPackType())) {
                        tvStockyard4[row].setText(closingBalanceQuantities.get(row).getSpPackType());
                    } else {
                        tvStockyard4[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(closingBalanceQuantities.get(row).getSpPackQtyMl())) {
                        tvAvlQuantity4[row].setText(closingBalanceQuantities.get(row).getSpPackQtyMl());
                    } else {
                        tvAvlQuantity4[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(closingBalanceQuantities.get(row).getSpNoOfPacks())) {
                        tvSold4[row].setText(closingBalanceQuantities.get(row).getSpNoOfPacks());
                    } else {
                        tvSold4[row].setText("NA");
                    }
                    if (!TextUtils.isEmpty(closingBalanceQuantities.get(row).getSpNetQtyLtrs())) {
                        tvSelling4[row].setText(closingBalanceQuantities.get(row).getSpNetQtyLtrs());
                    } else {
                        tvSelling4[row].setText("NA");
                    }
                }
                ll_stockyard_details4.addView(view);
            }
        }
    }

    /**
     * Callers must already hold location permission: onCreate goes through
     * isRequiredPermissionsAdded first, and onResume and onRequestPermissionsResult check the
     * location permission, which is why the lint check is suppressed.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("MissingPermission")
    private void getDeviceLocation() {
        // The client is fetched again on every call, including the repeat call made from the
        // location callback.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        mFusedLocationProviderClient.getLastLocation()
                .addOnCompleteListener(new OnCompleteListener<Location>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task.isSuccessful()) {
                            // Even a successful task can return null when the device has no cached
                            // fix, which leads to the update request below.
                            mLastKnownLocation = task.getResult();
                            // With no location cached yet, location updates are requested; the
                            // first one is cached and read again.
                            if (mLastKnownLocation == null) {
                                LocationRequest locationRequest = LocationRequest.create();
                                // Updates are asked for every 10 seconds, no faster than every 5,
                                // at high accuracy. Only the first one is used, because the
                                // callback removes itself when it arrives.
                                locationRequest.setInterval(10 * 1000);
                                locationRequest.setFastestInterval(5 * 1000);
                                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                locationCallback = new LocationCallback() {
                                    @Override
                                    public void onLocationResult(LocationResult locationResult) {
                                        super.onLocationResult(locationResult);
                                        // A null result leaves the updates running, so a later
                                        // callback can still deliver a fix.
                                        if (locationResult == null) {
                                            return;
                                        } else {
                                            mLastKnownLocation = locationResult.getLastLocation();
                                            // Updates are removed before getDeviceLocation runs
                                            // again, so each pass has at most one registered
                                            // callback. The repeat pass reads the cached location
                                            // and goes on to the storing branch.
                                            mFusedLocationProviderClient.removeLocationUpdates(this);
                                            getDeviceLocation();
                                        }
                                    }
                                };
                                // With a null Looper the callback runs on the calling thread's
                                // looper. That is the main thread here, where the task's
                                // completion listener runs.
                                mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
                            } else {
                                // With no Geocoder backend on the device, only a toast
                                // appears; the coordinates are stored all the same.
                                if (!Geocoder.isPresent()) {
                                    Toast.makeText(AWCDashBoardActivity.this,
                                            "No Geo Coder Available", Toast.LENGTH_LONG).show();
                                }
                                if (mLastKnownLocation != null) {
                                    // Latitude and longitude are stored as the String.valueOf of
                                    // their doubles. They are saved to Preferences, so they
                                    // outlive this activity.
                                    currentLatLng = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());
                                    lat = String.valueOf(currentLatLng.latitude);
                                    lng = String.valueOf(currentLatLng.longitude);
                                    Log.d("Latitude", lat);
                                    Log.d("Longitude", lng);

                                    Preferences.getIns().setLatitude(activity, ("" + lat));
                                    Preferences.getIns().setLongitude(activity, ("" + lng));
                                    try {
                                        // Asks for at most one address, and the call blocks until
                                        // the geocoder answers. An IOException leaves addresses
                                        // holding whatever an earlier lookup stored.
                                        addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // The address parts are only logged; this class stores none of
                                    // them.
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
                            // A failed task only shows a toast. No retry is scheduled here, but
                            // onResume calls this method again.
                            Toast.makeText(AWCDashBoardActivity.this, "unable to get last location", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Returns true only when coarse location, fine location and camera are all granted. Otherwise
     * it requests just the missing ones in a single prompt under REQUEST_MULTIPLE_PERMISSIONS and
     * returns false, and the answer arrives in onRequestPermissionsResult. For example, with only
     * camera granted, the prompt lists the two location permissions.
     */
    private boolean isRequiredPermissionsAdded() {
        final String[] PERMISSIONS = {
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA,
        };

        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    permissionsToRequest.toArray(
                            new String[permissionsToRequest.size()]
                    ),
                    REQUEST_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location is looked up once, and only while the location permission is held.
        if (requestCode == REQUEST_MULTIPLE_PERMISSIONS && (grantResults.length > 0)) {
            // Each grant or denial is only logged. The decision below depends on location access
            // alone, so a denied camera permission does not stop the location lookup.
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
     * Downloads the beneficiaries for the request and stores them in the local Room database
     * through saveBeneficiaryDetailsMasterDB. The dialog from showProgressDialog is closed when
     * that insert finishes, or when the download brings nothing to store.
     */
    private void getBeneficiariesList(MastersRequest masterRequest) {
        if (HFAUtils.isOnline(activity)) {
            // Shows the dialog stored in the dialog field. Every outcome below closes it, either
            // directly or through saveBeneficiaryDetailsMasterDB.
            showProgressDialog();
            RestAdapter.createService(ApiCall.class, activity).getBeneficiariesList(masterRequest).enqueue(new Callback<BeneficiaryDetailsResponse>() {
                @Override
                public void onResponse(Call<BeneficiaryDetailsResponse> call, Response<BeneficiaryDetailsResponse> response) {
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {
                            // Each server Result is copied field by field into a Room entity. The
                            // whole list then goes to one background insert.
                            List<BeneficiaryDetails> beneficiaryDetailsList = new ArrayList<>();
                            // A null result falls to the empty branch, which sets a fresh empty
                            // list.
                            beneficiariesList = response.body().getResult();
                            if (beneficiariesList != null && beneficiariesList.size() > 0) {
                                for (com.ap.anganwadi.model.responses.benf.Result benf : beneficiariesList) {
                                    BeneficiaryDetails benfForDB = new BeneficiaryDetails();
                                    benfForDB.setAWC_CODE(benf.getaWCCODE());
                                    benfForDB.setAWC_NAME(benf.getaWCNAME());
                                    benfForDB.setBALANCE_MILK(benf.getBALANCE_MILK());
                                    benfForDB.setBEN_ID(benf.getBEN_ID());
                                    benfForDB.setBEN_NAME(benf.getbENNAME());
                                    benfForDB.setBEN_TYPE(benf.getbENTYPE());
                                    benfForDB.setCOMPLETED(benf.getCOMPLETED());
                                    benfForDB.setDISTRIBUTED_MILK(benf.getDISTRIBUTED_MILK());
                                    benfForDB.setMONTH(benf.getmONTH());
                                    benfForDB.setQTY_LTRS(benf.getqTYLTRS());
                                    benfForDB.setUID_NUM(benf.getuIDNUM());
                                    benfForDB.setYEAR(benf.getyEAR());

                                    beneficiaryDetailsList.add(benfForDB);
                                }

                                saveBeneficiaryDetailsMasterDB(beneficiaryDetailsList);
                            } else {
                                // Nothing came back to store, so the dialog is closed here and a
                                // toast says no data is available.
                                dialog.dismiss();
                                beneficiariesList = new ArrayList<>();
                                HFAUtils.showToast(activity, "Beneficiary Details not available");
                            }
                        } else {
                            dialog.dismiss();
                            // A response with success false clears the list in place and shows the
                            // server's message.
                            beneficiariesList.clear();
                            HFAUtils.showToast(activity, response.body().getMessage());
                        }

                    } else {
                        // The dialog is dismissed before the status is checked, so neither error
                        // branch leaves it open.
                        dialog.dismiss();
                        // Codes 401, 403 and 0 end the session the same way as in the other
                        // requests; other codes show the server's error.message or a retry toast.
                        if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                            HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                            Preferences.getIns().setRememberGC(activity, false);
                            Preferences.getIns().setAccessToken(activity, "");
                            Preferences.getIns().setLoginResponse(activity, null);
                            Preferences.getIns().setLoginType(activity, "");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.d("Server_Error_Message", jObjError.getJSONObject("error").getString("message"));
                                HFAUtils.showToast(activity, jObjError.getJSONObject("error").getString("message"));
                            } catch (Exception e) {
                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            }
                        }

                    }

                }

                @Override
                public void onFailure(Call<BeneficiaryDetailsResponse> call, Throwable t) {
                    // A first timeout closes this request's dialog and sends it once more, which
                    // shows a new one.
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true;
                        dialog.dismiss();
                        getBeneficiariesList(masterRequest);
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
     * Builds an indeterminate progress dialog in code. It is kept in the dialog field so
     * saveBeneficiaryDetailsMasterDB can dismiss it.
     */
    private void showProgressDialog() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding values are raw pixels, while setTextSize(20) is read in sp.
        linearLayout.setPadding(30, 30, 30, 30);
        linearLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(llParam);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(llParam);

        LinearLayout.LayoutParams llParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParam2.gravity = Gravity.CENTER;

        TextView tvText = new TextView(this);
        tvText.setText(getResources().getString(R.string.downloading_alert));
        tvText.setTextColor(Color.parseColor("#000000"));
        tvText.setTextSize(20);
        tvText.setLayoutParams(llParam2);

        linearLayout.addView(progressBar);
        linearLayout.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The builder is cancellable, but the dialog is made non-cancellable after show, so Back
        // and taps outside it do not close it. Only code dismisses it.
        builder.setCancelable(true);
        builder.setView(linearLayout);

        dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);

        // The window is shrunk to wrap its content after show, once the dialog's window attributes
        // exist.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Runs the Room insert on a background thread, since Room rejects main-thread queries by
     * default. onPostExecute then runs on the main thread, where it shows the success toast and
     * closes the download dialog.
     */
    private void saveBeneficiaryDetailsMasterDB(final List<BeneficiaryDetails> beneficiaryList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                db.beneficiaryDao().insertAll(beneficiaryList);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                HFAUtils.showToast(activity, getResources().getString(R.string.ben_loaded_succ));
                dialog.dismiss();
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks that the update is not stalled during 'onResume()'.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // Resumes an immediate update that had already started, so leaving the update screen
            // and returning reopens it.
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e1) {
                    e1.printStackTrace();
                }
            }
        });

        // Only the GPS provider is checked. While it is off, the non-cancellable full-screen
        // dialog covers the dashboard until the user turns it on and comes back.
        LocationManager service = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            showLocationNotFoundDialog();
        } else {
            // GPS is on now, so a dialog left over from an earlier visit is closed before the
            // location is read.
            if (locationNotFoundDialog.isShowing()) {
                locationNotFoundDialog.dismiss();
            }

            // Permissions are asked for once, from onCreate; a denial is not asked again here.
            if (HFAUtils.hasLocationPermission(activity)) {
                getDeviceLocation();
            }
        }
    }

    /**
     * Shows the reused full-screen dialog, whose button opens the system location settings. The
     * dialog cannot be cancelled, and only onResume closes it, once GPS is on. Any exception while
     * building it is printed and otherwise ignored.
     */
    private void showLocationNotFoundDialog() {
        try {
            locationNotFoundDialog.setContentView(R.layout.dialog_location_not_found);
            locationNotFoundDialog.setCancelable(false);
            TextView tvDesc = locationNotFoundDialog.findViewById(R.id.tv_Alert);
            Button btbOk = locationNotFoundDialog.findViewById(R.id.btnOk);

            locationNotFoundDialog.show();
            btbOk.setOnClickListener(new View.OnClickListener() {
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
     * Fetches the server's current stock month and year, shows them, and passes them to
     * getDashBoardCounts. The progress dialog shown here stays up on success until
     * getDashBoardCounts dismisses it when the counts arrive; every other branch closes it itself.
     * Offline, an Offline login falls back to the device month with empty tables, as in
     * getDashBoardCounts.
     */
    private void getCurrentMonthYear() {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity).getCurrentMonth().enqueue(new Callback<CurrentMonthResponse>() {
                @Override
                public void onResponse(Call<CurrentMonthResponse> call, Response<CurrentMonthResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            currentMonthAndYearDetails = response.body();
                            if (currentMonthAndYearDetails != null) {
                                // The month and year strings are taken as sent, with no zero
                                // padding, unlike picker values.
                                selectedStockMonth = currentMonthAndYearDetails.getMonth();
                                selectedStockYear = currentMonthAndYearDetails.getYear();
                                tvStockMonth.setText(selectedStockMonth + "/" + selectedStockYear);
                                MastersRequest mastersRequest = new MastersRequest();
                                mastersRequest.setAwcCode(loginResponse.getAWCCODE());
                                mastersRequest.setMonth(selectedStockMonth);
                                mastersRequest.setYear(selectedStockYear);

                                getDashBoardCounts(mastersRequest);
                            }
                        } else {
                            // A response with success false shows the server's message and draws
                            // no tables, so whatever tables were drawn before stay on screen.
                            SPSProgressDialog.dismissProgressDialog();
                            HFAUtils.showToast(activity, response.body().getMessage());
                        }

                    } else {
                        SPSProgressDialog.dismissProgressDialog();
                        // Codes 401, 403 and 0 end the session as elsewhere. Any other status
                        // shows the server's error.message or a retry toast.
                        if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                            HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                            Preferences.getIns().setRememberGC(activity, false);
                            Preferences.getIns().setAccessToken(activity, "");
                            Preferences.getIns().setLoginResponse(activity, null);
                            Preferences.getIns().setLoginType(activity, "");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.d("Server_Error_Message", jObjError.getJSONObject("error").getString("message"));
                                HFAUtils.showToast(activity, jObjError.getJSONObject("error").getString("message"));
                            } catch (Exception e) {
                                HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                                Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CurrentMonthResponse> call, Throwable t) {
                    // A first timeout re-runs the whole request once, which shows the progress
                    // dialog again; any other failure, or a second timeout, dismisses it.
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true;
                        getCurrentMonthYear();
                    } else {
                        HFAUtils.showToast(activity, "Unable to check app_version.");
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("failure", "failure");
                    }
                }
            });

        } else {
            if (Preferences.getIns().getLoginType(activity).equalsIgnoreCase("Offline")) {

                final Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // Calendar months count from 0, so one is added. A single digit such as 5 then
                // becomes 05.
                int month = cal.get(Calendar.MONTH) + 1;
                selectedMonth = String.valueOf(month);
                selectedStockMonth = String.valueOf(month);

                if (selectedStockMonth.length() != 2) {
                    selectedStockMonth = "0" + selectedStockMonth;
                } else {
                    selectedStockMonth = selectedStockMonth;
                }


                selectedYear = String.valueOf(year);
                selectedStockYear = String.valueOf(year);

                tvStockMonth.setText(selectedStockMonth + "/" + selectedStockYear);


                openingBalanceQuantities.clear();
                requiredQuantities.clear();
                receivedQuantities.clear();
                dispatchedQuantities.clear();
                closingBalanceQuantities.clear();
                createTable0(openingBalanceQuantities);
                createTable1(requiredQuantities);
                createTable2(receivedQuantities);
                createTable3(dispatchedQuantities);
                createTable4(closingBalanceQuantities);
                tv200Ml.setText("NA");
                tvOthers.setText("NA");
                tvTotal.setText("NA");
                SPSProgressDialog.dismissProgressDialog();
                svDashboard.setVisibility(View.VISIBLE);

            } else {
                HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
            }
        }

    }

    /**
     * Lets the user choose English or Telugu. English is preselected when no language or en is
     * stored, and Telugu for any other stored value. Confirming saves en or te under APP_LANGUAGE
     * and restarts this activity in a cleared task, so onCreate runs again and applies the
     * language before the layout is inflated. If neither button is checked, the stored value
     * stays, but the restart still happens.
     */
    private void openLanguageSelectionDialog() {
        final Dialog languageDialog = new Dialog(activity, R.style.RoundedCornerDialog);
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setCancelable(true);
        languageDialog.setContentView(R.layout.dialog_language_selection);
        // requireNonNull makes a missing dialog window fail at this point rather than later at
        // setLayout.
        Objects.requireNonNull(languageDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        // Sets the activity's window to keep the soft keyboard hidden.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        languageDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        RadioButton radioTelugu = languageDialog.findViewById(R.id.radioTelugu);
        RadioButton radioEnglist = languageDialog.findViewById(R.id.radioEnglist);

        if (LanguagePreferences.getAppLanguage(activity, "APP_LANGUAGE", "").equalsIgnoreCase("")) {
            radioEnglist.setChecked(true);
        } else {
            if (LanguagePreferences.getAppLanguage(activity, "APP_LANGUAGE", "").equalsIgnoreCase("en")) {
                radioEnglist.setChecked(true);
            } else {
                radioTelugu.setChecked(true);
            }
        }

        Chip chip = languageDialog.findViewById(R.id.btnChangeLanguage);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioEnglist.isChecked()) {
                    LanguagePreferences.setAppLanguage(activity, "APP_LANGUAGE", "en");
                } else if (radioTelugu.isChecked()) {
                    LanguagePreferences.setAppLanguage(activity, "APP_LANGUAGE", "te");
                }
                languageDialog.dismiss();

                Intent intent = new Intent(activity, AWCDashBoardActivity.class);
                // CLEAR_TASK removes the current dashboard, so the back stack holds only the
                // restarted one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        languageDialog.show();
    }


    /* Result of the in-app update flow. A cancelled update sends the user to the home screen,
    since the update is required to continue. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CANCELED leads to the exit below for any request code, not only for
        // MY_REQUEST_CODE.
        if (resultCode != RESULT_CANCELED) {
            // Other results of the update flow that are not OK are only printed. The user stays on
            // the dashboard, and onResume may restart the flow if Play reports an update in
            // progress.
            if (requestCode == MY_REQUEST_CODE && resultCode != RESULT_OK) {
                System.out.println("Update flow failed! Result code: " + resultCode);
            }
        } else {
            // The toast is shown before the home screen comes forward. finishAffinity then closes
            // this task's activities.
            HFAUtils.showToast(activity, "YSR SP AWC app should be Updated");
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            activity.finishAffinity();
        }
    }
}
