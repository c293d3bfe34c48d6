/*
 * Covers the offline AWC flow. OfflineActivity downloads the beneficiary and current-stock masters
 * into Room, and OffStockDispatchActivity records a distribution with no network. The records tab
 * later submits the saved records. Each test first signs in as the offline AWC. Room is queried on
 * the single-thread executor io, and network() swaps the shadow ConnectivityManager's active
 * network. cannedServer replaces the backend with a local HttpServer whose replies come from
 * answers and can change between iterations. Files and folders created during a test are kept in
 * made and deleted afterwards.
 */
package com.ap.anganwadi.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.awc.BarcodeScanActivity;
import com.ap.anganwadi.model.current_stock.Result;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.room.BeneficiaryDetails;
import com.ap.anganwadi.room.CurrentStockDetails;
import com.ap.anganwadi.room.MyDatabase;
import com.ap.anganwadi.room.StockDistributionDetails;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21-23: an Offline AWC (28100102) caches master data in Room, distributes without network and syncs. */
public class OfflineTest extends AppTestBase {

    /**
     * Two-digit month and four-digit year of today, as the screens' MONTH and YEAR extras expect;
     * March gives "03".
     */
    private final String month = String.format("%02d", LocalDate.now().getMonthValue());
    private final String year = String.valueOf(LocalDate.now().getYear());
    /**
     * mkdirs adds parents before children, so removeFiles walks this list backwards.
     */
    private final List<File> made = new ArrayList<>();
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private MyDatabase db;
    /**
     * Holds the network info that network(false) removed, so network(true) can put it back.
     */
    private NetworkInfo connected;
    private HttpServer canned;
    /**
     * Keyed by the last path segment of a request; each value is "code body", or "none" for no
     * reply.
     */
    private final Map<String, String> answers = new HashMap<>();

    @Before
    public void signInOffline() throws Exception {
        signIn(OFFLINE_AWC_MOBILE, "Offline");
        db = MyDatabase.getAppDatabase(app);
    }

    @After
    public void removeFiles() {
        if (canned != null) canned.stop(0);
        io.shutdown();
        // Deleting in reverse removes children before their parents, because File.delete fails on
        // a non-empty directory.
        for (int i = made.size() - 1; i >= 0; i--) made.get(i).delete();
    }

    @Test
    public void firstVisitDownloadsIntoRoomThenListsFromRoom() throws Exception {
        OfflineActivity a = open();
        // Waits for both the saved flag and three listed rows, so the download has finished and
        // the list has been bound.
        waitFor(() -> Preferences.getIns().getMasterDataSaved(app) && count(a, R.id.rvBenList) == 3);
        List<BeneficiaryDetails> bens = room(() -> db.beneficiaryDao().getBeneficiariesList());
        // Joins the id, name, balance and completed flag into one string so a single assertion
        // checks the first stored row.
        assertEquals("BEN2001 Mounika 6.00 0", bens.get(0).getBEN_ID() + " " + bens.get(0).getBEN_NAME() + " "
                + bens.get(0).getBALANCE_MILK() + " " + bens.get(0).getCOMPLETED());
        assertEquals("18", stock("B23Z01").getPacks());
        assertEquals("10", stock("B23Z03").getPacks());

        // With the network gone, a second visit must list the same three rows from Room.
        network(false);
        OfflineActivity again = open();
        waitFor(() -> count(again, R.id.rvBenList) == 3);
        assertEquals(3, room(() -> db.beneficiaryDao().getBeneficiariesList()).size());
    }

