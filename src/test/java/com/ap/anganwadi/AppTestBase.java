package com.ap.anganwadi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;


import com.ap.anganwadi.model.newresponses.otpverify.OtpVerifyResponse;
import com.ap.anganwadi.model.requests.OtpVerifyRequest;
import com.ap.anganwadi.model.requests.SendOtpRequest;
import com.ap.anganwadi.model.responses.CaptchaResponse;
import com.ap.anganwadi.room.MyDatabase;
import com.ap.anganwadi.utils.LanguagePreferences;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/**
 * Shared set-up for the screen tests: a fresh stand-in backend per test with the app pointed at it,
 * location permission and a GPS fix from the host, and waiting for the app's network callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String ONLINE_AWC_MOBILE = "9000000001";
    public static final String OFFLINE_AWC_MOBILE = "9000000002";
    public static final String NO_OB_AWC_MOBILE = "9000000003";

    protected Application app;

    @Before
    public void startBackend() throws Exception {
        System.setProperty("anganwadi.base.url", "http://127.0.0.1:" + Backend.start(0) + "/");
        app = RuntimeEnvironment.getApplication();
        // The app keeps these singletons in static fields; each test has a new Application.
        resetStatic(Preferences.class, "pref");
        resetStatic(LanguagePreferences.class, "pref");
        resetStatic(MyDatabase.class, "INSTANCE");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.5062);
        fix.setLongitude(80.6480);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void stopBackend() {
        // ButterKnife re-enables clicks (a static switch) from a message on the main looper.
        ShadowLooper.idleMainLooper();
        Backend.stop();
    }

    private static void resetStatic(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last. */
    protected static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Signs in through the backend as OtpVerifyActivity does and stores the session the same way,
     * so that a test can open a screen behind the sign-in.
     */
    protected void signIn(String mobile, String loginType) throws Exception {
        ApiCall api = RestAdapter.createService(ApiCall.class, app);
        CaptchaResponse captcha = api.getCaptcha().execute().body();
        SendOtpRequest send = new SendOtpRequest();
        send.setRole("7001");
        send.setUserName(mobile);
        send.setCaptchaChiper(captcha.getCaptchaChiper());
        send.setCaptchaData(Backend.captchaText(captcha.getCaptchaChiper()));
        api.sendOtp(send).execute();
        captcha = api.getCaptcha().execute().body();
        OtpVerifyRequest verify = new OtpVerifyRequest();
        verify.setRole("7001");
        verify.setUserName(mobile);
        verify.setPassword(Backend.lastOtp(mobile));
        verify.setCaptchaChiper(captcha.getCaptchaChiper());
        verify.setCaptchaData(Backend.captchaText(captcha.getCaptchaChiper()));
        verify.setAppVersion("2.5");
        OtpVerifyResponse response = api.verifyOtp(verify).execute().body();
        Preferences.getIns().setLoginResponse(app, response.getResult().get(0));
        Preferences.getIns().setAccessToken(app, response.getAccessToken());
        Preferences.getIns().setLoginType(app, loginType);
    }
}
