/*
 * Tests DeviceSelection, the biometric capture screen. Its capture requests are answered with
 * RdService replies, and its bio-auth requests go to a local BioAuthServer on which UID is
 * enrolled with finger-A. The server starts before each test and SoapApi.URL_PROPERTY is pointed
 * at it, then cleared afterwards. Helpers open the screen for UID and tick a finger and the
 * consent. They answer each request started for result with RdService's reply, then check toasts,
 * dialogs and the activity result.
 */
package com.ap.anganwadi.rdservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.awc.UpdateDamagedPacketsActivity;
import com.ap.anganwadi.utils.CustomProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDate;

import stubs.bioauth.BioAuthServer;
import stubs.rdservice.RdService;

/** Job 24: biometric checks through the RD service stand-in and the bio-auth service stand-in. */
public class DeviceSelectionTest extends AppTestBase {

    private static final String UID = "999911110001";   // the online AWC's in-charge (seed)
    /**
     * Each test gets its own server, started in bioAuthService and closed in stopBioAuthService.
     */
    private BioAuthServer server;

    @Before
    public void bioAuthService() throws Exception {
        server = BioAuthServer.start();
        server.enrol(UID, "finger-A");
        System.setProperty(SoapApi.URL_PROPERTY, server.url());
    }

    @After
    public void stopBioAuthService() {
        idle();   // runs ButterKnife's click re-enable, which is static and would outlive the test
        // The property is cleared before the server closes, so later tests do not reach a dead
        // address.
        System.clearProperty(SoapApi.URL_PROPERTY);
        server.close();
    }

