/*
 * Exercises five row-list adapters on one pattern: load rows, narrow them with a filter, remove a
 * row by its position in the filtered view, then filter with an empty string to bring back the
 * full copy and check that the removed row is gone from it. The shown helper reads what each
 * adapter would display by creating and binding a holder for each position, so every check goes
 * through the adapter's own binding text. Two adapters also take a row whose name is null after
 * the removal, and a later filter must skip it without failing. The damaged-stock adapter is also
 * checked for how many change notifications a load and a clear raise.
 */
package com.ap.anganwadi.adapters;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.awc.SampleActivity;
import com.ap.anganwadi.model.awc.PendingOutputResponce;
import com.ap.anganwadi.model.damaged_stock.Stock;
import com.ap.anganwadi.room.BeneficiaryDetails;
import com.ap.anganwadi.room.StockDistributionDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Jobs 15, 17, 20, 21 and 23: the row lists of the pending orders, the beneficiaries, the damaged
 * packets and the offline beneficiaries and records keep their full copy in step with the rows
 * they show: a row removed under a filter, a clear and a new load, a row without a name.
 */
@RunWith(RobolectricTestRunner.class)
public class RowListsTest {

    /** The text of view id in each row the adapter shows now, bound as the list binds it. */
    private static <H extends RecyclerView.ViewHolder> String shown(RecyclerView.Adapter<H> adapter, FrameLayout parent, int id) {
        // Each position gets a fresh holder of its own view type, so the result does not depend on
        // a RecyclerView recycling holders; rows are joined with ", " and an adapter with no rows
        // gives an empty string.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            H holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.append(i == 0 ? "" : ", ").append(((TextView) holder.itemView.findViewById(id)).getText());
        }
        return rows.toString();
    }

    @Test
    public void rowRemovedUnderAFilterLeavesTheFullCopyAndAClearEmptiesIt() {
        // A started activity gives the themed context the adapters inflate their rows with, and
        // the FrameLayout is only the parent passed to createViewHolder.
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        BeneficiariesAdapter beneficiaries = new BeneficiariesAdapter(activity);
        com.ap.anganwadi.model.responses.benf.Result[] b = new com.ap.anganwadi.model.responses.benf.Result[3];
        for (int i = 0; i < 3; i++) {
            b[i] = new com.ap.anganwadi.model.responses.benf.Result();
            b[i].setbENNAME(new String[]{"Ravi", "Sita", "Rani"}[i]);
        }
        beneficiaries.addAll(Arrays.asList(b));
        // Under "ra" the first and third names remain, so position 1 of the filtered rows is the
        // third loaded row, and the empty filter afterwards must show only the first two.
        beneficiaries.filter("ra");
        beneficiaries.removeItem(1);   // Rani, the second row under the filter
        beneficiaries.filter("");
        assertEquals("Ravi, Sita", shown(beneficiaries, parent, R.id.tvBenfName));

        OffBeneficiariesAdapter offBeneficiaries = new OffBeneficiariesAdapter(activity);
        BeneficiaryDetails[] ob = new BeneficiaryDetails[4];
        for (int i = 0; i < 4; i++) {
            ob[i] = new BeneficiaryDetails();
            // Index 3 is a record with a null name; it is held back until after the removal so
            // that it joins the full copy through a second addAll.
            ob[i].setBEN_NAME(new String[]{"Ravi", "Sita", "Rani", null}[i]);
        }
        offBeneficiaries.addAll(Arrays.asList(ob[0], ob[1], ob[2]));
        offBeneficiaries.filter("ra");
        offBeneficiaries.removeItem(1);
        offBeneficiaries.filter("");
        assertEquals("Ravi, Sita", shown(offBeneficiaries, parent, R.id.tvBenfName));
        // The nameless record is appended to a list that already lost a row; filtering "sit" must
        // still match only the second name and must not fail on the null.
        offBeneficiaries.addAll(Arrays.asList(ob[3]));   // a record without a name
        offBeneficiaries.filter("sit");
        assertEquals("Sita", shown(offBeneficiaries, parent, R.id.tvBenfName));

        OffRecordsAdapter records = new OffRecordsAdapter(activity);
        StockDistributionDetails[] r = new StockDistributionDetails[4];
        for (int i = 0; i < 4; i++) {
            r[i] = new StockDistributionDetails();
            r[i].setBenName(new String[]{"Ravi", "Sita", "Rani", null}[i]);
        }
        records.addAll(Arrays.asList(r[0], r[1], r[2]));
        records.filter("ra");
        records.removeItem(1);
        records.filter("");
        assertEquals("Ravi, Sita", shown(records, parent, R.id.tvBenfName));
        records.addAll(Arrays.asList(r[3]));
        records.filter("sit");
        assertEquals("Sita", shown(records, parent, R.id.tvBenfName));

        PendingOrdersListAdapter orders = new PendingOrdersListAdapter(activity);
        PendingOutputResponce[] o = new PendingOutputResponce[3];
        for (int i = 0; i < 3; i++) {
            o[i] = new PendingOutputResponce();
            // The ids run from TXN2801001 to TXN2801003, so filter "3" keeps only the last one,
            // and position 0 under that filter is that row.
            o[i].setTxnId("TXN280100" + (i + 1));
        }
        orders.addAll(Arrays.asList(o));
        orders.filter("3");
        orders.removeItem(0);   // TXN2801003, the only row under the filter
        orders.filter("");
        // The expected text includes the label the adapter binds in front of each id, so this also
        // pins that binding.
        assertEquals("Transaction Id : TXN2801001, Transaction Id : TXN2801002",
                shown(orders, parent, R.id.tvTransactionID));

        DamagedStocksAdapter damaged = new DamagedStocksAdapter(activity);
        Stock[] s = new Stock[4];
        for (int i = 0; i < 4; i++) {
            s[i] = new Stock();
            s[i].setBatchNo("B" + (i + 1));
        }
        // A one-element array lets the anonymous observer raise a count the test reads later,
        // since a captured local must be effectively final.
        int[] changes = {0};
        damaged.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        damaged.addAll(Arrays.asList(s[0], s[1]));
        damaged.clearAll();
        // addAll followed by clearAll must raise exactly two onChanged calls in all; item-removed
        // notifications go to other observer methods and are not counted here.
        assertEquals(2, changes[0]);
        damaged.addAll(Arrays.asList(s[2], s[3]));
        damaged.removeItem(0);   // B3
        // The full copy must hold only the rows loaded after the clear, minus the removed one, so
        // the empty filter shows the fourth batch alone.
        damaged.filter("");
        assertEquals("Batch No: B4", shown(damaged, parent, R.id.tvBatchNo));
    }
}
