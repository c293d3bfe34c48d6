/*
 * Checks that a screen needing location, the damaged-packets update, stores the host position in
 * Preferences. A second test checks that with GPS disabled the screen shows the location alert
 * until GPS is turned back on.
 */
package com.ap.anganwadi.awc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The position of the host reaches a screen that needs it (damaged packets); GPS off shows the dialog. */
public class LocationTest extends AppTestBase {

    @Test
    public void screenTakesHostPosition() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        Robolectric.buildActivity(UpdateDamagedPacketsActivity.class).setup();
        // The position is stored asynchronously, so the test waits for a non-empty latitude before
        // comparing both coordinates.
        waitFor(() -> !Preferences.getIns().getLatitute(app).isEmpty());
        assertEquals("16.5062", Preferences.getIns().getLatitute(app));
        assertEquals("80.648", Preferences.getIns().getLongitude(app));
    }

    @Test
    public void gpsOffShowsLocationDialogUntilTurnedOn() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched off before setup, so the screen's first check already finds it disabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<UpdateDamagedPacketsActivity> screen =
                Robolectric.buildActivity(UpdateDamagedPacketsActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_Alert));

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Pausing and resuming makes the screen check GPS again. With the provider back on, the
        // same dialog is dismissed.
        screen.pause().resume();
        assertFalse(dialog.isShowing());
    }
}
