/*
 * Shows the pending records that the server returns for the logged-in user's AWC code and for the
 * month and year given in the launching intent. onCreate binds the views, attaches a
 * PendingOrdersListAdapter and sends one Retrofit request. The callback fills or clears the
 * adapter. If the server reports failure, it shows a dialog that closes the screen. On HTTP 401,
 * 403 or 0 it erases the stored login and restarts at LoginActivity. Tapping a row comes back
 * through onHandleSelection, which opens PendingOrderDetailsActivity. The month pickers only
 * update the selected strings and their labels and send no new request.
 */
package com.ap.anganwadi.awc;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.anganwadi.R;
import com.ap.anganwadi.adapters.AnganwadisListAdapter;
import com.ap.anganwadi.adapters.PendingOrdersListAdapter;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.model.awc.PendingInput;
import com.ap.anganwadi.model.awc.PendingOutput;
import com.ap.anganwadi.model.awc.PendingOutputResponce;
import com.ap.anganwadi.model.newresponses.otpverify.Result;
import com.ap.anganwadi.utils.HFAUtils;
import com.ap.anganwadi.utils.LanguagePreferences;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.utils.SPSProgressDialog;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter is built with this activity, and row taps come back through the CallbackInterface
 * method onHandleSelection.
 */
public class PendingOrdersListActivity extends AppCompatActivity implements PendingOrdersListAdapter.CallbackInterface {

