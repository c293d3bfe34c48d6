/*
 * Checks the list adapters against rows fetched through the signed-in API. Each adapter is
 * attached to a ListView while still empty, then filled, laid out and made to recycle a row, and
 * then filtered by substrings regardless of case. Row texts are read by inflating each position
 * afresh, so the assertions see what the adapter binds now, including the capitalisation it
 * applies.
 */
package com.ap.anganwadi.adapters;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 25: project, sector and AWC lists from the backend, shown and filtered by their adapters;
 * with the batch and officer pick lists of jobs 16, 18, 20 and 22 (BatchesAdapter,
 * AuthenticationAdapter), attached to a list before their rows come.
 */
public class MasterListsTest extends AppTestBase {

    /** The row texts the adapter shows now, in dialog_with_list_item. */
    private String rows(ArrayAdapter<?> adapter) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a new row for each position, so no
            // earlier binding can leak into the text read.
            TextView row = adapter.getView(i, null, new FrameLayout(app)).findViewById(R.id.tv_list_adapetr);
            shown.append(i == 0 ? "" : ", ").append(row.getText());
        }
        return shown.toString();
    }

    /**
     * Attaches the still empty adapter to a list, lets fill add the rows, lays the list out, and
     * binds the last row (nameless) into the view of the first, as the list does when recycling.
     */
    private void attachedEmptyThenFilled(ArrayAdapter<?> adapter, Runnable fill, int rows) {
        ListView list = new ListView(app);
        // The adapter is attached before it has any rows, so the list shows them only if filling
        // notifies it of the change.
        list.setAdapter(adapter);
        fill.run();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // With all rows present, the list must lay out one child per row.
        assertEquals(rows, list.getChildCount());
        adapter.notifyDataSetChanged();   // the list lays out again, recycling its rows
        list.layout(0, 0, 1080, 1920);
        assertEquals(rows, list.getChildCount());
        View first = adapter.getView(0, null, list);
        // Binding the nameless last row into the first row's view must clear the name left there,
        // so the text is empty rather than stale.
        assertEquals("", ((TextView) adapter.getView(rows - 1, first, list).findViewById(R.id.tv_list_adapetr)).getText().toString());
    }

    @Test
    public void listsAttachedEmptyTakeRowsAndRebindRecycledOnes() throws Exception {
        // Signing in stores the access token that createService sends with each request.
        signIn(ONLINE_AWC_MOBILE, "Online");
        ApiCall api = RestAdapter.createService(ApiCall.class, app);
        MastersRequest request = new MastersRequest();
        request.setUniqueId("SP2801");
        // One request carries the ids for all three lookups.
        request.setProjectId("P281001");
        request.setSectorId("S28100101");

        // The rows are copied so that a nameless Result can be appended; the backend's two rows
        // plus that one give the three rows expected below.
        List<com.ap.anganwadi.model.projects.Result> projectRows = new ArrayList<>(api.getProjectsList(request).execute().body().getResult());
        projectRows.add(new com.ap.anganwadi.model.projects.Result());
        ProjectsAdapter projects = new ProjectsAdapter(app);
        // ProjectsAdapter and AuthenticationAdapter are filled through addAllItems, the other
        // adapters through addAll.
        attachedEmptyThenFilled(projects, () -> projects.addAllItems(projectRows), 3);

        List<com.ap.anganwadi.model.sectors.Result> sectorRows = new ArrayList<>(api.getSectorsList(request).execute().body().getResult());
        sectorRows.add(new com.ap.anganwadi.model.sectors.Result());
        SectorsAdapter sectors = new SectorsAdapter(app);
        attachedEmptyThenFilled(sectors, () -> sectors.addAll(sectorRows), 3);

        List<com.ap.anganwadi.model.awc.Result> awcRows = new ArrayList<>(api.getAwcList(request).execute().body().getResult());
        awcRows.add(new com.ap.anganwadi.model.awc.Result());
        AWCsAdapter awcs = new AWCsAdapter(app);
        attachedEmptyThenFilled(awcs, () -> awcs.addAll(awcRows), 3);

        com.ap.anganwadi.model.current_stock.Result batch = new com.ap.anganwadi.model.current_stock.Result();
        batch.setBatchNo("B24A01");
        BatchesAdapter batches = new BatchesAdapter(app);
        attachedEmptyThenFilled(batches, () -> batches.addAll(Arrays.asList(batch, new com.ap.anganwadi.model.current_stock.Result())), 2);
        // Lower-case "a01" still matches "B24A01", and the nameless row drops out of the filtered
        // list.
        batches.filter("a01");
        assertEquals("B24A01", rows(batches));

        com.ap.anganwadi.model.verify_officer.Result officer = new com.ap.anganwadi.model.verify_officer.Result();
        officer.setDesignation("CDPO");
        AuthenticationAdapter officers = new AuthenticationAdapter(app);
        attachedEmptyThenFilled(officers, () -> officers.addAllItems(Arrays.asList(officer, new com.ap.anganwadi.model.verify_officer.Result())), 2);
        officers.filter("cd");
        // The designation "CDPO" is shown as "Cdpo", with only its first letter in capitals.
        assertEquals("Cdpo", rows(officers));
    }

    @Test
    public void filterKeepsMatchingRows() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        ApiCall api = RestAdapter.createService(ApiCall.class, app);
        MastersRequest request = new MastersRequest();
        request.setUniqueId("SP2801");
        request.setProjectId("P281001");
        request.setSectorId("S28100101");

        ProjectsAdapter projects = new ProjectsAdapter(app);
        projects.addAllItems(api.getProjectsList(request).execute().body().getResult());
        // Rows keep the order in which the backend returns them.
        assertEquals("Vijayawada Urban, Gannavaram", rows(projects));
        // Upper-case input matches as well, and an empty filter brings both rows back.
        projects.filter("GANNA");
        assertEquals("Gannavaram", rows(projects));
        projects.filter("");
        assertEquals(2, projects.getCount());

        SectorsAdapter sectors = new SectorsAdapter(app);
        sectors.addAll(api.getSectorsList(request).execute().body().getResult());
        assertEquals("Sector 1, Sector 2", rows(sectors));
        // A match may start mid-word and include a space.
        sectors.filter("tor 2");
        assertEquals("Sector 2", rows(sectors));

        AWCsAdapter awcs = new AWCsAdapter(app);
        awcs.addAll(api.getAwcList(request).execute().body().getResult());
        assertEquals("Gandhi Nagar Awc, Ram Nagar Awc", rows(awcs));
        // The substring must appear whole: "gandhi nagar awc" has no "ram n" in it, so only one
        // row stays.
        awcs.filter("ram n");
        assertEquals("Ram Nagar Awc", rows(awcs));
        // A filter that matches no row leaves the adapter empty.
        awcs.filter("kesarapalli");
        assertEquals(0, awcs.getCount());
    }
}
