/*
 * Shows the beneficiaries of the logged-in anganwadi centre for the month and year passed in the
 * starting intent, and opens a dispatch screen for the one the user taps. onCreate reads the
 * stored login, sets up the list adapter, builds a MastersRequest from the centre code, month and
 * year, and sends it through getBeneficiariesList. The Retrofit callbacks fill or clear the
 * adapter, end the session on an auth failure, or report errors. Alongside this, getDeviceLocation
 * saves the device's coordinates to Preferences, and onResume blocks the screen with a dialog
 * while GPS is off. The shared state is the activity's own fields, which the callbacks read and
 * write.
 */
package com.ap.anganwadi.awc;

import android.Manifest;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.anganwadi.R;
import com.ap.anganwadi.adapters.AnganwadisListAdapter;
import com.ap.anganwadi.adapters.BeneficiariesAdapter;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.model.dash_board_counts.Result;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.model.responses.benf.BeneficiaryDetailsResponse;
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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

public class BeneficiariesListActivity extends AppCompatActivity implements BeneficiariesAdapter.CallbackInterface {


    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 101;
    private static final String TAG = "BeneficiariesListActivity";

    @BindView(R.id.rvList)
    RecyclerView rvBeneficiariesList;
    @BindView(R.id.tvStockPoint)
    TextView tvStockPoint;
    @BindView(R.id.tvStockReceivedCount)
    TextView tvStockReceivedCount;
    @BindView(R.id.cvStockMonth)
    MaterialCardView cvStockMonth;
    @BindView(R.id.tvStockMonth)
    TextView tvStockMonth;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.imageLogOut)
    ImageView imageLogOut;

    String imei = "";


    BeneficiariesAdapter adapter;
    AnganwadisListAdapter anganwadisListAdapter;
    /**
     * Points to this activity. It is set first in onCreate, so it must be set before any callback
     * or helper that uses it as the Context runs.
     */
    BeneficiariesListActivity activity;

    /**
     * Request code for the batch permission request made in isRequiredPermissionsAdded.
     * onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 123;


    /**
     * Created once in onCreate, which always runs before onResume dereferences it. Its content
     * view is set again each time GPS is found off.
     */
    private Dialog locationNotFoundDialog;

    /**
     * Filled from the last fix in getDeviceLocation. lat and lng below are its coordinates as
     * strings, and the same strings are saved to Preferences.
     */
    LatLng currentLatLng;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback locationCallback;
    private Location mLastKnownLocation;
    private String geoAddress = "";

    List<Address> addresses;
    Geocoder geocoder;
    String lat = "", lng = "";


    /**
     * Stored login result read in onCreate. Both the centre name label and the request's centre
     * code come from it.
     */
    private com.ap.anganwadi.model.newresponses.otpverify.Result loginResponse;
    private List<Result> dashBoardCounts;


    /**
     * Set from the MONTH and YEAR extras. They are sent in the request and forwarded to the
     * dispatch screen. They stay "" when an extra is missing or empty.
     */
    String selectedMonth = "";
    /**
     * Written only by the month picker, as a two-digit month and a four-character year. The
     * beneficiaries request does not use them.
     */
    String selectedStockMonth = "";
    String selectedYear = "";
    String selectedStockYear = "";

    /**
     * Replaced by the server's result list on each successful response.
     */
    private List<com.ap.anganwadi.model.responses.benf.Result> beneficiariesList = new ArrayList<>();
    // Set once a timed-out request has been sent again; the next timeout is not retried.
    private boolean timeoutRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws, so this call
        // comes first.
        makeFullScreenActivity();
        activity = this;
        HFAUtils.loadText(this, LanguagePreferences.getAppLanguage(this, "APP_LANGUAGE", ""));
        setContentView(R.layout.activity_ben_list);
        // Must follow setContentView: the @BindView fields are looked up in the inflated layout
        // and stay null until this runs.
        ButterKnife.bind(this);


        // Used below without a null check, so this screen needs a stored login.
        loginResponse = Preferences.getIns().getLoginResponse(activity);

        adapter = new BeneficiariesAdapter(BeneficiariesListActivity.this);
        rvBeneficiariesList.setLayoutManager(new LinearLayoutManager(BeneficiariesListActivity.this));
        rvBeneficiariesList.setAdapter(adapter);


        // TextUtils.isEmpty is true for both null and "", so either case shows the fallback
        // string.
        if (!TextUtils.isEmpty(loginResponse.getAWCNAME()))

            tvStockPoint.setText(loginResponse.getAWCNAME());
        else
            tvStockPoint.setText(getResources().getString(R.string.awc_not_available));


        locationNotFoundDialog = new Dialog(activity,
                R.style.DialogFullscreen);
        geocoder = new Geocoder(this, Locale.getDefault());
        // When any permission is missing, the call starts a permission request and returns false.
        // The location is then fetched from onRequestPermissionsResult instead.
        if (isRequiredPermissionsAdded()) {
            getDeviceLocation();
        }


        // Only a present, non-empty extra overwrites the default "". For example, MONTH "07" and
        // YEAR "2023" give the label "07/2023", and missing extras give "/".
        if (getIntent().hasExtra("MONTH")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("MONTH"))) {
                selectedMonth = getIntent().getStringExtra("MONTH");
            }
        }

        if (getIntent().hasExtra("YEAR")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("YEAR"))) {
                selectedYear = getIntent().getStringExtra("YEAR");
            }
        }


        tvStockMonth.setText(activity.selectedMonth + "/" + activity.selectedYear);


        // A disabled view does not deliver taps to its click listener. The month shown therefore
        // stays the one passed in, and the picker is not reached from here.
        cvStockMonth.setEnabled(false);
        tvStockMonth.setEnabled(false);


        MastersRequest mastersRequest = new MastersRequest();
        // Appending "" turns the centre code into the string the request expects.
        mastersRequest.setAwcCode1(loginResponse.getAWCCODE() + "");
        mastersRequest.setMonth(activity.selectedMonth);
        mastersRequest.setYear(activity.selectedYear);
        getBeneficiariesList(mastersRequest);

    }


    /**
     * Wired by the view binding class. Both the logout image and the month card route here, and
     * the view id picks the action.
     */
    @OnClick({R.id.imageLogOut, R.id.cvStockMonth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLogOut:
                showLogoutDialog();
                break;
            case R.id.cvStockMonth:
                getStockMonthPicker();
                break;
        }
    }

    /**
     * Called from onCreate ahead of setContentView, because the window feature must be requested
     * before content is set.
     */
    public void makeFullScreenActivity() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void getStockMonthPicker() {
        Calendar calendar = Calendar.getInstance();

        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(activity, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                activity.selectedStockMonth = String.valueOf(selectedMonth + 1);
                if (activity.selectedStockMonth.length() != 2) {
                    activity.selectedStockMonth = "0" + activity.selectedStockMonth;
                    activity.selectedStockYear = String.valueOf(selectedYear);
                    tvStockMonth.setText(activity.selectedStockMonth + "/" + activity.selectedStockYear);
                } else {
                    activity.selectedStockMonth = activity.selectedStockMonth;
                    activity.selectedStockYear = String.valueOf(selectedYear);
                    tvStockMonth.setText(activity.selectedStockMonth + "/" + activity.selectedStockYear);

                }


            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

        builder.setActivatedMonth(Calendar.JULY)
                .setMinYear(1990)
                .setActivatedYear(2021)
                .setMaxYear(2030)
                .setMinMonth(Calendar.FEBRUARY)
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
     * Offline, the method only shows a toast: no call is made and no spinner is shown. Online, it
     * shows the spinner and enqueues the call. Retrofit delivers onResponse and onFailure on the
     * main thread, so they may touch views and the adapter directly.
     */
    private void getBeneficiariesList(MastersRequest mastersRequest) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            Call<BeneficiaryDetailsResponse> call = RestAdapter.createService(ApiCall.class, activity).getBeneficiariesList(mastersRequest);
            call.enqueue(new Callback<BeneficiaryDetailsResponse>() {
                @Override
                public void onResponse(Call<BeneficiaryDetailsResponse> call, Response<BeneficiaryDetailsResponse> response) {
                    // The spinner is dismissed first, for every HTTP outcome, before the body is
                    // examined.
                    SPSProgressDialog.dismissProgressDialog();

                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        // A successful HTTP response can still carry success false. In that case
                        // the server's message is shown in a dialog that cannot be cancelled, and
                        // OK clears the list and closes the screen.
                        if (response.body().getSuccess()) {
                            beneficiariesList = response.body().getResult();
                            // A null result list empties the adapter instead of keeping rows from
                            // an earlier load.
                            if (beneficiariesList != null)
                                adapter.addAll(beneficiariesList);
                            else
                                adapter.clearAll();

                        } else {
                            new MaterialAlertDialogBuilder(BeneficiariesListActivity.this, R.style.MaterialAlertDialog_Rounded)
                                    .setTitle(getResources().getString(R.string.note))
                                    .setMessage(response.body().getMessage())
                                    .setCancelable(false)

                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            beneficiariesList.clear();
                                            adapter.clearAll();

                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // 401, 403 and 0 are all treated as an expired session. The saved remember
                        // flag, token, login and login type are wiped, and LoginActivity starts in
                        // a cleared task.
                        if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                            HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));

                            Preferences.getIns().setRememberGC(activity, false);
                            Preferences.getIns().setAccessToken(activity, "");
                            Preferences.getIns().setLoginResponse(activity, null);
                            Preferences.getIns().setLoginType(activity, "");


                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // With NEW_TASK, CLEAR_TASK removes this activity and every other
                            // activity from the task, so there is no finish call here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        } else {
                            try {
                                // Any other error body is expected as JSON shaped like
                                // {"error":{"message":...}}. If reading or parsing it fails, the
                                // user is asked to retry.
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

                    // A first timeout repeats the same request once
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true;
                        // The retry goes through this method again, so it is subject to the online
                        // check and shows the spinner again. The spinner was not dismissed before
                        // the retry.
                        getBeneficiariesList(mastersRequest);
                    } else {
                        // Any other failure, or a second timeout, dismisses the spinner and asks
                        // the user to retry; nothing more is re-sent automatically.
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
     * Adapter callback for a tapped row. A null model is ignored. The row object goes into the
     * intent whole, with the screen's month and year.
     */
    @Override
    public void onHandleSelection(int position, com.ap.anganwadi.model.responses.benf.Result model) {
        if (model != null) {
            Intent intent = new Intent(activity, StockDispatchNewActivity.class);
            intent.putExtra("BEN_DATA", model);
            intent.putExtra("MONTH", activity.selectedMonth);
            intent.putExtra("YEAR", activity.selectedYear);

            startActivity(intent);
        }
    }

    /**
     * Up navigation behaves the same as Back.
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
     * Logout clears the same four stored values as an expired session, then opens LoginActivity in
     * a cleared task and finishes this screen. "No" closes the dialog and does nothing else.
     */
    private void showLogoutDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.logout_alert))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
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
                }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }


    /**
     * Reads the fused provider's last known location. A successful task with a null location
     * requests location updates, and the first update is read again through this method; a failed
     * task only shows a toast.
     */
    private void getDeviceLocation() {
        // The client is fetched again on every call, including the repeat call made from the
        // update callback.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
        locationResult.addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                if (task.isSuccessful()) {
                    mLastKnownLocation = task.getResult();
                    // With no location cached yet, location updates are requested; the first one
                    // is cached and read again.
                    if (mLastKnownLocation == null) {
                        LocationRequest locationRequest = LocationRequest.create();
                        // Both intervals are in milliseconds: updates every 10 s, and no faster
                        // than every 5 s.
                        locationRequest.setInterval(10 * 1000);
                        locationRequest.setFastestInterval(5 * 1000);
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(@NonNull LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                if (locationResult == null) {
                                    return;
                                }
                                mLastKnownLocation = locationResult.getLastLocation();
                                // Updates are removed after the first fix, so each null last
                                // location costs one update. The repeat call then reads the last
                                // location again, and if that is still null, another update is
                                // requested.
                                mFusedLocationProviderClient.removeLocationUpdates(this);
                                getDeviceLocation();
                            }
                        };

                        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    } else {
                        // Without a geocoder only the address lookup below fails; the coordinates
                        // are still stored in Preferences.
                        if (!Geocoder.isPresent()) {
                            Toast.makeText(activity,
                                    "No Geo Coder Available",
                                    Toast.LENGTH_LONG).show();
                        }
                        // Coordinates are saved before the address lookup, so an address failure
                        // does not lose them.
                        if (mLastKnownLocation != null) {

                            currentLatLng = new LatLng(mLastKnownLocation.getLatitude(),
                                    mLastKnownLocation.getLongitude());
                            lat = String.valueOf(currentLatLng.latitude);
                            lng = String.valueOf(currentLatLng.longitude);

                            Log.d("Latitude", lat);
                            Log.d("Longitude", lng);

                            // For example, a latitude of 17.385 is saved as the string "17.385".
                            Preferences.getIns().setLatitude(activity, "" + lat);
                            Preferences.getIns().setLongitude(activity, "" + lng);

                            try {
                                // On IOException, the addresses field keeps its previous value,
                                // which is null on the first run, and the block below then either
                                // logs nothing or logs the older match.
                                addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Only the first match is used. Null parts appear as "null" in the
                            // joined text. The text is only logged; the geoAddress field is not
                            // updated.
                            if (addresses != null)
                                if (addresses.size() > 0) {
                                    String city = addresses.get(0).getLocality();
                                    String state = addresses.get(0).getAdminArea();
                                    String country = addresses.get(0).getCountryName();
                                    String postalCode = addresses.get(0).getPostalCode();
                                    String address = addresses.get(0).getFeatureName();

                                    Log.d("Geo_Address", address + "," + city + "," + state + "," + country + "," + postalCode);
                                }

                        }
                    }
                } else {
                    Toast.makeText(activity, "unable to get last location", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks the two location permissions and the camera permission. Every missing one is
     * requested together under one request code, and the method returns false. It returns true
     * only when all three are already granted, so a missing camera permission alone also delays
     * the location fetch in onCreate.
     */
    private boolean isRequiredPermissionsAdded() {
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_MULTIPLE_PERMISSIONS: {
                // An empty result array means the request was interrupted. Nothing is logged and
                // no location fetch follows.
                if (grantResults.length > 0) {
                    // Each permission is paired by index with its grant result, and the result is
                    // only logged. The decision below rests on the location permission alone.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is granted.");
                        } else {
                            Log.d(TAG, "onRequestPermissionsResult : " + permissions[i] + " is denied.");
                        }
                    }
                    // The location is looked up once, and only while the location permission is
                    // held.
                    if (HFAUtils.hasLocationPermission(activity)) {
                        getDeviceLocation();
                    }
                }

                break;
            }
        }
    }


    /**
     * Runs on every return to the screen, including coming back from location settings. GPS off
     * shows the blocking dialog. GPS on dismisses it and fetches location when the location
     * permission is held; permissions are asked for once, from onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only the GPS provider is checked, so other location sources being on does not clear the
        // block.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showLocationNotFoundDialog();
        } else {
            if (locationNotFoundDialog.isShowing()) locationNotFoundDialog.dismiss();
            // On a first start with permissions already held, this runs after the fetch in
            // onCreate, so the location is looked up twice.
            if (HFAUtils.hasLocationPermission(activity)) {
                getDeviceLocation();
            }
        }
    }

    /**
     * Reuses the one dialog built in onCreate and resets its layout on each call. It cannot be
     * cancelled: OK only opens the location settings, and the dialog stays up until onResume finds
     * GPS on. Any exception while building it is printed and swallowed.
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


}
