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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubs.bioauth.BioAuthServer;
import stubs.rdservice.RdService;

/** Job 24: biometric checks through the RD service stand-in and the bio-auth service stand-in. */
public class DeviceSelectionTest extends AppTestBase {

    private static final String UID = "999911110001";   // the online AWC's in-charge (seed)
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
        batches.performItemClick(batches.getAdapter().getView(0, null, batches), 0, 0);
        idle();
        ((TextView) caller.findViewById(R.id.etNoOfPackets)).setText("1");
        caller.findViewById(R.id.btnSubmit).performClick();
        Dialog lines = ShadowDialog.getLatestDialog();
        lines.findViewById(R.id.cvStockPointInchrg).performClick();

        ShadowActivity.IntentForResult check = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(2514, check.requestCode);
        DeviceSelection bio = Robolectric.buildActivity(DeviceSelection.class, check.intent).setup().get();
        capture(bio, "finger-A", R.id.chbxLeftIndex);
        assertEquals("Bio-Auth Completed Successfully", ShadowToast.getTextOfLatestToast());
        shadowOf(caller).receiveResult(check.intent, shadowOf(bio).getResultCode(), shadowOf(bio).getResultIntent());
        idle();
        assertEquals("BIO-Auth Completed Successfully", ((TextView) lines.findViewById(R.id.tvSockInchrgAuth)).getText().toString());
    }

    @Test
    public void captureNeedsAFingerAndTheConsent() {
        DeviceSelection bio = open();
        bio.findViewById(R.id.btCapture).performClick();
        assertEquals(bio.getString(R.string.atleast_onefinger), ShadowToast.getTextOfLatestToast());
        idle();
        bio.findViewById(R.id.chbxRightThumb).performClick();
        idle();
        bio.findViewById(R.id.btCapture).performClick();
        assertEquals("Please take consent", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bio).getNextStartedActivityForResult());
    }

    @Test
    public void refusedFingerprintShowsTheServicesReason() throws Exception {
        DeviceSelection bio = open();
        capture(bio, "finger-B", R.id.chbxRightThumb);
        assertTrue(message().startsWith("Biometric data did not match"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bio).getResultCode());
        assertFalse(bio.isFinishing());
    }

    @Test
    public void irisCaptureAuthenticatesThroughTheIrisDevice() throws Exception {
        ResolveInfo device = new ResolveInfo();
        device.activityInfo = new ActivityInfo();
        device.activityInfo.packageName = "stand.in.iris";
        device.activityInfo.name = RdService.IRIS_ACTIVITY;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RdService.ACTION_IRIS_CAPTURE), device);
        server.enrol(UID, "eye-A");
        DeviceSelection bio = open();
        bio.findViewById(R.id.leftIris).performClick();
        idle();
        bio.findViewById(R.id.btCaptureIrish).performClick();
        answer(bio, 6566, "eye-A");
        waitFor(bio::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bio).getResultCode());
        assertEquals("IRISH Completed Successfully", ShadowToast.getTextOfLatestToast());
    }

    private DeviceSelection open() {
        Intent intent = new Intent(app, DeviceSelection.class).putExtra("AADHAAR_NO", UID).putExtra("1234", 178);
        return Robolectric.buildActivity(DeviceSelection.class, intent).setup().get();
    }

    /** Ticks a finger and the consent, captures, and lets the RD service answer with what is presented. */
    private void capture(DeviceSelection bio, String presented, int finger) throws Exception {
        bio.findViewById(finger).performClick();
        ((CheckBox) bio.findViewById(R.id.chk_bio_consent)).setChecked(true);
        idle();
        bio.findViewById(R.id.btCapture).performClick();
        answer(bio, 1, presented);
        answer(bio, 2, presented);
        waitFor(() -> bio.isFinishing() || ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private void answer(Activity bio, int requestCode, String presented) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(bio).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        shadowOf(bio).receiveResult(request.intent, Activity.RESULT_OK, new RdService(presented).answer(request.intent));
        idle();
    }

}
