/*
 * Exercises receipt of a pending stock order end to end. It covers the pending-order list and the
 * details screen, where each batch is answered as received exactly or with damaged packets. It
 * then covers the review dialog with its two photos and two officers' biometric checks, and
 * finally the stock and pending list the backend holds afterwards. Static helpers answer the
 * camera and biometric activities by hand and lay out RecyclerViews before rows are read. Photos
 * written for the camera are recorded in a static list that the @After step deletes.
 */
package com.ap.anganwadi.awc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.adapters.PendingOrderDetailsAdapter;
import com.ap.anganwadi.model.current_stock.Result;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.rdservices.DeviceSelection;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;
import com.google.android.material.chip.Chip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Jobs 15-16: the pending-order list and the receipt of an order, against the stand-in backend. */
public class ReceiveStockTest extends AppTestBase {

    static final String MONTH = String.format("%02d", LocalDate.now().getMonthValue());
    static final String YEAR = String.valueOf(LocalDate.now().getYear());
    /**
     * Every JPEG that camera() writes. It is static so the static helpers can record into it, and
     * deleteAll empties it.
     */
    static final List<File> photos = new ArrayList<>();

    @Before
    public void session() throws Exception {
        // Made before sign-in and before any screen starts; if the folder already exists, mkdirs
        // leaves it as is.
        new File("/storage/emulated/0/DCIM").mkdirs();   // the device's camera folder, which the app expects
        signIn(ONLINE_AWC_MOBILE, "Online");
    }

    @After
    public void deletePhotos() {
        deleteAll();
    }