    @Test
    public void inChargeFingerprintCompletesTheCallersBioAuth() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        Intent open = new Intent(app, UpdateDamagedPacketsActivity.class)
                .putExtra("MONTH", String.format("%02d", LocalDate.now().getMonthValue()))
                .putExtra("YEAR", String.valueOf(LocalDate.now().getYear()));
        UpdateDamagedPacketsActivity caller = Robolectric.buildActivity(UpdateDamagedPacketsActivity.class, open).setup().get();
        caller.findViewById(R.id.cvBatchNumber).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_selection) != null);
        ListView batches = ShadowDialog.getLatestDialog().findViewById(R.id.list_selection);
        // Clicks the first batch in the picker, using a view made by the adapter for position 0.
        batches.performItemClick(batches.getAdapter().getView(0, null, batches), 0, 0);
        idle();
        ((TextView) caller.findViewById(R.id.etNoOfPackets)).setText("1");
        caller.findViewById(R.id.btnSubmit).performClick();
        Dialog lines = ShadowDialog.getLatestDialog();
        // Tapping the in-charge line starts DeviceSelection for result, under the request code
        // checked next.
        lines.findViewById(R.id.cvStockPointInchrg).performClick();

        ShadowActivity.IntentForResult check = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(2514, check.requestCode);
        DeviceSelection bio = Robolectric.buildActivity(DeviceSelection.class, check.intent).setup().get();
        capture(bio, "finger-A", R.id.chbxLeftIndex);
        assertEquals("Bio-Auth Completed Successfully", ShadowToast.getTextOfLatestToast());
        // Hands the capture screen's result code and intent back to the caller, as the system
        // would when it finishes.
        shadowOf(caller).receiveResult(check.intent, shadowOf(bio).getResultCode(), shadowOf(bio).getResultIntent());
        idle();
        assertEquals("BIO-Auth Completed Successfully", ((TextView) lines.findViewById(R.id.tvSockInchrgAuth)).getText().toString());
    }

    @Test
    public void captureNeedsAFingerAndTheConsent() {
        DeviceSelection bio = open();
        // Capturing with no finger ticked gives the one-finger toast.
        bio.findViewById(R.id.btCapture).performClick();
        assertEquals(bio.getString(R.string.atleast_onefinger), ShadowToast.getTextOfLatestToast());
        idle();
        bio.findViewById(R.id.chbxRightThumb).performClick();
        idle();
        // With a finger but no consent, the consent toast appears and no capture request is
        // started.
        bio.findViewById(R.id.btCapture).performClick();
        assertEquals("Please take consent", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bio).getNextStartedActivityForResult());
    }

    @Test
    public void refusedFingerprintShowsTheServicesReason() throws Exception {
        DeviceSelection bio = open();
        // finger-B is not enrolled, so the service refuses it. The screen shows the reason, gives
        // no OK result and stays open.
        capture(bio, "finger-B", R.id.chbxRightThumb);
        assertTrue(message().startsWith("Biometric data did not match"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bio).getResultCode());
        assertFalse(bio.isFinishing());
    }

    @Test
    public void irisCaptureAuthenticatesThroughTheIrisDevice() throws Exception {
        // The iris device must be resolvable before the screen opens; eye-A is enrolled alongside
        // finger-A.
        irisDevice();
        server.enrol(UID, "eye-A");
        DeviceSelection bio = open();
        bio.findViewById(R.id.leftIris).performClick();
        idle();
        bio.findViewById(R.id.btCaptureIrish).performClick();
        // The iris capture goes out as a single request, answered under code 6566.
        answer(bio, 6566, "eye-A");
        waitFor(bio::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bio).getResultCode());
        assertEquals("IRISH Completed Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationPromptIsAskedOnceAndTheFirstFixIsStored() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        locationAfterPrompt(DeviceSelection.class, new Intent(app, DeviceSelection.class).putExtra("AADHAAR_NO", UID).putExtra("1234", 178));
    }

    @Test
    public void captureAnswerWithoutItsPartsClosesTheProgressAndSaysSo() throws Exception {
        DeviceSelection finger = open();
        finger.findViewById(R.id.chbxLeftIndex).performClick();
        ((CheckBox) finger.findViewById(R.id.chk_bio_consent)).setChecked(true);
        idle();
        finger.findViewById(R.id.btCapture).performClick();
        // Request 1 is answered normally; the capture request that follows is taken and altered
        // before it is answered.
        answer(finger, 1, "finger-A");
        ShadowActivity.IntentForResult capture = shadowOf(finger).getNextStartedActivityForResult();
        Intent pid = new RdService("finger-A").answer(capture.intent);
        // The fingerprint device answers without the encrypted PID block, the iris device without
        // its additional_info.
        pid.putExtra("PID_DATA", pid.getStringExtra("PID_DATA").replaceAll("<Data .*</Data>", ""));
        shadowOf(finger).receiveResult(capture.intent, Activity.RESULT_OK, pid);
        idle();
        assertToldAndNoProgress(finger, "Please Check Device Connectivity & Try Again");

        irisDevice();
        DeviceSelection eye = open();
        eye.findViewById(R.id.leftIris).performClick();
        idle();
        eye.findViewById(R.id.btCaptureIrish).performClick();
        capture = shadowOf(eye).getNextStartedActivityForResult();
        pid = new RdService("eye-A").answer(capture.intent);
        pid.putExtra("PID_DATA", pid.getStringExtra("PID_DATA").replaceAll("<additional_info>.*</additional_info>", ""));
        // Clears the fingerprint part's toast so the iris assertion sees only its own message.
        ShadowToast.reset();
        shadowOf(eye).receiveResult(capture.intent, Activity.RESULT_OK, pid);
        idle();
        assertToldAndNoProgress(eye, "Please Check Device Connectivity & Try Again");
    }

    @Test
    public void unreachableServiceClosesTheProgressAndSaysSo() throws Exception {
        // Binds a free loopback port and closes it at once, so the URL points at a port that
        // refuses connections.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(SoapApi.URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + BioAuthServer.PATH);
        }
        // Without the bio-auth tag (1234 = 178) the captured fingerprint goes to eKYC.
        Intent intent = new Intent(app, DeviceSelection.class).putExtra("AADHAAR_NO", UID);
        DeviceSelection ekyc = Robolectric.buildActivity(DeviceSelection.class, intent).setup().get();
        ekyc.findViewById(R.id.chbxLeftIndex).performClick();
        idle();
        // Remembers the current dialog so the wait can recognise the failure dialog as new.
        Dialog before = ShadowDialog.getLatestDialog();
        ekyc.findViewById(R.id.btDeviceInfo).performClick();
        answer(ekyc, 1, "finger-A");
        answer(ekyc, 2, "finger-A");
        waitForServiceFailure(ekyc, before);

        irisDevice();
        DeviceSelection eye = open();
        eye.findViewById(R.id.leftIris).performClick();
        idle();
        before = ShadowDialog.getLatestDialog();
        eye.findViewById(R.id.btCaptureIrish).performClick();
        answer(eye, 6566, "eye-A");
        waitForServiceFailure(eye, before);
    }

    private void irisDevice() {
        // Registers an activity for the iris capture action, so the package manager reports an
        // iris device to the screen.
        ResolveInfo device = new ResolveInfo();
        device.activityInfo = new ActivityInfo();
        device.activityInfo.packageName = "stand.in.iris";
        device.activityInfo.name = RdService.IRIS_ACTIVITY;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RdService.ACTION_IRIS_CAPTURE), device);
    }

    /**
     * A new failure dialog (after before) asks to try again; no progress is left up and no result
     * is given.
     */
    private void waitForServiceFailure(DeviceSelection bio, Dialog before) {
        // Waits for an AlertDialog other than before; the message must end with the try-again
        // text.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(message(), message().endsWith("please try again..."));
        assertNoProgress(bio);
    }

    private void assertToldAndNoProgress(DeviceSelection bio, String told) {
        assertEquals(told, ShadowToast.getTextOfLatestToast());
        assertNoProgress(bio);
    }

    private void assertNoProgress(DeviceSelection bio) {
        // Only CustomProgressDialog instances matter; other dialogs, such as the failure dialog,
        // may stay up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("progress dialog left up", d instanceof CustomProgressDialog && d.isShowing());
        }
        // A failure must give no OK result and leave the screen open for another try.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bio).getResultCode());
        assertFalse(bio.isFinishing());
    }

    private DeviceSelection open() {
        // Includes the 1234 extra, unlike the eKYC intent in
        // unreachableServiceClosesTheProgressAndSaysSo.
        Intent intent = new Intent(app, DeviceSelection.class).putExtra("AADHAAR_NO", UID).putExtra("1234", 178);
        return Robolectric.buildActivity(DeviceSelection.class, intent).setup().get();
    }

    /** Ticks a finger and the consent, captures, and lets the RD service answer with what is presented. */
    private void capture(DeviceSelection bio, String presented, int finger) throws Exception {
        bio.findViewById(finger).performClick();
        ((CheckBox) bio.findViewById(R.id.chk_bio_consent)).setChecked(true);
        idle();
        bio.findViewById(R.id.btCapture).performClick();
        // The fingerprint path starts two requests, codes 1 then 2; both are answered with the
        // same presented finger.
        answer(bio, 1, presented);
        answer(bio, 2, presented);
        // Ends when the screen finishes after success, or when an AlertDialog appears after a
        // refusal.
        waitFor(() -> bio.isFinishing() || ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private void answer(Activity bio, int requestCode, String presented) throws Exception {
        // Takes the next request started for result, checks its request code, and answers it OK
        // with RdService's reply built from that request.
        ShadowActivity.IntentForResult request = shadowOf(bio).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        shadowOf(bio).receiveResult(request.intent, Activity.RESULT_OK, new RdService(presented).answer(request.intent));
        idle();
    }

}
