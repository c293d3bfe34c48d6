/*
 * Drives the first login step: it fetches a captcha image from the server, checks the typed mobile
 * number and captcha answer, and asks the server to send an OTP. loadCaptcha stores the server's
 * captcha token in captchChiper and shows the decoded image. validateLogin refuses to send until
 * that token is present, and sendOtp passes the number, token and answer on to OtpVerifyActivity
 * when the server accepts them. Both network calls share one progress dialog helper and one
 * timeoutRetried flag, so at most one timeout is retried on this screen.
 */
package com.ap.anganwadi.common;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ap.anganwadi.R;
import com.ap.anganwadi.model.newresponses.SendOtpResponse;
import com.ap.anganwadi.model.requests.SendOtpRequest;
import com.ap.anganwadi.model.responses.CaptchaResponse;
import com.ap.anganwadi.utils.HFAUtils;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.utils.SPSProgressDialog;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;
import com.google.android.material.card.MaterialCardView;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {


    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.imgCaptcha)
    ImageView imgCaptcha;
    private String captchChiper = "";
    private String captchaImage = "";
    // Set once a timed-out request has been sent again; the next timeout is not retried.
    private boolean timeoutRetried;
    @BindView(R.id.refresh)
    MaterialCardView refresh;
    @BindView(R.id.login)
    MaterialCardView login;
    LoginActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the window feature request inside it is only
        // allowed before content is added.
        makeFullScreenActivity();
        setContentView(R.layout.activity_farmer_login_new);
        findViewById(R.id.login).setOnClickListener(view -> startActivity(new Intent(LoginActivity.this, OtpVerifyActivity.class)));
        // Binds the annotated fields through LoginActivity_ViewBinding, which also attaches the
        // login card's click handler that calls onClick.
        ButterKnife.bind(this);
        activity = this;
        tvVersion.setText("Version @ 2.5");
        login = findViewById(R.id.login);
        // Fetches the first captcha as the screen opens; the refresh card fetches a replacement,
        // which also clears any typed answer.
        loadCaptcha();
        refresh.setOnClickListener(v -> loadCaptcha());
    }

    @OnClick({R.id.login})
    public void onClick(View view) {
        // The annotation binds only the login card, so this check matches every call routed here.
        if (view.getId() == R.id.login) {
            validateLogin();
        }
    }


    private void loadCaptcha() {
        // Offline devices get a toast and no request; the current captcha and token stay as they
        // were.
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            ApiCall service = RestAdapter.createService(ApiCall.class, activity);
            Call<CaptchaResponse> call = service.getCaptcha();
            call.enqueue(new Callback<CaptchaResponse>() {
                @Override
                public void onResponse(Call<CaptchaResponse> call, Response<CaptchaResponse> response) {
                    // Dismissed before any branch, so every server reply, success or error, clears
                    // the dialog.
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());

                        if (response.body().getSuccess()) {
                            // A new image makes the old answer meaningless, so the field is
                            // cleared before the token is replaced.
                            etCaptcha.setText("");
                            // The token pairs the server's captcha with the user's answer;
                            // validateLogin checks it is present and sends it back unchanged.
                            captchChiper = response.body().getCaptchaChiper();
                            captchaImage = response.body().getCaptchaEncoded();
                            // The image arrives as Base64 text; if the bytes are not a decodable
                            // image, decodeByteArray returns null and the view is left without an
                            // image.
                            byte[] decodedString = Base64.decode(captchaImage, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            imgCaptcha.setImageBitmap(decodedByte);

                        } else {
                            // On a reply marked unsuccessful, the previous token and image are
                            // kept.
                            HFAUtils.showToast(activity, "Captcha Failed");
                        }
                    } else if (response.code() == 403 || response.code() == 401 || response.code() == 0) {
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
                            // Error bodies are read as {"error":{"message":...}}; any other shape,
                            // or a missing body, asks the user to retry.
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
                    // A first timeout sends the request again; any other failure dismisses the
                    // progress dialog and asks the user to retry.
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        // The flag is shared with sendOtp and never cleared, so once either call
                        // has retried a timeout, later timeouts on this screen go to the else
                        // branch; the dialog is not dismissed before the retry.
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
     * Runs the checks in order and stops at the first one that fails; only when all pass is the
     * OTP request built. For example, "5000000000" passes the emptiness and length checks but is
     * stopped by the leading-digit check.
     */
    private void validateLogin() {
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            HFAUtils.showToast(activity, "Please Enter Mobile No.");
        } else if (TextUtils.isEmpty(etUserName.getText().toString())) {
            HFAUtils.showToast(this, etUserName.getHint().toString());
            etUserName.requestFocus();
            HFAUtils.showKeyboard(activity);
        } else if (etUserName.getText().toString().length() < 10) {
            Toast.makeText(activity, getResources().getString(R.string.mobile_10_digits), Toast.LENGTH_SHORT).show();
            etUserName.requestFocus();
            HFAUtils.showKeyboard(activity);
        } else if (etUserName.getText().toString().startsWith("1") || etUserName.getText().toString().startsWith("2") || etUserName.getText().toString().startsWith("3") || etUserName.getText().toString().startsWith("4") || etUserName.getText().toString().startsWith("5")) {
            Toast.makeText(activity, getResources().getString(R.string.mobile_invalid), Toast.LENGTH_SHORT).show();
            etUserName.requestFocus();
            HFAUtils.showKeyboard(activity);
        } else if (TextUtils.isEmpty(etCaptcha.getText().toString())) {
            HFAUtils.showToast(activity, "Please Enter Captcha");
        } else if (etCaptcha.getText().toString().length() != 4) {
            HFAUtils.showToast(activity, "Please Enter Valid Captcha");
        } else if (TextUtils.isEmpty(captchChiper)) {
            HFAUtils.showToast(activity, "Captcha is not valid Please Try Again");
            loadCaptcha();
        } else {
            // The role is the same fixed value OtpVerifyActivity sends; the user name and captcha
            // answer are trimmed before sending.
            SendOtpRequest request = new SendOtpRequest();
            request.setRole("7001");
            request.setUserName(etUserName.getText().toString().trim());
            request.setCaptchaChiper(captchChiper);
            request.setCaptchaData(etCaptcha.getText().toString().trim());
            sendOtp(request);
        }
    }

    private void sendOtp(SendOtpRequest request) {
        // As in loadCaptcha, no request is made while offline.
        if (HFAUtils.isOnline(activity)) {
            SPSProgressDialog.showProgressDialog(activity);
            ApiCall service = RestAdapter.createService(ApiCall.class, activity);
            Call<SendOtpResponse> call = service.sendOtp(request);
            call.enqueue(new Callback<SendOtpResponse>() {
                @Override
                public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                    SPSProgressDialog.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        Log.d("onResponse() - Response", response.body().toString());
                        if (response.body().getSuccess()) {
                            // On acceptance, the number, token and typed answer go to
                            // OtpVerifyActivity as extras under these keys; this activity is not
                            // finished, so it stays in the back stack.
                            Intent intent = new Intent(activity, OtpVerifyActivity.class);
                            intent.putExtra("MOBILE_NUMBER", etUserName.getText().toString().trim());
                            intent.putExtra("CAPTCHA_CHIPPER", captchChiper);
                            intent.putExtra("CAPTCHA", etCaptcha.getText().toString().trim());
                            startActivity(intent);
                        } else {
                            HFAUtils.showToast(activity, response.body().getMessage());
                            loadCaptcha();
                        }
                    } else {
                        // Non-2xx replies, whatever the code, are read for an error message as in
                        // loadCaptcha, falling back to a retry prompt.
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
                public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                    // A first timeout sends the same request again; any other failure dismisses
                    // the progress dialog and asks the user to retry.
                    if (t instanceof SocketTimeoutException && !timeoutRetried) {
                        timeoutRetried = true;
                        // Retries with the same request object, so the same number, token and
                        // answer are sent again.
                        sendOtp(request);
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
     * Hides the title bar and status bar and pans the window rather than resizing it, so a focused
     * field stays visible above the keyboard; requestWindowFeature requires that this run before
     * setContentView.
     */
    public void makeFullScreenActivity() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
