/*
 * Runs the second login step: it shows the mobile number handed over in the MOBILE_NUMBER extra,
 * loads its own captcha, and lets the user either verify a 6-digit OTP or ask for a new one.
 * verifyOtp posts the OTP with the captcha token and answer. On success it stores the first
 * returned Result, the access token, a remember flag and a login type in Preferences, then opens
 * the opening-balance screen or the dashboard depending on that Result. The resend, captcha and
 * verify calls share one progress dialog helper and one timeoutRetried flag, so at most one
 * timeout is retried on this screen.
 */
package com.ap.anganwadi.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.anganwadi.R;
import com.ap.anganwadi.awc.AWCDashBoardActivity;
import com.ap.anganwadi.awc.AddOpeningBalanceActivity;
import com.ap.anganwadi.model.newresponses.SendOtpResponse;
import com.ap.anganwadi.model.newresponses.otpverify.OtpVerifyResponse;
import com.ap.anganwadi.model.newresponses.otpverify.Result;
import com.ap.anganwadi.model.requests.OtpVerifyRequest;
import com.ap.anganwadi.model.requests.SendOtpRequest;
import com.ap.anganwadi.model.responses.CaptchaResponse;
import com.ap.anganwadi.utils.HFAUtils;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.utils.SPSProgressDialog;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;
import com.chaos.view.PinView;
import com.google.android.material.card.MaterialCardView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerifyActivity extends AppCompatActivity {
    @BindView(R.id.firstPinView)
    PinView firstPinView;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.verifyOtp)
    MaterialCardView verifyOtp;
    @BindView(R.id.tvResendOtp)
    TextView tvResendOtp;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.imgCaptcha)
    ImageView imgCaptcha;
    @BindView(R.id.refresh)
    MaterialCardView refresh;
    String userMobile = "";
    private String captchChiper = "";
    private String captchaImage = "";
    // Set once a timed-out request has been sent again; the next timeout is not retried.
    private boolean timeoutRetried;
    private ListView lv_data;
    private Dialog dg;
    private List<Result> loginResponse = new ArrayList<>();
    OtpVerifyActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because requesting a window feature after content is added
        // is not allowed.
        makeFullScreenActivity();
        setContentView(R.layout.activity_farmer_otp_verification_new);
        ButterKnife.bind(this);
        activity = this;
        // A refresh replaces the captcha image and token and empties the typed answer.
        refresh.setOnClickListener(v -> loadCaptcha());
        tvVersion.setText("Version @ 2.5");
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, and userMobile is then null.
            userMobile = getIntent().getStringExtra("MOBILE_NUMBER");
            tvMobileNo.setText(userMobile);
        }
        // Loads a captcha on opening; captchChiper is only ever set by loadCaptcha, so this screen
        // never sends the token LoginActivity used.
        loadCaptcha();
    }

    @OnClick({R.id.verifyOtp, R.id.tvResendOtp})
    public void onClick(View view) {
        // The verify checks run in order and stop at the first failure; for example, a 5-digit OTP
        // with a blank captcha reports only the OTP length.
        if (view.getId() == R.id.verifyOtp) {
            if (TextUtils.isEmpty(firstPinView.getText().toString())) {
                HFAUtils.showToast(activity, "Please Enter OTP");
            } else if (firstPinView.getText().toString().length() < 6) {
                HFAUtils.showToast(activity, "Please Enter 6 Digits OTP");
            } else if (TextUtils.isEmpty(etCaptcha.getText().toString())) {
                HFAUtils.showToast(activity, "Please Enter Captcha");
            } else if (etCaptcha.getText().toString().length() != 4) {
                HFAUtils.showToast(activity, "Please Enter Valid Captcha");
            } else if (TextUtils.isEmpty(captchChiper)) {
                // With no token loaded, a new captcha is fetched and nothing is sent.
                HFAUtils.showToast(activity, "Captcha is not valid Please Try Again");
                loadCaptcha();
            } else {
                // The OTP travels in the password field; the role and app version are fixed
                // values, and the version matches the text set on tvVersion.
                OtpVerifyRequest request = new OtpVerifyRequest();
                request.setUserName(userMobile);
                request.setRole("7001");
                request.setPassword(firstPinView.getText().toString());
                request.setCaptchaChiper(captchChiper);
                request.setCaptchaData(etCaptcha.getText().toString());
                request.setAppVersion("2.5");
                verifyOtp(request);
            }
        } else if (view.getId() == R.id.tvResendOtp) {
            // Sends a new OTP to the same number with this screen's captcha, as LoginActivity does.
            if (etCaptcha.getText().toString().trim().length() != 4 || TextUtils.isEmpty(captchChiper)) {
                // The trimmed answer must be exactly 4 characters and a token must be loaded; both
                // failures share this message, and no new captcha is fetched.
                HFAUtils.showToast(activity, "Please Enter Valid Captcha");
            } else {
                SendOtpRequest request = new SendOtpRequest();
                request.setRole("7001");
                request.setUserName(userMobile);
                request.setCaptchaChiper(captchChiper);
                request.setCaptchaData(etCaptcha.getText().toString().trim());
                sendOtp(request);
            }
        }
    }

    /**
     * LoginActivity's send-OTP call, staying on this screen: the server's message is shown and a
     * new captcha is fetched either way, since the one just sent is used up.
     */
    private void sendOtp(SendOtpRequest request) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            RestAdapter.createService(ApiCall.class, activity).sendOtp(request).enqueue(new Callback<SendOtpResponse>() {
                @Override
                public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        HFAUtils.showToast(activity, response.body().getMessage());
                        loadCaptcha();
                    } else {
                        // Non-2xx replies are read for an error message, falling back to a retry
                        // prompt; the current captcha is kept.
                        try {
                            JSONObject jOb = new JSONObject(response.errorBody().string());
                            HFAUtils.showToast(activity, jOb.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        // The flag is shared with loadCaptcha and verifyOtp and never cleared, so
                        // a timeout already retried by any of them is not retried here; the dialog
                        // stays up across the retry.
                        timeoutRetried = true;
                        sendOtp(request);
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                    }
                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Follows the same flow as LoginActivity.loadCaptcha: a successful reply clears the answer
     * field, replaces the token and shows the decoded image, while an unsuccessful one keeps the
     * old token.
     */
    private void loadCaptcha() {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            ApiCall service = RestAdapter.createService(ApiCall.class, activity);
            Call<CaptchaResponse> call = service.getCaptcha();
            call.enqueue(new Callback<CaptchaResponse>() {
                @Override
                public void onResponse(Call<CaptchaResponse> call, Response<CaptchaResponse> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());

                        if (response.body().getSuccess()) {
                            etCaptcha.setText("");
                            captchChiper = response.body().getCaptchaChiper();
                            captchaImage = response.body().getCaptchaEncoded();
                            // decodeByteArray returns null for bytes that are not an image,
                            // leaving the view without one.
                            byte[] decodedString = Base64.decode(captchaImage, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            imgCaptcha.setImageBitmap(decodedByte);

                        } else {
                            HFAUtils.showToast(activity, "Captcha Failed");
                        }
                    } else if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
                        // These codes send the user back to LoginActivity in a new, cleared task;
                        // only the remember flag is reset here, so the other stored login values
                        // stay in place.
                        HFAUtils.showToast(activity, getResources().getString(R.string.login_session_expired));
                        Preferences.getIns().setRememberGC(activity, false);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        try {
                            JSONObject jOb = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jOb.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jOb.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CaptchaResponse> call, Throwable t) {
                    // A first timeout sends the request again; other failures dismiss the
                    // progress dialog and ask the user to retry.
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        // The flag is shared with the resend and verify calls, so their earlier
                        // retry also uses up this one.
                        timeoutRetried = true;
                        loadCaptcha();
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", String.valueOf(t.getMessage()));
                    }
                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Sends the OTP check. On acceptance it stores the login state and moves on; on rejection it
     * fetches a new captcha.
     */
    private void verifyOtp(OtpVerifyRequest request) {
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            ApiCall service = RestAdapter.createService(ApiCall.class, activity);
            Call<OtpVerifyResponse> call = service.verifyOtp(request);
            call.enqueue(new Callback<OtpVerifyResponse>() {
                @Override
                public void onResponse(Call<OtpVerifyResponse> call, Response<OtpVerifyResponse> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        // The body carries the access token, so only the outcome is logged
                        Log.d("onResponse() - Response", String.valueOf(response.body().getSuccess()));
                        if (response.body().getSuccess()) {
                            loginResponse = response.body().getResult();
                            // If getResult is null, nothing is stored and no screen opens; the
                            // dialog was already dismissed above.
                            if (loginResponse != null) {
                                // Stores the remember flag, the first Result and the token, plus a
                                // login type of a single space that the dashboard branch later
                                // replaces.
                                Preferences.getIns().setRememberGC(activity, true);
                                Preferences.getIns().setLoginResponse(activity, loginResponse.get(0));
                                Preferences.getIns().setAccessToken(activity, response.body().getAccessToken());
                                Preferences.getIns().setLoginType(activity, " ");
                                // The branch reads the Result back from Preferences. An
                                // IS_OB_AVAILABLE other than "1", ignoring case (for example "0"),
                                // opens AddOpeningBalanceActivity with the login type left as the
                                // single space; "1" goes on to the dashboard branch.
                                if (!Preferences.getIns().getLoginResponse(activity).getIS_OB_AVAILABLE().equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(activity, AddOpeningBalanceActivity.class);
                                    startActivity(intent);
                                } else {
                                    // An IS_OFFLINE equal to "1", ignoring case, selects
                                    // "Offline"; null, empty or any other value selects "Online".
                                    if (!TextUtils.isEmpty(loginResponse.get(0).getIS_OFFLINE()) && loginResponse.get(0).getIS_OFFLINE().equalsIgnoreCase("1")) {
                                        Preferences.getIns().setLoginType(activity, "Offline");
                                    } else {
                                        Preferences.getIns().setLoginType(activity, "Online");
                                    }

                                    Intent intent = new Intent(activity, AWCDashBoardActivity.class);

                                    startActivity(intent);
                                }
                            }
                        } else {
                            // A refused OTP or captcha shows the server's message and loads a new
                            // captcha, which empties the answer field while the entered OTP stays.
                            HFAUtils.showToast(activity, response.body().getMessage());
                            loadCaptcha();
                        }
                    } else {
                        // Non-2xx replies of any code are read for an error message; no session
                        // handling happens here.
                        try {
                            JSONObject jOb = new JSONObject(response.errorBody().string());
                            Log.d("Server_Error_Message", jOb.getJSONObject("error").getString("message"));
                            HFAUtils.showToast(activity, jOb.getJSONObject("error").getString("message"));
                        } catch (Exception e) {
                            Log.d("Server_Error_Exception", String.valueOf(e.getMessage()));
                            HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        }
                    }
                }

                @Override
                public void onFailure(Call<OtpVerifyResponse> call, Throwable t) {
                    // A first timeout sends the request again; the retry reuses the same request
                    // object, so it carries the same OTP and captcha answer.
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true;
                        verifyOtp(request);
                    } else {
                        HFAUtils.showToast(activity, getResources().getString(R.string.please_retry));
                        SPSProgressDialog.dismissProgressDialog();
                        Log.e("onFailure() - Response", String.valueOf(t.getMessage()));
                    }
                }
            });
        } else {
            HFAUtils.showToast(activity, getResources().getString(R.string.please_check_internet_connection));
        }
    }

    /**
     * Hides the title and status bars and pans the window over the keyboard rather than resizing
     * it; it must run before setContentView.
     */
    public void makeFullScreenActivity() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
