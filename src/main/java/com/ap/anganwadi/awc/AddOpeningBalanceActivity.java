/*
 * Collects opening-stock entries for an AWC and posts them together in one request. The stock
 * month picker and the two list pickers fill the selected values. Submit validates the form and
 * appends a Stock to addedStocksList. A full-screen dialog shows that list, the adapter's delete
 * callback trims it, and the dialog's submit sends it with the AWC code and mobile number from the
 * saved login. The stock month must be picked before the first entry and is kept across entries,
 * so every entry in one request shares it; success opens the dashboard, an expired session opens
 * login.
 */
package com.ap.anganwadi.awc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ap.anganwadi.R;
import com.ap.anganwadi.adapters.OpeningBalanceAdapter1;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.model.newresponses.otpverify.Result;
import com.ap.anganwadi.model.ob.OpeningBalanceRequest;
import com.ap.anganwadi.model.ob.Stock;
import com.ap.anganwadi.model.responses.common.CommonResponse;
import com.ap.anganwadi.utils.HFAUtils;
import com.ap.anganwadi.utils.LanguagePreferences;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.utils.SPSProgressDialog;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown after OTP verification to an AWC that has no opening balance yet. Each entry (batch,
 * packet type, quantity type, packets and litres) is added to a list; the list is posted for the
 * chosen stock month, and the user then goes on to the dashboard.
 */
public class AddOpeningBalanceActivity extends AppCompatActivity implements OpeningBalanceAdapter1.CallbackInterface {

    private static final String TAG = AddOpeningBalanceActivity.class.getSimpleName();
    /**
     * Same object as this; used as the Context for dialogs, toasts, preferences and the REST
     * service.
     */
    AddOpeningBalanceActivity activity;

    @BindView(R.id.etNumberOfPackets)
    EditText etNumberOfPackets;
    @BindView(R.id.etNumberOfLeater)
    TextView etNumberOfLeater;
    @BindView(R.id.btnSubmit)
    MaterialButton btnSubmit;
    @BindView(R.id.cvPacketType)
    CardView cvPacketType;
    @BindView(R.id.tvPacketType)
    TextView tvPacketType;
    @BindView(R.id.cvQuantityType)
    CardView cvPacketQuantity;
    @BindView(R.id.tvQuantityType)
    TextView tvPacketQuantity;
    @BindView(R.id.etBatchNumber)
    TextView etBatchNumber;
    @BindView(R.id.cvStockMonth)
    MaterialCardView cvStockMonth;
    @BindView(R.id.tvStockMonth)
    TextView tvStockMonth;

    /**
     * Latest picker dialog; replaced on each showDialogWithList call and cancelled by its own item
     * click.
     */
    private Dialog dg;
    private ListView lv_data;
    /**
     * Held as a field so the success handler can close the list dialog before the dashboard is
     * opened.
     */
    private Dialog fullscreenDialog;
    /**
     * A field because the network callbacks re-enable it after a failed submit; it always refers
     * to the most recently built list dialog.
     */
    private MaterialButton btnSubmitAttendance;
    /**
     * Read once in onCreate from preferences; supplies the AWC code and mobile number of the
     * request and IS_OFFLINE for the login type.
     */
    private Result loginResponse;
    /**
     * Entries to submit, in the order added; read by the duplicate-batch check, shown by the list
     * dialog, trimmed by onHandleSelection and sent whole as the stock list.
     */
    private List<Stock> addedStocksList = new ArrayList<>();
    /**
     * Set only by the month picker: the month as two digits and the year as four, both empty until
     * a month is picked.
     */
    private String selectedStockMonth = "";
    private String selectedStockYear = "";
    /**
     * Cleared by clearAll after each entry, unlike the stock month and year.
     */
    private String selectedPacketType = "";
    private String selectedPacketQuantity = "";
    // Pack size in millilitres, taken from the picked quantity type ("500ML" gives 500).
    private int selectedQuantity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        String appLanguageValue = LanguagePreferences.getAppLanguage(activity, "APP_LANGUAGE", "");
        HFAUtils.loadText(activity, appLanguageValue);
        setContentView(R.layout.activity_add_opening_balance);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(activity);
        loginResponse = Preferences.getIns().getLoginResponse(activity);

