/*
 * Fills and submits the opening-balance form of an AWC that has none. It then follows the started
 * intent to the dashboard and looks for the new row in its stock table. The form is filled through
 * its own pickers: the month dialog's positive button accepts the month it opens on, and pick-list
 * dialogs choose packet type and quantity by row position. A second test checks that validation
 * stops an incomplete form with a toast for the missing field, checking the month before the
 * batch.
 */
package com.ap.anganwadi.awc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Job 14: the opening balance of an AWC that has none, from the form to the dashboard. */
public class OpeningBalanceTest extends AppTestBase {

    /** Picks the current month, "Tetra" and "500ML", and types the batch and the packets. */
    private AddOpeningBalanceActivity fillForm(String batch, String packets) {
        AddOpeningBalanceActivity activity = Robolectric.buildActivity(AddOpeningBalanceActivity.class).setup().get();
        activity.findViewById(R.id.cvStockMonth).performClick();
        // The picker is accepted as opened; the assertion in the first test shows this yields the
        // current MM/YYYY.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cvPacketType).performClick();
        // Row 0 of the packet-type list and row 1 of the quantity list give Tetra and 500ML. These
        // positions must change if either list is reordered.
        pickRow(0);
        activity.findViewById(R.id.cvQuantityType).performClick();
        pickRow(1);
        ((TextView) activity.findViewById(R.id.etBatchNumber)).setText(batch);
        ((EditText) activity.findViewById(R.id.etNumberOfPackets)).setText(packets);
        return activity;
    }

    private static void pickRow(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_selection);
        // No item view is passed; the click goes only by position.
        list.performItemClick(null, position, position);
    }

    @Test
    public void enteredBalanceReachesBackendAndDashboard() throws Exception {
        signIn(NO_OB_AWC_MOBILE, "");
        AddOpeningBalanceActivity activity = fillForm("OB-B1", "12");
        Calendar now = Calendar.getInstance();
        assertEquals(String.format("%02d/%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)),
                ((TextView) activity.findViewById(R.id.tvStockMonth)).getText().toString());
        // 12 packets of 500 ml make 6.00 litres.
        assertEquals("6.00", ((TextView) activity.findViewById(R.id.etNumberOfLeater)).getText().toString());

        activity.findViewById(R.id.btnSubmit).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.rvStockyardList);
        assertEquals(1, rows.getAdapter().getItemCount());
        list.findViewById(R.id.btnSubmitAttendance).performClick();
        // The backend's reply arrives later as an AlertDialog, and its OK starts the dashboard.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AWCDashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The AWC signed in with an empty login type, and once the balance is saved it reads
        // Online.
        assertEquals("Online", Preferences.getIns().getLoginType(app));
        AWCDashBoardActivity dashboard = Robolectric.buildActivity(AWCDashBoardActivity.class, next).setup().get();
        LinearLayout table = dashboard.findViewById(R.id.ll_stockyard_details0);
        // Row 0 of the table is skipped. The wait also outlasts an "NA" first row shown before the
        // stock loads.
        waitFor(() -> table.getChildCount() > 1 && !"NA".equals(rowText(table, 1, R.id.tvStockyard)));
        boolean shown = false;
        for (int row = 1; row < table.getChildCount(); row++) {
            // Any row matching all four values sets shown; the OR keeps a later non-matching row
            // from undoing it.
            shown |= "Tetra".equals(rowText(table, row, R.id.tvStockyard)) && "500".equals(rowText(table, row, R.id.tvAvlQuantity))
                    && "12".equals(rowText(table, row, R.id.tvSold)) && "6.00".equals(rowText(table, row, R.id.tvSelling));
        }
        assertTrue("opening balance row Tetra 500 ml, 12 packets, 6.00 l", shown);
    }

    private static String rowText(LinearLayout table, int row, int id) {
        return ((TextView) table.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void emptyFieldIsRefusedWithItsHint() throws Exception {
        signIn(NO_OB_AWC_MOBILE, "");
        AddOpeningBalanceActivity activity = Robolectric.buildActivity(AddOpeningBalanceActivity.class).setup().get();
        activity.findViewById(R.id.btnSubmit).performClick();
        // With nothing filled, the month is the field reported.
        assertEquals(activity.getString(R.string.ob_select_stock_month), ShadowToast.getTextOfLatestToast());

        activity = fillForm("", "12");
        activity.findViewById(R.id.btnSubmit).performClick();
        // A blank batch is reported even though month, type, quantity and packets are set.
        assertEquals(activity.getString(R.string.ob_enter_batch_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