    @Test
    public void offlineDistributionIsSavedThenSyncSendsIt() throws Exception {
        OfflineActivity list = open();
        waitFor(() -> Preferences.getIns().getMasterDataSaved(app) && count(list, R.id.rvBenList) == 3);
        network(false);
        // Tapping a row starts the dispatch screen; that intent is later used to hand the result
        // back.
        row(list, R.id.rvBenList, 0).findViewById(R.id.cvCitizen).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        OffStockDispatchActivity a = Robolectric.buildActivity(OffStockDispatchActivity.class, next).setup().get();
        // lat is filled once a location fix arrives, and rows are added only after that.
        waitFor(() -> !a.lat.isEmpty());
        assertEquals("6.00", ((TextView) a.findViewById(R.id.tvBalanceMilk)).getText().toString());

        Dialog added = addTwoPacketsOfB23Z01(a);
        // Two packets taken from 18 leave 16.0 in both packs and litres, stored as a decimal
        // string rather than "16".
        assertEquals("16.0", stock("B23Z01").getPacks());
        assertEquals("16.0", stock("B23Z01").getLtrs());

        Intent camera = askForPhoto(a, added);
        // Writes a small JPEG at the path the activity gave the camera, standing in for the
        // picture the camera app would save.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", a.photoFile); // the camera's part
        made.add(a.photoFile);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);

        added.findViewById(R.id.btnSubmitAttendance).performClick();
        // Submitting with the photo present asks for confirmation; confirming saves the record
        // locally.
        waitFor(() -> a.getString(R.string.offline_record_submit_alert).equals(message(ShadowDialog.getLatestDialog())));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<StockDistributionDetails> records = room(() -> db.stockDistributionDao().getStockDistributionList());
        assertEquals(1, records.size());
        // One record with one stock line of 2.00 litres, whose union transaction id is STK3.
        assertEquals("BEN2001 1 2.00 STK3", records.get(0).getBenId() + " " + records.get(0).getStockList().size() + " "
                + records.get(0).getStockList().get(0).getNoOfLiters() + " " + records.get(0).getStockList().get(0).getUnionTxnId());
        assertTrue(records.get(0).getVerificationPhoto().length > 0);
        BeneficiaryDetails ben = room(() -> db.beneficiaryDao().getBeneficiariesList()).get(0);
        // The stored beneficiary now shows 2.00 litres distributed, 4.00 remaining (6.00 minus
        // 2.00) and a completed value of 2.
        assertEquals("2.00 4.00 2", ben.getDISTRIBUTED_MILK() + " " + ben.getBALANCE_MILK() + " " + ben.getCOMPLETED());

