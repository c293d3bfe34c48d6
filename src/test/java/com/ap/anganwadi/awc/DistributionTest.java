/*
 * Drives the beneficiary list and the milk dispatch screen of an online AWC the way a worker
 * would, under Robolectric, and checks each outcome on screen and through the ApiCall service the
 * app itself builds. Each test signs in, opens the list, taps a beneficiary row and builds the
 * dispatch screen from the intent that tap started. Lines are then added one batch at a time and
 * submitted through the added-stocks dialog and a biometric step answered with RESULT_OK. Backend
 * stock is read back for the current month and year, so the expected values depend on the date the
 * tests run.
 */
package com.ap.anganwadi.awc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.model.current_stock.Result;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.rdservices.DeviceSelection;
import com.ap.anganwadi.utils.Preferences;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 17-18: the beneficiaries list and milk given to a beneficiary by an Online AWC (28100101). */
public class DistributionTest extends AppTestBase {

    /**
     * Zero-padded to two digits, so March gives "03"; the same value goes into the list intent and
     * into stockRequest, so screen and backend reads agree on the month.
     */
    private final String month = String.format("%02d", LocalDate.now().getMonthValue());
    private final String year = String.valueOf(LocalDate.now().getYear());

    @Before
    public void signInOnline() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
    }

    @Test
    public void distributionWithinBalanceLowersStockAndMarksRow() throws Exception {
        // Trace: 36.00 litres in the AWC and a 6.00 litre balance for row 0. Two packets of B23Z01
        // show as 2.00 litres, and after submit the stock reads 34.00, the batch holds 22 packets
        // and the row is only partly served.
        StockDispatchNewActivity a = openDispatch(0);
        assertEquals("36.00", text(a, R.id.tvAvailableStock));
        assertEquals("6.00", text(a, R.id.tvBalanceMilk));
        addLine(a, "B23Z01", "2");
        assertEquals("2.00", text(a, R.id.tvNoOfLiters));
        submit(a);
        assertEquals("Milk of 2.00 litres distributed to Swathi", message(ShadowDialog.getLatestDialog()));
        assertEquals("34.00", api().getCurrentStockAtAwc(stockRequest()).execute().body().getResult().get(0).getAwcBalance());
        assertEquals("22", batch("B23Z01").getPacks());
        assertEquals("Partially Completed", status(0));

        // Rebuilt from a fresh list so the balance is read after the first submit: 6.00 minus 2.00
        // leaves 4.00. The 20-packet line from the second batch then brings row 0 to Completed
        // while row 1 stays Pending.
        a = openDispatch(0);
        assertEquals("4.00", text(a, R.id.tvBalanceMilk));
        addLine(a, "B23Z02", "20");
        submit(a);
        assertEquals("40", batch("B23Z02").getPacks());
        assertEquals("Completed", status(0));
        assertEquals("Pending", status(1));
    }

    @Test
    public void moreThanBalanceOrAvailablePacketsIsRefused() throws Exception {
        StockDispatchNewActivity a = openDispatch(0);
        // Typing 25, one more than the 24 packets in B23Z01, raises the refusal by itself, before
        // any Add. Its OK clears the field.
        pickBatch(a, "B23Z01");
        ((EditText) a.findViewById(R.id.etNoOfPackets)).setText("25");
        AlertDialog tooMany = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Currently available packets in Tetra type are 24.", message(tooMany));
        tooMany.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", text(a, R.id.etNoOfPackets));

        // Seven packets fit in the batch, but at one litre a packet, as seen in the first test,
        // they exceed the 6.00 litre balance. The line is accepted and only the submit refuses it.
        addLine(a, "B23Z01", "7");
        Dialog added = ShadowDialog.getLatestDialog();
        added.findViewById(R.id.btnSubmitAttendance).performClick();
        assertEquals(a.getString(R.string.milk_in_liters_validation), message(ShadowDialog.getLatestDialog()));
        // No biometric screen was started and the batch still holds 24 packets, so the refused
        // submit reached neither step.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("24", batch("B23Z01").getPacks());
    }

    @Test
    public void secondLineOfSameBatchGetsBatchExistsDialogUntilTheFirstIsDeleted() throws Exception {
        StockDispatchNewActivity a = openDispatch(0);
        addLine(a, "B23Z01", "2");
        // Add another lets a second line be entered; repeating B23Z01 then raises the batch-exists
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddAnother).performClick();
        addLine(a, "B23Z01", "1");
        AlertDialog exists = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.batch_exist), message(exists));
        // The negative button leads to the dialog listing the added lines; idle lets it appear
        // before it is read as the latest dialog.
        exists.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Dialog view = ShadowDialog.getLatestDialog();
        RecyclerView lines = view.findViewById(R.id.rvStockyardList);
        // The list must be measured and laid out before findViewHolderForAdapterPosition returns a
        // holder. Deleting the only line empties the adapter.
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 2000);
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
        assertEquals(0, lines.getAdapter().getItemCount());
        view.findViewById(R.id.im_cancel_view).performClick();
        // With the earlier line gone, the same batch is accepted again and the list holds exactly
        // one line, so 1.00 litre is dispatched.
        addLine(a, "B23Z01", "1");
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvStockyardList)).getAdapter().getItemCount());
        submit(a);
        assertEquals("Milk of 1.00 litres distributed to Swathi", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void dispatchLocationPromptIsAskedOnceAndTheFirstFixIsStored() throws Exception {
        BeneficiariesListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rvList);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvCitizen).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // With the list screen's latitude cleared, any latitude found afterwards can only come
        // from the dispatch screen built from the captured intent.
        Preferences.getIns().setLatitude(app, "");   // the fix the list screen stored
        locationAfterPrompt(StockDispatchNewActivity.class, next);
    }

    @Test
    public void listLocationPromptIsAskedOnceAndTheFirstFixIsStored() {
        locationAfterPrompt(BeneficiariesListActivity.class, listIntent());
    }

    // ---- steps as the worker takes them ----

    private Intent listIntent() {
        return new Intent(app, BeneficiariesListActivity.class).putExtra("MONTH", month).putExtra("YEAR", year);
    }

    private BeneficiariesListActivity openList() {
        BeneficiariesListActivity list = Robolectric.buildActivity(BeneficiariesListActivity.class, listIntent()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvList);
        // Rows load asynchronously, and the wait expects exactly four. The 20000-pixel layout
        // gives each of them a view holder, which every row lookup here relies on.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return list;
    }

    private String status(int row) {
        // A fresh list is opened on each call, so the status shown is the one loaded after the
        // latest submit.
        RecyclerView rv = openList().findViewById(R.id.rvList);
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvStatusUpdate)).getText().toString();
    }

    private StockDispatchNewActivity openDispatch(int row) {
        BeneficiariesListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rvList);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cvCitizen).performClick();
        // Robolectric records the started intent without starting it, so the dispatch screen is
        // built by hand from that intent, extras included.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(StockDispatchNewActivity.class.getName(), next.getComponent().getClassName());
        StockDispatchNewActivity a = Robolectric.buildActivity(StockDispatchNewActivity.class, next).setup().get();
        // Available stock arrives after setup; empty text means it has not loaded yet.
        waitFor(() -> !text(a, R.id.tvAvailableStock).isEmpty());
        return a;
    }

    private void pickBatch(StockDispatchNewActivity a, String batchNo) {
        a.findViewById(R.id.cvBatchNumber).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_selection) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.list_selection);
        // Every matching row is clicked, with no early exit. If none matches, the assertion below
        // fails because the batch field never shows the number.
        for (int p = 0; p < lv.getCount(); p++) {
            if (((Result) lv.getItemAtPosition(p)).getBatchNo().equals(batchNo)) {
                lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
            }
        }
        assertEquals(batchNo, text(a, R.id.etBatchNumber));
    }

    /** Batch, packets and barcode (BarcodeScanActivity hands back "result"), then Add. */
    private void addLine(StockDispatchNewActivity a, String batchNo, String packets) {
        pickBatch(a, batchNo);
        ((EditText) a.findViewById(R.id.etNoOfPackets)).setText(packets);
        a.findViewById(R.id.cvBarCode).performClick();
        // The barcode tap must start BarcodeScanActivity. Its result is fed back by hand, with the
        // code under the "result" extra.
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(BarcodeScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "8901234567890"));
        a.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    /** Submit in the added-stocks dialog, the beneficiary's biometric check passes, then the backend's answer. */
    private void submit(StockDispatchNewActivity a) {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmitAttendance).performClick();
        Intent bio = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceSelection.class.getName(), bio.getComponent().getClassName());
        // An empty RESULT_OK completes the biometric step. The wait then holds until the backend's
        // reply shows a message beginning with "Milk".
        shadowOf(a).receiveResult(bio, Activity.RESULT_OK, new Intent());
        waitFor(() -> message(ShadowDialog.getLatestDialog()) != null && message(ShadowDialog.getLatestDialog()).startsWith("Milk"));
    }

    // ---- reading ----

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String message(Dialog d) {
        // Null when there is no dialog yet or it has no message view, so waitFor predicates can
        // poll it without throwing.
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    private ApiCall api() {
        return RestAdapter.createService(ApiCall.class, app);
    }

    private MastersRequest stockRequest() {
        MastersRequest r = new MastersRequest();
        r.setAwcCode("28100101");
        r.setMonth(month);
        r.setYear(year);
        return r;
    }

    /**
     * Scans the AWC's current stock for the batch. It returns null when the batch is absent, and a
     * getPacks call on that null then throws.
     */
    private Result batch(String batchNo) throws Exception {
        for (Result r : api().getCurrentStockDetails(stockRequest()).execute().body().getResult()) {
            if (r.getBatchNo().equals(batchNo)) return r;
        }
        return null;
    }
}
