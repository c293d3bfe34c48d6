/*
 * Exercises the RecyclerView adapters and ImageUtils directly, without a RecyclerView. Each row is
 * created and bound through the adapter's own entry points inside a plain FrameLayout, and its
 * text views are read back. Filtering and removal are checked against the unfiltered list, and
 * bitmap scaling is checked by size for landscape, portrait, square and small pictures.
 */
package com.ap.anganwadi.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.anganwadi.R;
import com.ap.anganwadi.awc.SampleActivity;
import com.ap.anganwadi.model.Result;
import com.ap.anganwadi.model.ob.Stock;
import com.ap.anganwadi.utils.ImageUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 26: the adapters and screen no other screen opens, and ImageUtils. */
@RunWith(RobolectricTestRunner.class)
public class OtherPartsTest {

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * createViewHolder and bindViewHolder call the adapter's onCreateViewHolder and
     * onBindViewHolder, so a row can be checked without a RecyclerView or a layout pass.
     */
    private static <H extends RecyclerView.ViewHolder> H bind(RecyclerView.Adapter<H> adapter, FrameLayout parent, int position) {
        H holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void adaptersBindRowsIntoTheirLayoutsAndFilterByName() {
        // The activity supplies a themed context for inflating the rows.
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        com.ap.anganwadi.model.farmer_data_collection.Result ravi = new com.ap.anganwadi.model.farmer_data_collection.Result();
        ravi.setFARMERNAME("Ravi");
        ravi.setMOBILENUMBER("9000000001");
        ravi.setDISTRICT("Krishna");
        // An SMS flag of "0" shows as not yet submitted. Sita has no flag and no mobile, and shows
        // as submitted with the mobile not available.
        ravi.setSMSFLAG("0");
        com.ap.anganwadi.model.farmer_data_collection.Result sita = new com.ap.anganwadi.model.farmer_data_collection.Result();
        sita.setFARMERNAME("Sita");
        FarmersAdapter farmers = new FarmersAdapter(activity);
        farmers.addAll(Arrays.asList(ravi, sita));
        RecyclerView.ViewHolder row = bind(farmers, parent, 0);
        assertEquals("Farmer Name: Ravi", text(row, R.id.tvFarmerName));
        assertEquals("Status: Not yet submitted", text(row, R.id.tvStatus));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tvQuanatity).getVisibility());
        row = bind(farmers, parent, 1);
        assertEquals("Mobile: Not Available", text(row, R.id.tvMobile));
        assertEquals("Status: Submitted", text(row, R.id.tvStatus));
        // Positions count within the filtered rows, so position 0 is now Sita.
        farmers.filter("SIT");
        assertEquals(1, farmers.getItemCount());
        assertEquals("Farmer Name: Sita", text(bind(farmers, parent, 0), R.id.tvFarmerName));

        Result citizen = new Result("rAVI kumar", "MALE", null, null, null);
        Result other = new Result("Lakshmi", null, null, null, null);
        RoutesListAdapter routes = new RoutesListAdapter(activity);
        routes.addAll(Arrays.asList(citizen, other));
        row = bind(routes, parent, 0);
        // Each word of the name is shown with a capital first letter and the rest in lower case,
        // and the gender is shown the same way.
        assertEquals("Name: Ravi Kumar", text(row, R.id.tvRouteName));
        assertEquals("Gender: Male", text(row, R.id.tvNoOfVillages));
        routes.filter("LAKS");
        assertEquals(1, routes.getItemCount());
        routes.filter("");
        assertEquals(2, routes.getItemCount());
        routes.filter("LAKS");
        // Removing a row under a filter takes it out of the full list as well: after the filter is
        // cleared, only Ravi remains.
        routes.removeItem(0);   // Lakshmi, the first row under the filter
        routes.filter("");
        assertEquals(1, routes.getItemCount());
        assertEquals("Name: Ravi Kumar", text(bind(routes, parent, 0), R.id.tvRouteName));

        Stock stock = new Stock();
        stock.setBatchNo("B1");
        stock.setNoOfPackets("12");
        // OpeningBalanceAdapter takes its stock rows in the constructor and shows the batch and
        // packet count as given.
        row = bind(new OpeningBalanceAdapter(null, Arrays.asList(stock)), parent, 0);
        assertEquals("B1", text(row, R.id.tv_batchNumber));
        assertEquals("12", text(row, R.id.tv_numberOfPackets));
    }

    @Test
    public void scaleBitmapBringsLargePicturesWithinTheBound() {
        // A landscape picture is cut to a width of 512 with its ratio kept: 900 × 512 / 1200 =
        // 384, and 600 × 512 / 1000 = 307.2, which ends at 307.
        Bitmap landscape = ImageUtils.scaleBitmap(Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888));
        assertEquals(512, landscape.getWidth());
        assertEquals(384, landscape.getHeight());
        Bitmap wide = ImageUtils.scaleBitmap(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888));
        assertEquals(512, wide.getWidth());
        assertEquals(307, wide.getHeight());
        // A portrait picture is bounded by a height of 540 instead: 600 × 540 / 1200 = 270.
        Bitmap portrait = ImageUtils.scaleBitmap(Bitmap.createBitmap(600, 1200, Bitmap.Config.ARGB_8888));
        assertEquals(270, portrait.getWidth());
        assertEquals(540, portrait.getHeight());
        Bitmap square = ImageUtils.scaleBitmap(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        // A square picture follows the landscape rule, with 800 becoming 512.
        assertEquals(512, square.getHeight());
        Bitmap small = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // A picture already within the bounds comes back as the same object.
        assertSame(small, ImageUtils.scaleBitmap(small));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the legacy shadow decodes any path
    public void aPictureThatCannotBeOpenedGivesNoBitmap() {
        // A path with no file behind it gives null rather than throwing.
        assertNull(ImageUtils.getBitmap("/storage/emulated/0/DCIM/missing.jpg"));
    }
}
