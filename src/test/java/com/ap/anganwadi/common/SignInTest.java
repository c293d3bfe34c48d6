/*
 * Drives the sign-in screens under Robolectric against the Backend test server. Each test opens
 * LoginActivity or OtpVerifyActivity and reads the captcha the activity holds by reflection. It
 * asks Backend for the answer a user would type, then fills fields and taps buttons. toOtpScreen
 * carries a valid login through to the OTP screen, and verify submits a code there, so every OTP
 * test first passes a real login. Outcomes are read from the next started intent, the latest
 * toast, Backend's record of issued OTPs and what Preferences holds afterwards.
 */
package com.ap.anganwadi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.awc.AWCDashBoardActivity;
import com.ap.anganwadi.awc.AddOpeningBalanceActivity;
import com.ap.anganwadi.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.backend.Backend;

/** Sign-in (jobs 1-6): captcha, send OTP with its checks, verify OTP, resend OTP, session expiry. */
public class SignInTest extends AppTestBase {

    /** The captcha the screen holds, read as the user reads the image. */
    private static String captcha(Activity a) throws Exception {
        // Reads the private field captchChiper directly, so renaming that field in the activity
        // breaks every test here with NoSuchFieldException instead of a failed assertion.
        Field f = a.getClass().getDeclaredField("captchChiper");
        f.setAccessible(true);
        // The answer comes from Backend rather than from the image, so what gets typed always
        // matches the captcha the activity currently holds.
        return Backend.captchaText((String) f.get(a));
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) throws Exception {
        // setup() runs create, start and resume, but the captcha image arrives asynchronously.
        // Waiting for the ImageView's drawable ensures the captcha field is filled before callers
        // read it.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        waitFor(() -> ((ImageView) a.findViewById(R.id.imgCaptcha)).getDrawable() != null);
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, such as toasts and activity starts.
        // Answers from the network still arrive later, so callers add waitFor where a request is
        // involved.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Login with the mobile and the captcha shown, up to the OTP screen it starts. */
    private OtpVerifyActivity toOtpScreen(String mobile) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.etUserName, mobile);
        type(login, R.id.etCaptcha, captcha(login));
        click(login, R.id.login);
        // The OTP request is asynchronous, so the queue is polled with peek, which does not
        // consume. The next line then takes the intent off the queue.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OtpVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("MOBILE_NUMBER"));
        // A non-null lastOtp proves the server really issued a code for this mobile; tests feed
        // that code back to verify.
        assertNotNull(Backend.lastOtp(mobile));
        // The OTP screen is built from the very intent the login started, so extras such as
        // MOBILE_NUMBER reach it as they do in the app.
        return open(OtpVerifyActivity.class, next);
    }

    /** Types the OTP and the screen's captcha, taps Verify and returns the screen it starts. */
    private Intent verify(OtpVerifyActivity otp, String code) throws Exception {
        type(otp, R.id.firstPinView, code);
        type(otp, R.id.etCaptcha, captcha(otp));
        // Clearing toasts first lets the wait tell a fresh refusal from an earlier toast. The wait
        // ends on either a started activity or a toast, so the method returns null when the OTP
        // was refused.
        ShadowToast.reset();
        click(otp, R.id.verifyOtp);
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(otp).getNextStartedActivity();
    }

    @Test
    public void captchaShownOnOpenAndRefresh() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        String first = captcha(login);
        assertNotNull(first);
        assertEquals("Version @ 2.5", ((TextView) login.findViewById(R.id.tvVersion)).getText().toString());
        // Refresh loads a new captcha in the background.
        click(login, R.id.refresh);
        // The wait compares against the first captcha. Reflection exceptions are rethrown as
        // AssertionError because the lambda cannot throw checked exceptions.
        waitFor(() -> {
            try {
                return captcha(login) != null && !captcha(login).equals(first);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void captchaTimeoutIsRetriedOnceThenTheUserIsAskedToRetry() throws Exception {
        serverStopsAnswering();
        // The built activity is not kept; only the advice shown after its captcha request fails
        // matters.
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitForRetryAdvice();
    }

    @Test
    public void loginChecksRefuseBadInputBeforeAnyRequest() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        String good = captcha(login);
        // Each row is mobile, captcha and expected toast. The rows cover an empty mobile, five
        // digits, two numbers refused by the mobile rule, an empty captcha and a three-character
        // captcha. All rows run in order on one screen.
        String[][] cases = {
                {"", good, "Please Enter Mobile No."},
                {"98765", good, login.getString(R.string.mobile_10_digits)},
                {"5876543210", good, login.getString(R.string.mobile_invalid)},
                {"1000000001", good, login.getString(R.string.mobile_invalid)},
                {ONLINE_AWC_MOBILE, "", "Please Enter Captcha"},
                {ONLINE_AWC_MOBILE, good.substring(0, 3), "Please Enter Valid Captcha"},
        };
        for (String[] c : cases) {
            type(login, R.id.etUserName, c[0]);
            type(login, R.id.etCaptcha, c[1]);
            click(login, R.id.login);
            // The failure message names the inputs so the failing row can be identified.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // After every row, no screen was started, no OTP was issued and the captcha is unchanged,
        // so no refusal reached the server or reloaded the captcha.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Backend.lastOtp(ONLINE_AWC_MOBILE));
        assertEquals(good, captcha(login));
    }

    @Test
    public void wrongCaptchaShowsServerMessageAndNewCaptcha() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        String first = captcha(login);
        type(login, R.id.etUserName, ONLINE_AWC_MOBILE);
        // The captcha alphabet has no "1", so this answer is always wrong.
        type(login, R.id.etCaptcha, "1111");
        click(login, R.id.login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid captcha, please try again", ShadowToast.getTextOfLatestToast());
        // A refused login clears the captcha field. Waiting for the empty field marks the point
        // where the replacement captcha has arrived.
        waitFor(() -> ((EditText) login.findViewById(R.id.etCaptcha)).getText().length() == 0);
        String second = captcha(login);
        assertNotNull(second);
        assertNotEquals(first, second);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Backend.lastOtp(ONLINE_AWC_MOBILE));
    }

    @Test
    public void goodOtpLandsOnOpeningBalanceOrDashboardWithLoginType() throws Exception {
        // Rows are mobile, expected next screen and expected login type. The account without an
        // opening balance stores a single space as its login type, not an empty string.
        Object[][] cases = {
                {NO_OB_AWC_MOBILE, AddOpeningBalanceActivity.class, " "},
                {ONLINE_AWC_MOBILE, AWCDashBoardActivity.class, "Online"},
                {OFFLINE_AWC_MOBILE, AWCDashBoardActivity.class, "Offline"},
        };
        for (Object[] c : cases) {
            String mobile = (String) c[0];
            OtpVerifyActivity otp = toOtpScreen(mobile);
            assertEquals(mobile, ((TextView) otp.findViewById(R.id.tvMobileNo)).getText().toString());
            Intent next = verify(otp, Backend.lastOtp(mobile));
            assertNotNull(mobile, next);
            assertEquals(mobile, ((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            // A successful verify stores the login type, the login response for this mobile and a
            // non-empty access token.
            assertEquals(mobile, c[2], Preferences.getIns().getLoginType(app));
            assertEquals(mobile, Preferences.getIns().getLoginResponse(app).getMOBILENUMBER());
            assertFalse(Preferences.getIns().getAccessToken(app).isEmpty());
        }
    }

    @Test
    public void wrongOtpIsRefusedWithNewCaptcha() throws Exception {
        OtpVerifyActivity otp = toOtpScreen(ONLINE_AWC_MOBILE);
        String issued = Backend.lastOtp(ONLINE_AWC_MOBILE);
        String before = captcha(otp);
        String token = Preferences.getIns().getAccessToken(app);
        // Adds one modulo a million and pads to six digits, so the code always differs from the
        // issued one: "123456" becomes "123457" and "999999" becomes "000000".
        String wrong = String.format("%06d", (Integer.parseInt(issued) + 1) % 1_000_000);
        assertNull(verify(otp, wrong));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ((EditText) otp.findViewById(R.id.etCaptcha)).getText().length() == 0);
        assertNotEquals(before, captcha(otp));
        // The refusal leaves the stored token unchanged and keeps the server's issued OTP the
        // same.
        assertEquals(token, Preferences.getIns().getAccessToken(app));
        assertEquals(issued, Backend.lastOtp(ONLINE_AWC_MOBILE));
    }

    @Test
    public void resendOtpIssuesANewOtpThatSignsIn() throws Exception {
        OtpVerifyActivity otp = toOtpScreen(ONLINE_AWC_MOBILE);
        String issued = Backend.lastOtp(ONLINE_AWC_MOBILE);
        // The captcha is typed before Resend, since the resend request is sent along with the
        // screen's captcha.
        type(otp, R.id.etCaptcha, captcha(otp));
        click(otp, R.id.tvResendOtp);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OTP sent to your registered mobile number", ShadowToast.getTextOfLatestToast());
        String resent = Backend.lastOtp(ONLINE_AWC_MOBILE);
        assertNotEquals(issued, resent);
        // The screen clears the captcha after a resend; verify must type the new one only once
        // that has happened.
        waitFor(() -> ((EditText) otp.findViewById(R.id.etCaptcha)).getText().length() == 0);
        Intent next = verify(otp, resent);
        assertEquals(AWCDashBoardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unauthorisedAnswerOnDashboardClearsSessionAndReturnsToLogin() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        // Replacing the token with a value the server rejects makes the dashboard's first request
        // come back unauthorised.
        Preferences.getIns().setAccessToken(app, "not-a-token");
        AWCDashBoardActivity dashboard = Robolectric.buildActivity(AWCDashBoardActivity.class).setup().get();
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the login screen replaces the whole back stack, so Back
        // cannot return to the dashboard.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(dashboard.getString(R.string.login_session_expired), ShadowToast.getTextOfLatestToast());
        // The whole session is cleared: the login response becomes null, and the token and login
        // type become empty strings.
        assertNull(Preferences.getIns().getLoginResponse(app));
        assertEquals("", Preferences.getIns().getAccessToken(app));
        assertEquals("", Preferences.getIns().getLoginType(app));
    }
}
