package com.ap.anganwadi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.ap.anganwadi.model.newresponses.otpverify.OtpVerifyResponse;
import com.ap.anganwadi.model.requests.OtpVerifyRequest;
import com.ap.anganwadi.model.requests.SendOtpRequest;
import com.ap.anganwadi.model.responses.CaptchaResponse;
import com.ap.anganwadi.room.MyDatabase;
import com.ap.anganwadi.utils.CustomProgressDialog;
import com.ap.anganwadi.utils.LanguagePreferences;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import stubs.backend.Backend;

/**
 * Shared set-up for the screen tests: a fresh stand-in backend per test with the app pointed at it,
 * location permission and a GPS fix from the host, and waiting for the app's network callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String ONLINE_AWC_MOBILE = "9000000001";
    public static final String OFFLINE_AWC_MOBILE = "9000000002";
    public static final String NO_OB_AWC_MOBILE = "9000000003";

    protected Application app;
    private ServerSocket silent;
    private HttpServer canned;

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
    public void stopBackend() throws IOException {
        // ButterKnife re-enables clicks (a static switch) from a message on the main looper.
        ShadowLooper.idleMainLooper();
        Backend.stop();
        System.clearProperty("anganwadi.read.timeout.seconds");
        if (silent != null) {
            silent.close();
        }
        if (canned != null) {
            canned.stop(0);
        }
    }

    /** From now on every request of the app is answered with this status and JSON body. */
    protected void serverAnswers(int code, String json) throws IOException {
        canned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        canned.createContext("/", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        canned.start();
        System.setProperty("anganwadi.base.url", "http://127.0.0.1:" + canned.getAddress().getPort() + "/");
    }

    /**
     * From now on the app's requests go to a loopback port that takes them and never answers, and
     * time out after a second.
     */
    protected void serverStopsAnswering() throws IOException {
        silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("anganwadi.base.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        System.setProperty("anganwadi.read.timeout.seconds", "1");
    }

    /** How many requests reached the silent server since the last count; each opens a connection. */
    protected int requestsToSilentServer() throws IOException {
        silent.setSoTimeout(300);
        int requests = 0;
        try {
            while (true) {
                silent.accept().close();
                requests++;
            }
        } catch (SocketTimeoutException e) {
            return requests;
        }
    }

    /** Waits for the screen to give up after timeouts: "please retry" and no progress dialog left. */
    protected void waitForRetryAdvice() {
        String retry = app.getString(R.string.please_retry);
        waitWithNoProgressLeft(() -> retry.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a timed-out write's question whether to send it again, with no progress dialog left. */
    protected void waitForResendQuestion() {
        String retry = app.getString(R.string.please_retry);
        waitWithNoProgressLeft(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message().equals(retry));
    }

    private static void waitWithNoProgressLeft(BooleanSupplier shown) {
        waitFor(shown);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("progress dialog left up", d instanceof CustomProgressDialog && d.isShowing());
        }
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

    /**
     * Opens the screen without location permission and answers its one permission prompt as the
     * user does: it is not asked again on resume; a denial of location (camera granted) looks up
     * nothing; a grant, while the device has no fix cached, waits for the first fix and stores it.
     */
    protected <T extends Activity> T locationAfterPrompt(Class<T> screen, Intent intent) {
        shadowOf(app).denyPermissions(LOCATION);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        T activity = controller.get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(prompt.requestedPermissions).containsAll(Arrays.asList(LOCATION)));
        controller.pause().resume();
        assertSame("asked again on resume", prompt, shadowOf(activity).getLastRequestedPermission());

        String[] asked = {LOCATION[0], LOCATION[1], Manifest.permission.CAMERA};
        int denied = PackageManager.PERMISSION_DENIED;
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(prompt.requestCode, asked, new int[]{denied, denied, granted});
        idle();
        assertEquals("looked up without permission", "", Preferences.getIns().getLatitute(app));

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(app).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(prompt.requestCode, asked, new int[]{granted, granted, granted});
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        boolean spinning = !looper.isIdle();
        shadowOf(lm).simulateLocation(fix);
        idle();
        assertFalse("last location asked for again and again", spinning);
        assertEquals("16.5062", Preferences.getIns().getLatitute(app));
        return activity;
    }
}
