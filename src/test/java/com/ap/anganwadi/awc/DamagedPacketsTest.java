/*
 * Checks the damaged-packets screen end to end against the backend: pick a batch, enter a packet
 * count, add the line, then submit from the dialog of added lines. A submit is refused until a
 * photo is taken and the officers verify, and a successful submit lowers that batch's stock on the
 * backend. Other tests cover a count above the held stock, a submit after the only line is
 * deleted, a timed-out submit that is not resent by itself, an officer answer without a list, and
 * the location prompt. The batch picking, camera, officer and stock helpers come from
 * ReceiveStockTest, and photos are deleted after each test.
 */
package com.ap.anganwadi.awc;

import static com.ap.anganwadi.awc.ReceiveStockTest.camera;
import static com.ap.anganwadi.awc.ReceiveStockTest.pick;
import static com.ap.anganwadi.awc.ReceiveStockTest.positive;
import static com.ap.anganwadi.awc.ReceiveStockTest.row;
import static com.ap.anganwadi.awc.ReceiveStockTest.stock;
import static com.ap.anganwadi.awc.ReceiveStockTest.verifyByOfficers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 20: a damaged-packets report of a batch the AWC holds, against the stand-in backend. */
public class DamagedPacketsTest extends AppTestBase {

    private UpdateDamagedPacketsActivity a;

    @Before
    public void open() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        // mkdirs creates any missing parent folders as well and does nothing when the path already
        // exists.
        new File("/storage/emulated/0/DCIM").mkdirs();   // the device's camera folder
        Intent intent = new Intent(app, UpdateDamagedPacketsActivity.class)
                .putExtra("MONTH", ReceiveStockTest.MONTH).putExtra("YEAR", ReceiveStockTest.YEAR);
        a = Robolectric.buildActivity(UpdateDamagedPacketsActivity.class, intent).setup().get();
    }

    @After
    public void deletePhotos() {
        ReceiveStockTest.deleteAll();
    }

    @Test
    public void reportLowersTheBatchStockInBackend() throws Exception {
        Dialog list = addLine("B23Z01", "4");
        // Four packets of this batch show as 4.00 litres, with two decimals, as one-litre packets
        // give.
        assertEquals("4.00", ((TextView) a.findViewById(R.id.tvNoOfLiters)).getText().toString());
        list.findViewById(R.id.btnSubmitAttendance).performClick();
        // No photo yet: the note stops the submit and its OK opens the camera.
        assertEquals(a.getString(R.string.damaged_stock_photo_alert), message());
        positive();
        // After the photo and the officers' verification, a second click on submit is allowed
        // through.
        camera(a, UpdateDamagedPacketsActivity.TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME);
        verifyByOfficers(a, list);
        list.findViewById(R.id.btnSubmitAttendance).performClick();
        // The submit answers in the background, so the test waits for an alert whose message
        // reports success before pressing OK.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message().contains("updated successfully"));
        positive();
        assertEquals(AWCDashBoardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("20", stock(app).get("B23Z01"));   // 24 held - 4 damaged
    }

    @Test
    public void packetsAboveStockAndSubmitWithNoLinesAreStopped() throws Exception {
        a.findViewById(R.id.cvBatchNumber).performClick();
        pick("B23Z02");
        TextView packets = a.findViewById(R.id.etNoOfPackets);
        // Typing 61, one more than the 60 held, triggers the check on its own without any click,
        // and after OK the field is emptied.
        packets.setText("61");
        assertEquals("Currently available packets in Tetra type are 60.", message());
        positive();
        assertEquals("", packets.getText().toString());

        Dialog list = addLine("B23Z02", "10");
        RecyclerView lines = list.findViewById(R.id.rvStockyardList);
        // Deleting the only line leaves the list empty, so the next submit is refused with the
        // no-lines message and the backend stock stays at 60.
        row(lines, 0).findViewById(R.id.imgDelete).performClick();
        list.findViewById(R.id.btnSubmitAttendance).performClick();
        assertEquals(a.getString(R.string.no_added_stocks_alert), message());
        assertEquals("60", stock(app).get("B23Z02"));
    }

    @Test
    public void timedOutSubmitIsSentAgainOnlyWhenTheUserSaysSo() throws Exception {
        Dialog list = addLine("B23Z01", "4");
        list.findViewById(R.id.btnSubmitAttendance).performClick();
        positive();
        camera(a, UpdateDamagedPacketsActivity.TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME);
        verifyByOfficers(a, list);
        // From here on the server takes requests without answering, so the submit times out.
        serverStopsAnswering();
        list.findViewById(R.id.btnSubmitAttendance).performClick();
        waitForResendQuestion();
        assertEquals(1, requestsToSilentServer());   // the server may have stored this one
        positive();
        waitForResendQuestion();
        assertEquals(1, requestsToSilentServer());
    }

    @Test
    public void successWithNoOfficerListHidesTheOfficerCards() throws Exception {
        Dialog list = addLine("B23Z01", "4");
        // The officer answer succeeds but carries no officer list, so both officer cards must end
        // hidden.
        serverAnswers(200, "{\"success\":true,\"message\":\"Verification officers\"}");
        list.findViewById(R.id.cvCDPO).performClick();
        waitFor(() -> list.findViewById(R.id.cvCDPO).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.findViewById(R.id.cvCDPOAuthentication).getVisibility());
    }

    @Test
    public void locationPromptIsAskedOnceAndTheFirstFixIsStored() throws Exception {
        Preferences.getIns().setLatitude(app, "");   // the fix the screen opened above stored
        Intent intent = new Intent(app, UpdateDamagedPacketsActivity.class)
                .putExtra("MONTH", ReceiveStockTest.MONTH).putExtra("YEAR", ReceiveStockTest.YEAR);
        locationAfterPrompt(UpdateDamagedPacketsActivity.class, intent);
    }

    /** Picks the batch, enters the packets and adds the line; returns the added-lines dialog. */
    private Dialog addLine(String batch, String packets) {
        a.findViewById(R.id.cvBatchNumber).performClick();
        pick(batch);
        ((TextView) a.findViewById(R.id.etNoOfPackets)).setText(packets);
        a.findViewById(R.id.btnSubmit).performClick();
        // The returned dialog is taken as the latest one shown, so no other dialog may be opened
        // between adding the line and this call.
        return ShadowDialog.getLatestDialog();
    }
}