        // sync: the records tab lists the saved record, submit sends it and empties the list
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, new Intent());
        network(true);
        list.findViewById(R.id.cvOfflineRecords).performClick();
        waitFor(() -> count(list, R.id.rvOfflineRecordsList) == 1);
        list.findViewById(R.id.btnSubmitOffRecords).performClick();
        // The condition calls message twice and checks for null first, because the latest dialog
        // may not be the success dialog yet.
        waitFor(() -> message(ShadowDialog.getLatestDialog()) != null && message(ShadowDialog.getLatestDialog()).contains("Submitted Successfully"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count(list, R.id.rvOfflineRecordsList));
        // Room is emptied in the background after the dialog, so the test waits rather than
        // asserting at once.
        waitFor(() -> room(() -> db.stockDistributionDao().getStockDistributionList()).isEmpty());

        // Queries the backend directly through the app's own Retrofit service. This confirms the
        // server received the record: the same milk figures and 16 packs.
        ApiCall api = RestAdapter.createService(ApiCall.class, app);
        MastersRequest r = new MastersRequest();
        r.setAwcCode1("28100102");
        r.setMonth(month);
        r.setYear(year);
        com.ap.anganwadi.model.responses.benf.Result served = api.getBeneficiariesList(r).execute().body().getResult().get(0);
        assertEquals("2.00 4.00 2", served.getDISTRIBUTED_MILK() + " " + served.getBALANCE_MILK() + " " + served.getCOMPLETED());
        // The stock query uses setAwcCode while the beneficiary query used setAwcCode1, so both
        // are set on the shared request.
        r.setAwcCode("28100102");
        assertEquals("16", api.getCurrentStockDetails(r).execute().body().getResult().get(0).getPacks());
    }

    @Test
    public void syncWithNoRecordsSaysSo() {
        // Marking the masters as saved skips the download, so the records tab opens on an empty
        // Room.
        Preferences.getIns().setMasterDataSaved(app, true);
        OfflineActivity a = open();
        a.findViewById(R.id.cvOfflineRecords).performClick();
        waitFor(() -> a.findViewById(R.id.llNoOfflineRecords).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btnSubmitOffRecords).performClick();
        assertEquals(a.getString(R.string.no_offline_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoThatCannotBeReadIsAskedForAgain() throws Exception {
        OfflineActivity list = open();
        waitFor(() -> Preferences.getIns().getMasterDataSaved(app) && count(list, R.id.rvBenList) == 3);
        network(false);
        row(list, R.id.rvBenList, 0).findViewById(R.id.cvCitizen).performClick();
        OffStockDispatchActivity a = Robolectric.buildActivity(OffStockDispatchActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> !a.lat.isEmpty());
        Dialog added = addTwoPacketsOfB23Z01(a);

        // Nothing is written to the photo file, so reading it fails. The toast reports the
        // exception.
        Intent camera = askForPhoto(a, added); // the camera leaves no readable file
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception :"));
        // Submitting again still brings up the photo prompt and the camera, and nothing has been
        // saved to Room.
        askForPhoto(a, added);
        assertTrue(room(() -> db.stockDistributionDao().getStockDistributionList()).isEmpty());
    }

    @Test
    public void downloadDialogGoesWithEveryAnswerThatEndsTheDownload() throws Exception {
        String bens = "{\"success\":true,\"message\":\"Beneficiaries\",\"result\":[{\"BEN_ID\":\"BEN2001\","
                + "\"AWC_CODE\":\"28100102\",\"BEN_NAME\":\"Mounika\",\"BEN_TYPE\":\"Children\",\"UID_NUM\":\"999933330004\","
                + "\"AWC_NAME\":\"Ram Nagar AWC\",\"QTY_LTRS\":\"6.00\",\"MONTH\":\"" + month + "\",\"YEAR\":\"" + year + "\","
                + "\"DISTRIBUTED_MILK\":\"0.00\",\"BALANCE_MILK\":\"6.00\",\"COMPLETED\":\"0\"}]}";
        String down = "{\"error\":{\"message\":\"Server down\"}}";
        String notAvailable = "Beneficiary Details not available";
        String retry = app.getString(R.string.please_retry);
        // Each row gives the beneficiary reply, the stock reply and the expected toast. A null
        // stock reply marks rows where the beneficiary reply alone ends the download. "none" makes
        // the server stay silent past the read timeout.
        String[][] cases = { // beneficiaries answer, stock answer, what the user is told
                {"200 {\"success\":true,\"message\":\"Beneficiaries\"}", null, notAvailable},
                {"200 {\"success\":true,\"message\":\"Beneficiaries\",\"result\":[]}", null, notAvailable},
                {"200 {\"success\":false,\"message\":\"Month not open\"}", null, "Month not open"},
                {"500 " + down, null, "Server down"},
                {"500 <html>", null, retry},
                {"200 " + bens, "200 {\"success\":true,\"message\":\"Current stock\",\"result\":[]}", "Stock Details not available"},
                {"200 " + bens, "200 {\"success\":false,\"message\":\"No stock available at this AWC\"}", "No stock available at this AWC"},
                {"200 " + bens, "500 " + down, "Server down"},
                {"200 " + bens, "200 <html>", retry},
                {"200 " + bens, "none", retry}, // timed out, sent again once, timed out
        };
        cannedServer();
        for (String[] c : cases) {
            // put overwrites both replies from the previous row; each row opens a fresh activity
            // against the same server.
            answers.put("beneficiaryListByAwcId", c[0]);
            answers.put("awcCurrentStock", c[1]);
            ShadowToast.reset();
            open();
            waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
            // Every dialog shown so far must be gone, and the saved flag must stay false whichever
            // reply ended the download.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(c[0] + " / " + c[1] + ": dialog left up", d.isShowing());
            }
            assertFalse(Preferences.getIns().getMasterDataSaved(app));
        }
    }

    @Test
    public void timedOutReadsAreRetriedOnceAndWritesWaitForTheUser() throws Exception {
        // A stored record gives the sync submit something to send once the server stops answering.
        StockDistributionDetails saved = new StockDistributionDetails();
        saved.setBenId("BEN2001");
        saved.setStockList(new ArrayList<>());
        room(() -> {
            db.stockDistributionDao().addStockDistribution(saved);
            return null;
        });
        serverStopsAnswering();

        OfflineActivity list = open(); // the beneficiary download
        waitForRetryAdvice();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("download dialog left up", d.isShowing());
        }

        ShadowToast.reset();
        list.findViewById(R.id.cvOfflineRecords).performClick();
        waitFor(() -> count(list, R.id.rvOfflineRecordsList) == 1);
        list.findViewById(R.id.btnSubmitOffRecords).performClick();
        waitForRetryAdvice();
        // The timed-out submit leaves the record in Room so it can be sent later.
        assertEquals(1, room(() -> db.stockDistributionDao().getStockDistributionList()).size());

        ShadowToast.reset();
        OffStockDispatchActivity a = Robolectric.buildActivity(OffStockDispatchActivity.class, dispatchIntent()).setup().get();
        // Calls onActivityResult directly, reaching the online submit of the added rows without
        // going through the earlier screens.
        a.onActivityResult(1001, Activity.RESULT_OK, null); // the online submit of the added rows
        waitForResendQuestion();
    }

    @Test
    public void listLocationPromptIsAskedOnceAndTheFirstFixIsStored() {
        Preferences.getIns().setMasterDataSaved(app, true);
        locationAfterPrompt(OfflineActivity.class,
                new Intent(app, OfflineActivity.class).putExtra("MONTH", month).putExtra("YEAR", year));
    }

    @Test
    public void dispatchLocationPromptIsAskedOnceAndTheFirstFixIsStored() {
        locationAfterPrompt(OffStockDispatchActivity.class, dispatchIntent());
    }

    // ---- helpers ----

    /** Picks batch B23Z01, enters 2 packets, scans a barcode and adds the row; returns the list of added rows. */
    private Dialog addTwoPacketsOfB23Z01(OffStockDispatchActivity a) {
        a.findViewById(R.id.cvBatchNumber).performClick();
        // The batch picker appears as a dialog holding the list_selection ListView.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_selection) != null);
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.list_selection);
        for (int p = 0; p < lv.getCount(); p++) {
            // Clicks every row whose batch is B23Z01; rows are matched by batch number rather than
            // by position.
            if (((Result) lv.getItemAtPosition(p)).getBatchNo().equals("B23Z01")) lv.performItemClick(null, p, p);
        }
        ((EditText) a.findViewById(R.id.etNoOfPackets)).setText("2");
        // Two packets show as 2.00 litres for this batch.
        assertEquals("2.00", ((TextView) a.findViewById(R.id.tvNoOfLiters)).getText().toString());
        a.findViewById(R.id.cvBarCode).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(BarcodeScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's reply carries the code in the "result" extra.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "8901234567890"));
        a.findViewById(R.id.btnSubmit).performClick();
        // Adding a row opens the dialog of added rows, which holds the save button.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmitAttendance) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Saving the added rows without a photo asks for one; OK opens the camera, whose request is returned. */
    private Intent askForPhoto(OffStockDispatchActivity a, Dialog added) {
        // A first save without a photo shows the photo prompt instead of saving.
        added.findViewById(R.id.btnSubmitAttendance).performClick();
        AlertDialog photo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.capture_stock_distribution_photo), message(photo));
        // Creates the camera folder the activity writes its photo file into; the folders made are
        // recorded for deletion.
        mkdirs(new File("/storage/emulated/0/DCIM/YSRSP_SP")); // the device's camera folder
        photo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The camera intent is started from a posted callback, so the looper must run before
        // reading it.
        idle();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    /** What the list hands the dispatch screen for Mounika (6 litres due). */
    private Intent dispatchIntent() {
        com.ap.anganwadi.model.responses.benf.Result ben = new com.ap.anganwadi.model.responses.benf.Result();
        ben.setBEN_ID("BEN2001");
        ben.setbENNAME("Mounika");
        ben.setBALANCE_MILK("6.00");
        ben.setDISTRIBUTED_MILK("0.00");
        ben.setmONTH(month);
        ben.setyEAR(year);
        return new Intent(app, OffStockDispatchActivity.class).putExtra("BEN_DATA", ben)
                .putExtra("MONTH", month).putExtra("YEAR", year);
    }

    /**
     * From now on the app's requests go to a loopback server that answers the two download paths
     * from answers ("code body"; "none" answers nothing within the 1-second read timeout).
     */
    private void cannedServer() throws IOException {
        // Binding loopback on port 0 takes any free port; the port is read back below for the base
        // URL.
        canned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets a sleeping "none" handler run without holding up other requests.
        canned.setExecutor(Executors.newCachedThreadPool());
        canned.createContext("/ysrspBackend/api/awc/", ex -> {
            // Takes the last path segment, e.g. ".../api/awc/awcCurrentStock" gives
            // "awcCurrentStock".
            String a = answers.get(ex.getRequestURI().getPath().replaceFirst(".*/", ""));
            ex.getRequestBody().readAllBytes();
            if ("none".equals(a)) {
                try {
                    // Sleeps 1500 ms, longer than the 1-second read timeout set below, then closes
                    // without sending any headers.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                ex.close();
                return;
            }
            // "200 {...}" gives code 200 from the first three characters and a body from index 4,
            // after the space. The body's byte length is sent as the content length.
            byte[] body = a.substring(4).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(Integer.parseInt(a.substring(0, 3)), body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        canned.start();
        System.setProperty("anganwadi.base.url", "http://127.0.0.1:" + canned.getAddress().getPort() + "/");
        System.setProperty("anganwadi.read.timeout.seconds", "1");
    }

    private OfflineActivity open() {
        Intent i = new Intent(app, OfflineActivity.class).putExtra("MONTH", month).putExtra("YEAR", year);
        // Builds a new activity on each call; earlier ones stay alive for the rest of the test.
        return Robolectric.buildActivity(OfflineActivity.class, i).setup().get();
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // A RecyclerView under Robolectric has no size until measured and laid out. The tall
        // layout binds the rows so findViewHolderForAdapterPosition returns a holder instead of
        // null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity a, int list) {
        // Counts the adapter's items, not the bound child views.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    private static String message(Dialog d) {
        // Returns null for no dialog or a dialog without a message view, which the wait conditions
        // treat as "not yet".
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** Room refuses the main thread, as the app's AsyncTasks know. */
    private <T> T room(Callable<T> query) {
        try {
            // Blocks until the query finishes on io; any failure becomes an AssertionError.
            return io.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private CurrentStockDetails stock(String batchNo) {
        return room(() -> db.currentStockDao().getCurrentStock(batchNo));
    }

    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only switching off records the current info, so switching on restores what was there
        // before.
        if (!on) connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? connected : null);
    }

    private void mkdirs(File dir) {
        List<File> missing = new ArrayList<>();
        // Walks up from dir collecting the folders that do not exist yet, topmost first. If only
        // /storage/emulated/0 exists, the result is DCIM, then DCIM/YSRSP_SP.
        for (File d = dir; d != null && !d.exists(); d = d.getParentFile()) missing.add(0, d);
        // Passes whether the folders were created now or already existed.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        made.addAll(missing);
    }
}