    /**
     * selectedMonth and selectedYear start as the stock month and year the dashboard passes
     * (MONTH, YEAR); the others stay empty until a picker sets them. Months are stored as two
     * digits, e.g. "07".
     */
    String selectedMonth = "", selectedYear = "";
    /**
     * Written only by the stock-month picker's callback.
     */
    String selectedStockMonth = "", selectedStockYear = "";
    private static final String TAG = PendingOrdersListActivity.class.getSimpleName();
    @BindView(R.id.rvList)
    RecyclerView rvPromotersList;
    @BindView(R.id.cvMonth)
    CardView cvMonth;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvStockPoint)
    TextView tvStockPoint;
    @BindView(R.id.tvStockReceivedCount)
    TextView tvStockReceivedCount;
    @BindView(R.id.tvSatisfiedCount)
    TextView tvSatisfiedCount;
    @BindView(R.id.tvDamagedCount)
    TextView tvDamagedCount;
    @BindView(R.id.cvStockMonth)
    MaterialCardView cvStockMonth;
    @BindView(R.id.tvStockMonth)
    TextView tvStockMonth;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.addStock)
    ImageView addStock;
    PendingOrdersListAdapter adapter;
    AnganwadisListAdapter anganwadisListAdapter;
    /**
     * Replaced by the server result after each successful response, and emptied when the
     * server-error dialog is confirmed.
     */
    private List<PendingOutputResponce> pendingOrdersList = new ArrayList<>();
    /**
     * Holds this activity so the callbacks and dialogs can use it as their Context.
     */
    PendingOrdersListActivity activity;
    private Result loginResponse;
    @BindView(R.id.imageLogOut)
    ImageView imageLogOut;
    // Set once a timed-out request has been sent again; the next timeout is not retried.
    private boolean timeoutRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature has effect only before
        // content is set.
        makeFullScreenActivity();
        activity = this;
        // Runs before the layout is inflated, so whatever it applies is in place when the views
        // and their strings are created.
        HFAUtils.loadText(this, LanguagePreferences.getAppLanguage(this, "APP_LANGUAGE", ""));
        setContentView(R.layout.activity_pending_order_list);
        // Binding comes after setContentView so the ids exist in the view tree.
        ButterKnife.bind(this);
        // A stored login response is expected here, because its AWC name and code are read right
        // away.
        loginResponse = Preferences.getIns().getLoginResponse(activity);
        adapter = new PendingOrdersListAdapter(this);
        rvPromotersList.setLayoutManager(new LinearLayoutManager(this));
        rvPromotersList.setAdapter(adapter);


        if (!TextUtils.isEmpty(loginResponse.getAWCNAME())) {
            tvStockPoint.setText(loginResponse.getAWCNAME());
        } else {
            tvStockPoint.setText(this.getResources().getString(R.string.awc_not_available));
        }

        if (getIntent().hasExtra("MONTH")) selectedMonth = getIntent().getStringExtra("MONTH");
        if (getIntent().hasExtra("YEAR")) selectedYear = getIntent().getStringExtra("YEAR");
        // The label is the two-digit month, a slash and the year. Without the extras both strings
        // stay empty, the label reads "/" and the request goes out with an empty month and year.
        tvStockMonth.setText(selectedMonth + "/" + selectedYear);
        // Keeps the stock month fixed to the values passed in. A disabled view does not deliver
        // taps, so the stock picker is not opened from here.
        cvStockMonth.setEnabled(false);
        tvStockMonth.setEnabled(false);

        // The request carries the month and year from the intent together with the logged-in AWC
        // code.
        PendingInput pendingInput = new PendingInput();
        pendingInput.setMonth(selectedMonth);
        pendingInput.setYear(selectedYear);
        pendingInput.setAwcId(Preferences.getIns().getLoginResponse(this).getAWCCODE());
        getPendingOrdersList(pendingInput);
    }


    public void makeFullScreenActivity() {
        // Removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Pans the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Only these three ids reach this handler from this class's bindings, and any other id falls
     * through to default.
     */
    @OnClick({R.id.cvMonth, R.id.cvStockMonth, R.id.imageLogOut})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.imageLogOut:
                showLogoutDialog();
                break;
            case R.id.cvMonth:
                setNormalPicker();
                break;
            case R.id.cvStockMonth:
                getStockMonthPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a month/year dialog whose result sets selectedMonth, selectedYear and tvMonth. It does
     * not request the list again.
     */
    private void setNormalPicker() {
        final Calendar calendar = Calendar.getInstance();
        final MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(PendingOrdersListActivity.this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        // The picker's month is zero-based. For example, picking index 6 gives
                        // "7", which is padded to "07", while index 11 gives "12" and is left as
                        // it is.
                        PendingOrdersListActivity.this.selectedMonth = String.valueOf(selectedMonth + 1);
                        if (!(PendingOrdersListActivity.this.selectedMonth.length() == 2)) {
                            PendingOrdersListActivity.this.selectedMonth = "0" + PendingOrdersListActivity.this.selectedMonth;
                        }
                        PendingOrdersListActivity.this.selectedYear = String.valueOf(selectedYear);
                        PendingOrdersListActivity.this.tvMonth.setText(PendingOrdersListActivity.this.selectedMonth + "/" + PendingOrdersListActivity.this.selectedYear);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

        // The builder starts from the current year and month, and these calls then set the
        // highlighted month and year, the allowed year range and all twelve months as selectable.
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
     * Works like setNormalPicker but writes selectedStockMonth, selectedStockYear and
     * tvStockMonth. Both branches set the year and the label, and only single-digit months get a
     * leading zero.
     */
    private void getStockMonthPicker() {
        final Calendar calendar = Calendar.getInstance();
        final MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(PendingOrdersListActivity.this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        PendingOrdersListActivity.this.selectedStockMonth = String.valueOf(selectedMonth + 1);
                        if (!(PendingOrdersListActivity.this.selectedStockMonth.length() == 2)) {
                            PendingOrdersListActivity.this.selectedStockMonth = "0" + PendingOrdersListActivity.this.selectedStockMonth;
                            PendingOrdersListActivity.this.selectedStockYear = String.valueOf(selectedYear);
                            PendingOrdersListActivity.this.tvStockMonth.setText(PendingOrdersListActivity.this.selectedStockMonth + "/" + PendingOrdersListActivity.this.selectedStockYear);
                        } else {
                            selectedStockMonth = selectedStockMonth;
                            PendingOrdersListActivity.this.selectedStockYear = String.valueOf(selectedYear);
                            PendingOrdersListActivity.this.tvStockMonth.setText(PendingOrdersListActivity.this.selectedStockMonth + "/" + PendingOrdersListActivity.this.selectedStockYear);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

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
     * Sends the request only when online. The progress dialog shown here is dismissed first in
     * onResponse, and in onFailure unless a retry is sent.
     */
    private void getPendingOrdersList(PendingInput pendingInput) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            ApiCall apiCall = RestAdapter.createService(ApiCall.class, PendingOrdersListActivity.this);
            apiCall.getPendingRecord(pendingInput).enqueue(new Callback<PendingOutput>() {
                @Override
                public void onResponse(Call<PendingOutput> call, Response<PendingOutput> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    // HTTP success is checked first. The body's own success flag then chooses
                    // between showing the list and showing the server's message.
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {
                            pendingOrdersList = response.body().getResult();
                            // A null result clears the adapter, so the old rows do not stay on
                            // screen.
                            if (pendingOrdersList != null) {
                                adapter.addAll(pendingOrdersList);
                            } else {
                                adapter.clearAll();
                            }
                        } else {
                            // The dialog cannot be cancelled, so the user must press OK. OK
                            // empties the list and closes this screen.
                            new MaterialAlertDialogBuilder(activity,R.style.MaterialAlertDialog_Rounded).setTitle(getResources().getString(R.string.note)).setMessage(response.body().getMessage()).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    pendingOrdersList.clear();
                                    adapter.clearAll();
                                    PendingOrdersListActivity.this.finish();
                                }
                            }).show();

                        }
                    } else {
                        // These codes are treated as an expired session. The stored login, token
                        // and login type are erased before LoginActivity starts.
                        if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                            HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                            Preferences.getIns().setRememberGC(activity, false);
                            Preferences.getIns().setAccessToken(activity, "");
                            Preferences.getIns().setLoginResponse(activity, null);
                            Preferences.getIns().setLoginType(activity, "");
                            Intent lanuchIntent = new Intent(activity, LoginActivity.class);
                            // Together these flags clear the task, so Back does not return to this
                            // screen after the restart.
                            lanuchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            lanuchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            lanuchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(lanuchIntent);
                        } else {

                            try {
                                // The error body is expected as {"error":{"message":...}}. Any
                                // read or parse failure asks the user to retry.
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
                public void onFailure(Call<PendingOutput> call, Throwable error) {
                    // A first timeout sends the same request again; any other failure, or a second
                    // timeout, dismisses the progress dialog and asks the user to retry.
                    if (error instanceof SocketTimeoutException && !timeoutRetried) {
                        // The flag is never reset, so only the first timeout in this activity's
                        // lifetime is retried. The retry calls this method again with the same
                        // input.
                        timeoutRetried = true;
                        getPendingOrdersList(pendingInput);
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", error.getMessage());
                    }

                }
            });
        } else {
            // When offline, no request is sent and the list stays as it was.
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up action behaves like Back, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showLogoutDialog() {
        // Asks for confirmation before logging out. Yes erases the same four stored values as the
        // session-expiry path, starts LoginActivity in a fresh task and finishes this activity. No
        // just closes the dialog.
        new MaterialAlertDialogBuilder(activity,R.style.MaterialAlertDialog_Rounded).setTitle(getResources().getString(R.string.note)).setMessage(getResources().getString(R.string.logout_alert)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Preferences.getIns().setRememberGC(activity, false);
                Preferences.getIns().setAccessToken(activity, "");
                Preferences.getIns().setLoginResponse(activity, null);
                Preferences.getIns().setLoginType(activity, "");
                Intent lanuchIntent = new Intent(activity, LoginActivity.class);
                lanuchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                lanuchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                lanuchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(lanuchIntent);
                PendingOrdersListActivity.this.finish();
            }
        }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public void onHandleSelection(int position, PendingOutputResponce responce) {
        Intent lanuchIntent = new Intent(this, PendingOrderDetailsActivity.class);
        lanuchIntent.putExtra("TXN_ID", responce.getTxnId());
        lanuchIntent.putExtra("VEHICLE_NO", responce.getVehicleNumber());
        lanuchIntent.putExtra("MONTH", responce.getMONTH());
        lanuchIntent.putExtra("YEAR", responce.getYEAR());
        startActivity(lanuchIntent);
    }
}