    @Test
    public void pendingListShowsTheAwcsOrdersAndTapOpensDetails() {
        PendingOrdersListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rvList);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Transaction Id : TXN2801002", rowText(rv, 1, R.id.tvTransactionID));
        assertEquals("60.00", rowText(rv, 0, R.id.tvMilkInLtrs));
        row(rv, 0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(PendingOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tap passes the order's transaction id, month and vehicle number as extras, the same
        // ones the details tests build by hand.
        assertEquals("TXN2801001", details.getStringExtra("TXN_ID"));
        assertEquals(MONTH, details.getStringExtra("MONTH"));
        assertEquals("AP16TB4521", details.getStringExtra("VEHICLE_NO"));
    }

    @Test
    public void receiptWithOneExactAndOneDamagedBatchGrowsStockAndLeavesPendingList() throws Exception {
        Intent intent = new Intent(app, PendingOrderDetailsActivity.class).putExtra("TXN_ID", "TXN2801001")
                .putExtra("VEHICLE_NO", "AP16TB4521").putExtra("MONTH", MONTH).putExtra("YEAR", YEAR);
        PendingOrderDetailsActivity a = Robolectric.buildActivity(PendingOrderDetailsActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("B24A02", rowText(rv, 1, R.id.tvBenfAadhaar));

        // Each answer chip asks for confirmation; positive() accepts it and idles so the row
        // updates.
        row(rv, 0).findViewById(R.id.chipAvailable).performClick();
        positive();
        // One batch still unanswered: submit is refused with a toast.
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals(a.getString(R.string.rec_stock_alert_exactly_not), ShadowToast.getTextOfLatestToast());

        row(rv, 1).findViewById(R.id.chipNotAvailable).performClick();
        positive();
        Dialog damaged = ShadowDialog.getLatestDialog();
        TextView packets = damaged.findViewById(R.id.etNumberOfPackets);
        // 101 is over the 100 packets dispatched, so the alert appears at once. After its OK, 5 is
        // entered and shows as 1.0 litre.
        packets.setText("101");   // more than the 100 dispatched
        assertEquals(a.getString(R.string.damaged_packets_alert), message());
        positive();
        packets.setText("5");
        assertEquals("1.0", ((TextView) damaged.findViewById(R.id.etNumberOfLeater)).getText().toString());
        damaged.findViewById(R.id.btnSubmitAttendance).performClick();
        idle();

        a.findViewById(R.id.btnSubmit).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        RecyclerView reviewed = review.findViewById(R.id.rv_view_stocks);
        // Good packets are dispatched minus damaged: 100 - 5 = 95 for the second batch.
        assertEquals("95", rowText(reviewed, 1, R.id.tv_goodPackets));
        review.findViewById(R.id.btn_submit_dailog).performClick();
        // No stock photo yet: the note stops the submit and its OK opens the camera.
        assertEquals(a.getString(R.string.capture_received_stock_photograph), message());
        // The note's OK starts the first capture, so camera() must follow it at once. The vehicle
        // photo is started by its own tile.
        positive();
        camera(a, PendingOrderDetailsActivity.TOP_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME);
        review.findViewById(R.id.llVehicleImage).performClick();
        camera(a, PendingOrderDetailsActivity.VEHICLE_CAMERA_CAPTURE_IMAGE_REQUEST_CODE_PRIME);
        // Both photos and both officers' checks are done before the second submit, which then gets
        // the success message.
        verifyByOfficers(a, review);
        review.findViewById(R.id.btn_submit_dailog).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message().contains("received successfully"));
        positive();
        assertEquals(AWCDashBoardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Read from the backend rather than the screen; the received order has left the pending
        // list and only the second transaction remains.
        Map<String, String> stock = stock(app);
        assertEquals("40", stock.get("B24A01"));   // received exactly
        assertEquals("95", stock.get("B24A02"));   // 100 dispatched - 5 damaged
        RecyclerView pending = openList().findViewById(R.id.rvList);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("Transaction Id : TXN2801002", rowText(pending, 0, R.id.tvTransactionID));
    }

    @Test
    public void filteredRowsKeepTheirOwnBatchAndAnswer() {
        Intent intent = new Intent(app, PendingOrderDetailsActivity.class).putExtra("TXN_ID", "TXN2801001")
                .putExtra("VEHICLE_NO", "AP16TB4521").putExtra("MONTH", MONTH).putExtra("YEAR", YEAR);
        PendingOrderDetailsActivity a = Robolectric.buildActivity(PendingOrderDetailsActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        PendingOrderDetailsAdapter adapter = (PendingOrderDetailsAdapter) rv.getAdapter();

        // Under a filter, "received exactly" taken back leaves the row on its own batch.
        adapter.filter("a02");
        // The filter "a02" left B24A02 at position 0, so matching ignores case.
        row(rv, 0).findViewById(R.id.chipAvailable).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button took the answer back; the row must still show its own batch, not the
        // one that held position 0 before filtering.
        assertEquals("B24A02", rowText(rv, 0, R.id.tvBenfAadhaar));
        adapter.filter("");
        assertEquals("B24A01, B24A02", rowText(rv, 0, R.id.tvBenfAadhaar) + ", " + rowText(rv, 1, R.id.tvBenfAadhaar));

        // The first batch answered, a filter brings the second to its place: it is offered both answers.
        row(rv, 0).findViewById(R.id.chipAvailable).performClick();
        positive();
        // B24A02 now sits at position 0, where the answered B24A01 was; its chips must show its
        // own unanswered state.
        adapter.filter("a02");
        Chip exactly = row(rv, 0).findViewById(R.id.chipAvailable);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.chipNotAvailable).getVisibility());
        assertTrue(exactly.isEnabled());
        assertFalse(exactly.isChecked());
        adapter.filter("");
        // Unfiltered, the answered first batch hides its not-available chip again, and only one
        // answer is recorded.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.chipNotAvailable).getVisibility());
        assertEquals(1, adapter.getAnswered().size());
    }

    @Test
    public void detailsLocationPromptIsAskedOnceAndTheFirstFixIsStored() {
        locationAfterPrompt(PendingOrderDetailsActivity.class, detailsIntent());
    }

    @Test
    public void timedOutListsAreSentOnceMoreThenTheUserIsAskedToRetry() throws Exception {
        serverStopsAnswering();
        Robolectric.buildActivity(PendingOrdersListActivity.class,
                new Intent(app, PendingOrdersListActivity.class).putExtra("MONTH", MONTH).putExtra("YEAR", YEAR)).setup();
        waitForRetryAdvice();
        // Resetting toasts keeps the list screen's advice from satisfying the wait for the details
        // screen.
        ShadowToast.reset();
        Robolectric.buildActivity(PendingOrderDetailsActivity.class, detailsIntent()).setup();
        waitForRetryAdvice();
    }

    private Intent detailsIntent() {
        return new Intent(app, PendingOrderDetailsActivity.class).putExtra("TXN_ID", "TXN2801001")
                .putExtra("VEHICLE_NO", "AP16TB4521").putExtra("MONTH", MONTH).putExtra("YEAR", YEAR);
    }

    private PendingOrdersListActivity openList() {
        Intent intent = new Intent(app, PendingOrdersListActivity.class).putExtra("MONTH", MONTH).putExtra("YEAR", YEAR);
        PendingOrdersListActivity list = Robolectric.buildActivity(PendingOrdersListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvList);
        // Any count above zero ends the wait, so callers check the exact count themselves.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return list;
    }

    // ---- shared with DamagedPacketsTest ----

    static void deleteAll() {
        // The return of delete is ignored. Clearing the list stops the next test from deleting the
        // same paths again.
        photos.forEach(File::delete);
        photos.clear();
    }

    static void layout(View v) {
        // Exact 1080 width and up to 5000 height. Laying out at the measured height creates view
        // holders for the visible rows, which findViewHolderForAdapterPosition needs.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    static View row(RecyclerView rv, int position) {
        // Laid out again on every call because a filter or an answer may have changed the rows
        // since the last lookup.
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The camera's part: writes a JPEG where the MediaStore row the app inserted points, then RESULT_OK. */
    static void camera(Activity a, int requestCode) throws Exception {
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(requestCode, shot.requestCode);
        // The last insert on the activity's content resolver is taken as the row made for this
        // capture, so camera() must run right after the capture starts.
        List<ShadowContentResolver.InsertStatement> rows = shadowOf(a.getContentResolver()).getInsertStatements();
        ContentValues row = rows.get(rows.size() - 1).getContentValues();
        // The path is the external storage root plus RELATIVE_PATH, and the file is DISPLAY_NAME
        // plus ".jpg".
        File photo = new File("/storage/emulated/0/" + row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH),
                row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".jpg");
        photos.add(photo);
        // A blank 640 by 480 RGB image gives the app a readable JPEG.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result carries no data; the photo exists only as the file written above.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** The biometric check's part: DeviceSelection started for the given person hands RESULT_OK back. */
    static void bio(Activity a, int requestCode, String uid) {
        ShadowActivity.IntentForResult check = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DeviceSelection.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(requestCode, check.requestCode);
        // The check must be started for the expected person, so the UID is compared with the
        // AADHAAR_NO extra.
        assertEquals(uid, check.intent.getStringExtra("AADHAAR_NO"));
        shadowOf(a).receiveResult(check.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** Picks the CDPO, then the CDPO and the stock point in-charge pass the biometric check. */
    static void verifyByOfficers(Activity a, Dialog form) {
        form.findViewById(R.id.cvCDPO).performClick();
        // The CDPO is picked before the CDPO's check; the stock point in-charge needs no pick.
        // Each check is matched by its request code and UID.
        pick("Cdpo");   // the list capitalizes designations
        form.findViewById(R.id.cvCDPOAuthentication).performClick();
        bio(a, 1001, "999922220001");
        form.findViewById(R.id.cvStockPointInchrg).performClick();
        bio(a, 2514, "999911110001");
    }

    /** Waits for a pick-list dialog (filled from the backend) and picks the row showing the text. */
    static void pick(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_selection) != null);
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.list_selection);
        // Each row view is built from the adapter so its text can be compared exactly; the first
        // match is clicked and the search stops.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View item = lv.getAdapter().getView(i, null, lv);
            if (((TextView) item.findViewById(R.id.tv_list_adapetr)).getText().toString().equals(text)) {
                lv.performItemClick(item, i, i);
                idle();
                return;
            }
        }
        // Reached only when no row has exactly that text.
        throw new AssertionError("no row " + text);
    }

    /** Packets per batch the backend holds for the signed-in AWC (awcCurrentStock). */
    static Map<String, String> stock(Context app) throws Exception {
        // Only the AWC code is set, with no month or year. If a batch came back twice, the later
        // row's packets would replace the earlier ones in the map.
        MastersRequest request = new MastersRequest();
        request.setAwcCode("28100101");
        Map<String, String> packs = new HashMap<>();
        for (Result r : RestAdapter.createService(ApiCall.class, app).getCurrentStockDetails(request).execute().body().getResult()) {
            packs.put(r.getBatchNo(), r.getPacks());
        }
        return packs;
    }
}
