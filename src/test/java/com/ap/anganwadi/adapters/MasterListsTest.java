package com.ap.anganwadi.adapters;

import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;

import org.junit.Test;

/** Job 25: project, sector and AWC lists from the backend, shown and filtered by their adapters. */
public class MasterListsTest extends AppTestBase {

    /** The row texts the adapter shows now, in dialog_with_list_item. */
    private String rows(ArrayAdapter<?> adapter) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView row = adapter.getView(i, null, new FrameLayout(app)).findViewById(R.id.tv_list_adapetr);
            shown.append(i == 0 ? "" : ", ").append(row.getText());
        }
        return shown.toString();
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
        assertEquals("Vijayawada Urban, Gannavaram", rows(projects));
        projects.filter("GANNA");
        assertEquals("Gannavaram", rows(projects));
        projects.filter("");
        assertEquals(2, projects.getCount());

        SectorsAdapter sectors = new SectorsAdapter(app);
        sectors.addAll(api.getSectorsList(request).execute().body().getResult());
        assertEquals("Sector 1, Sector 2", rows(sectors));
        sectors.filter("tor 2");
        assertEquals("Sector 2", rows(sectors));

        AWCsAdapter awcs = new AWCsAdapter(app);
        awcs.addAll(api.getAwcList(request).execute().body().getResult());
        assertEquals("Gandhi Nagar Awc, Ram Nagar Awc", rows(awcs));
        awcs.filter("ram n");
        assertEquals("Ram Nagar Awc", rows(awcs));
        awcs.filter("kesarapalli");
        assertEquals(0, awcs.getCount());
    }
}