        // The binding attaches no click listeners, so the cards and the button are wired here.
        cvStockMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStockMonthPicker();
            }
        });
        cvPacketType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWithList(1);
            }
        });
        cvPacketQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWithList(6);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFieldsValid();
            }
        });
        // Every edit of the packet count recalculates litres, so the litres field always matches
        // the current count and pack size.
        etNumberOfPackets.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateLiters();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Litres are the pack size in millilitres times the packets, divided by 1000, with two
     * fraction digits: 12 packets of 500ML give "6.00". Empty until both are known.
     */
    private void calculateLiters() {
        String packets = etNumberOfPackets.getText().toString().trim();
        // Litres stay blank until a count is typed and a quantity type is picked, since picking
        // one is what raises selectedQuantity above zero.
        if (packets.length() > 0 && selectedQuantity > 0) {
            // The int size times a double count gives a double, so fractions survive: 7 packets of
            // 180ML give 1260 / 1000 = 1.26.
            double noOfLiters = (selectedQuantity * Double.parseDouble(packets)) / 1000;
            // Two fraction digits are always shown, so 2 packets of 1000ML display "2.00" rather
            // than "2".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat.setMinimumFractionDigits(2);
            etNumberOfLeater.setText(decimalFormat.format(noOfLiters));
        } else {
            etNumberOfLeater.setText("");
        }
    }

    private void getStockMonthPicker() {
        // Today's month and year are the picker's starting selection.
        final Calendar today = Calendar.getInstance();

        new MonthPickerDialog.Builder(AddOpeningBalanceActivity.this,
                new MonthPickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        // The picker's month is zero-based; it is sent as two digits, "03" for
                        // March, as the dashboard sends it.
                        selectedStockMonth = String.valueOf(selectedMonth + 1);
                        if (selectedStockMonth.length() != 2) {
                            selectedStockMonth = "0" + selectedStockMonth;
                        }
                        selectedStockYear = String.valueOf(selectedYear);
                        // isFieldsValid checks this displayed text, not the two fields, to know
                        // that a month was picked.
                        tvStockMonth.setText(selectedStockMonth + "/" + selectedStockYear);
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
                        // Only logged; the chosen value is taken in onDateSet.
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
     * Picker types: 1 is packet type and 6 is quantity type, as in the sibling screens.
     */
    private void showDialogWithList(final int type) {
        // Any exception while building the picker is printed to standard output and no dialog
        // appears.
        try {
            dg = new Dialog(activity, R.style.RoundedCornerDialog);
            dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dg.setContentView(R.layout.dialog_with_list);
            TextView tv_selecion_header = dg.findViewById(R.id.tv_selecion_header);
            Objects.requireNonNull(dg.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
            // Keeps the soft keyboard hidden while a choice is made.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            EditText et_search = dg.findViewById(R.id.et_search);
            // The search box is hidden; both lists are short and fixed.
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
                    // Reacts only to the list held in lv_data, which is this dialog's list.
                    if (parent == lv_data) {
                        // Stored as shown, e.g. "Flexi", and later sent as the entry's pack type.
                        selectedPacketType = parent.getItemAtPosition(position).toString();
                        tvPacketType.setText(selectedPacketType);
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
                        // Non-digits are stripped to get the size in millilitres: "200ML" becomes
                        // 200.
                        selectedQuantity = Integer.parseInt(selectedPacketQuantity.replaceAll("[^0-9]", ""));
                        tvPacketQuantity.setText(selectedPacketQuantity);
                        // Recalculated at once, so a count typed before the size was picked picks
                        // up the new size.
                        calculateLiters();
                        dg.cancel();
                    }
                });
            }
            dg.setCancelable(true);
            dg.show();
        } catch (Exception e) {
            System.out.print("Exception.........." + e.getMessage());
        }
    }

    /**
     * Clears the entry fields and picked values for the next entry; the stock month and
     * addedStocksList are left alone, so later entries go under the same month.
     */
    private void clearAll() {
        etBatchNumber.setText("");
        tvPacketType.setText("");
        tvPacketQuantity.setText("");
        etNumberOfPackets.setText("");
        etNumberOfLeater.setText("");
        selectedPacketType = "";
        selectedPacketQuantity = "";
        selectedQuantity = 0;
    }

    /**
     * Checks the form in screen order; the first empty field's hint is shown as a toast and its
     * card is brought into view. A valid entry is added and the list of entries is shown.
     */
    private void isFieldsValid() {
        // The first failing check wins; later fields are not checked until it passes.
        if (TextUtils.isEmpty(tvStockMonth.getText().toString())) {
            HFAUtils.showToast(activity, tvStockMonth.getHint().toString());
            getTargetView(R.id.cvStockMonth);
        } else if (TextUtils.isEmpty(tvPacketType.getText().toString())) {
            HFAUtils.showToast(activity, tvPacketType.getHint().toString());
            getTargetView(R.id.cvPacketType);
        } else if (TextUtils.isEmpty(tvPacketQuantity.getText().toString())) {
            HFAUtils.showToast(activity, tvPacketQuantity.getHint().toString());
            getTargetView(R.id.cvQuantityType);
        } else if (TextUtils.isEmpty(etBatchNumber.getText().toString().trim())) {
            HFAUtils.showToast(activity, etBatchNumber.getHint().toString());
            getTargetView(R.id.cvBatchNumber);
        } else if (TextUtils.isEmpty(etNumberOfPackets.getText().toString().trim())) {
            HFAUtils.showToast(activity, etNumberOfPackets.getHint().toString());
            getTargetView(R.id.cvNoOfPackets);
        } else if (Integer.parseInt(etNumberOfPackets.getText().toString().trim()) <= 0) {
            HFAUtils.showToast(activity, getResources().getString(R.string.valid_no_of_packets_alert));
            getTargetView(R.id.cvNoOfPackets);
        } else {
            // The same batch can only be added once
            for (int i = 0; i < addedStocksList.size(); i++) {
                if (etBatchNumber.getText().toString().trim().equalsIgnoreCase(addedStocksList.get(i).getBatchNo())) {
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
                    // Stops at the first clash so only one dialog is shown.
                    return;
                }
            }
            Stock stock = new Stock();
            stock.setBatchNo(etBatchNumber.getText().toString().trim());
            stock.setPackType(selectedPacketType);
            // Only the millilitre number is sent as the quantity type: "500ML" is stored as "500".
            stock.setQuantityType(String.valueOf(selectedQuantity));
            stock.setNoOfPackets(etNumberOfPackets.getText().toString().trim());
            // Copied from the field calculateLiters fills, so 3 packets of 200ML are sent as
            // "0.60".
            stock.setNoOfLiters(etNumberOfLeater.getText().toString());
            addedStocksList.add(stock);
            // Each added entry opens a fresh list dialog showing every entry so far.
            showAddedStocksList(addedStocksList);
        }
    }

    private void getTargetView(int targetViewResId) {
        // Looks the card up in the activity layout and asks its parent to focus it, so the failing
        // field comes into view.
        View targetView = findViewById(targetViewResId);
        targetView.getParent().requestChildFocus(targetView, targetView);
    }

    /**
     * Lists the added entries; a row's delete removes it through onHandleSelection. "Add another"
     * clears the form for the next entry; submit posts every entry for the chosen month.
     */
    private void showAddedStocksList(List<Stock> addedStocksList) {
        try {
            // A new dialog and adapter are built on every call, so the list shown always matches
            // addedStocksList at that moment.
            fullscreenDialog = new Dialog(activity, R.style.DialogFullscreen);
            fullscreenDialog.setContentView(R.layout.dialog_added_opening_balance);
            fullscreenDialog.setCancelable(true);
            ImageView im_cancel_view = fullscreenDialog.findViewById(R.id.im_cancel_view);
            MaterialButton btnAddAnother = fullscreenDialog.findViewById(R.id.btnAddAnother);
            btnSubmitAttendance = fullscreenDialog.findViewById(R.id.btnSubmitAttendance);

            RecyclerView recyclerView = fullscreenDialog.findViewById(R.id.rvStockyardList);
            // The adapter is given this activity, whose onHandleSelection receives row deletions.
            OpeningBalanceAdapter1 adapter = new OpeningBalanceAdapter1(activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter.addAll(addedStocksList);
            recyclerView.setAdapter(adapter);

            // Both this button and the close icon clear the form and close the list while keeping
            // the entries.
            btnAddAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            btnSubmitAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again here because rows deleted in the dialog can leave the list
                    // empty.
                    if (AddOpeningBalanceActivity.this.addedStocksList.size() > 0) {
                        // Disabled before posting to block a second tap; each failure path in
                        // submitDetails enables it again, while success leaves the screen.
                        btnSubmitAttendance.setEnabled(false);
                        OpeningBalanceRequest openingBalanceRequest = new OpeningBalanceRequest();
                        openingBalanceRequest.setAwcId(loginResponse.getAWCCODE());
                        openingBalanceRequest.setMonth(selectedStockMonth);
                        openingBalanceRequest.setYear(selectedStockYear);
                        openingBalanceRequest.setInsertedBy(loginResponse.getMOBILENUMBER());
                        // The whole list is sent, including entries added through earlier list
                        // dialogs.
                        openingBalanceRequest.setStockList(AddOpeningBalanceActivity.this.addedStocksList);
                        submitDetails(openingBalanceRequest);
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

    private void submitDetails(OpeningBalanceRequest openingBalanceRequest) {
        // When offline no request is made; the button is re-enabled and a toast is shown.
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity)
                    .submitAwcOpeningBalance(openingBalanceRequest)
                    .enqueue(new Callback<CommonResponse>() {
                        @Override
                        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                            SPSProgressDialog.dismissProgressDialog();
                            // An HTTP success can still carry getSuccess false; then its message
                            // is shown and the button is re-enabled.
                            if (response.isSuccessful()) {
                                Log.d("onResponse() - Response", response.body().toString());
                                if (response.body().getSuccess()) {
                                    new MaterialAlertDialogBuilder(AddOpeningBalanceActivity.this, R.style.MaterialAlertDialog_Rounded)
                                            .setTitle(getResources().getString(R.string.note))
                                            .setMessage(response.body().getMessage())
                                            .setCancelable(false)
                                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The login type is set from IS_OFFLINE as
                                                    // OtpVerifyActivity sets it for the dashboard.
                                                    if (!TextUtils.isEmpty(loginResponse.getIS_OFFLINE()) && loginResponse.getIS_OFFLINE().equalsIgnoreCase("1")) {
                                                        Preferences.getIns().setLoginType(activity, "Offline");
                                                    } else {
                                                        Preferences.getIns().setLoginType(activity, "Online");
                                                    }
                                                    if (fullscreenDialog != null && fullscreenDialog.isShowing()) {
                                                        fullscreenDialog.dismiss();
                                                    }
                                                    Intent intent = new Intent(AddOpeningBalanceActivity.this, AWCDashBoardActivity.class);
                                                    startActivity(intent);
                                                    // finish removes this screen, so back from the
                                                    // dashboard does not return here.
                                                    finish();
                                                }
                                            }).show();
                                } else {
                                    btnSubmitAttendance.setEnabled(true);
                                    HFAUtils.showToast(activity, response.body().getMessage());
                                }
                            } else {
                                btnSubmitAttendance.setEnabled(true);
                                // 401, 403 or code 0 count as an expired session: the remember
                                // flag, token, login response and login type are cleared, and
                                // login starts in a new cleared task, so no earlier screen stays
                                // on the back stack.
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
                                        // Other errors are expected to carry a body like
                                        // {"error":{"message":...}}; if it can't be read that way
                                        // the problem is only logged and no toast is shown.
                                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                        Log.d("Server_Error_Message",
                                                jsonObject.getJSONObject("error").getString("message"));
                                        HFAUtils.showToast(activity, jsonObject.getJSONObject("error").
                                                getString("message"));
                                    } catch (Exception e) {
                                        Log.d("Server_Error_Exception", e.getMessage());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonResponse> call, Throwable t) {
                            // A timeout resends the same request, leaving the progress dialog and
                            // disabled button as they are; any other failure asks the user to
                            // retry.
                            if (t instanceof SocketTimeoutException) {
                                submitDetails(openingBalanceRequest);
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

    /**
     * A row deleted in the list leaves the entries that are submitted.
     */
    @Override
    public void onHandleSelection(int position, Stock stock) {
        // Removes the first entry equal to the given stock; the position argument is not used.
        addedStocksList.remove(stock);
    }
}
