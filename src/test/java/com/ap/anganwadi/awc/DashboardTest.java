/*
 * Covers the AWC dashboard against the backend. open signs in, builds the dashboard and waits
 * until its scroll view is visible before any check. The five stock tables are read row by row
 * into "|"-joined strings and compared with the backend's own JSON for the month shown, fetched
 * with the stored token, using one field prefix per table. Other tests click the tiles, the month
 * picker, the download, the language and logout, idling the main looper after each click so posted
 * work runs. Some make the server fail, time out or answer without data, then check the message
 * shown and that no wait dialog stays open.
 */
package com.ap.anganwadi.awc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.common.LoginActivity;
import com.ap.anganwadi.offline.OfflineActivity;
import com.ap.anganwadi.room.BeneficiaryDetails;
import com.ap.anganwadi.room.MyDatabase;
import com.ap.anganwadi.utils.CustomProgressDialog;
import com.ap.anganwadi.utils.Preferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import stubs.backend.Backend;

/** AWC dashboard (jobs 7-13): month and counts, tiles and version gate, month picker, download, language, logout. */
public class DashboardTest extends AppTestBase {

    /**
     * TABLES and PREFIXES line up by index: the table at each index is built from the backend
     * fields starting with the prefix at the same index, and index 2, the AWC table, has two extra
     * columns.
     */
    private static final int[] TABLES = {R.id.ll_stockyard_details0, R.id.ll_stockyard_details,
            R.id.ll_stockyard_details2, R.id.ll_stockyard_details3, R.id.ll_stockyard_details4};
    private static final String[] PREFIXES = {"OB", "SP", "AWC", "DIS", "CB"};
    /**
     * Saved per test instance and restored after each test, so a default locale changed during a
     * test does not carry over into the next.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private AWCDashBoardActivity open(String mobile, String loginType) throws Exception {
        signIn(mobile, loginType);
        AWCDashBoardActivity a = Robolectric.buildActivity(AWCDashBoardActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.svDashboard).getVisibility() == View.VISIBLE);
        return a;
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs whatever the click posted to the main looper, so dialogs and started
        // activities can be seen as soon as click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(AWCDashBoardActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The cells of a table's rows below its header, "|"-joined. */
    private static List<String> rows(AWCDashBoardActivity a, int table) {
        ViewGroup t = a.findViewById(table);
        List<String> out = new ArrayList<>();
        // Child 0 is the header row and is skipped; every other child must be a ViewGroup whose
        // children are all TextViews, or the casts throw.
        for (int i = 1; i < t.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) t.getChildAt(i);
            StringBuilder s = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                s.append(j == 0 ? "" : "|").append(((TextView) row.getChildAt(j)).getText());
            }
            out.add(s.toString());
        }
        return out;
    }

    /** The backend's own answer for the month, read as raw JSON with the stored token. */
    private JsonObject backendCounts(String month, String year) throws Exception {
        // The path is appended straight after the base URL, so the property must end with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("anganwadi.base.url")
                + "ysrspBackend/api/awc/stockReceivedByAwcId").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + Preferences.getIns().getAccessToken(app));
        try (OutputStream os = c.getOutputStream()) {
            // The month and year are sent as JSON strings exactly as the screen shows them, e.g.
            // month "03".
            os.write(("{\"month\":\"" + month + "\",\"year\":\"" + year + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /** Every table and total on screen against the backend's answer for the month shown. */
    private void assertCountsMatchBackend(AWCDashBoardActivity a) throws Exception {
        // tvStockMonth holds MM/yyyy, so splitting on "/" gives the month and year to ask the
        // backend for.
        String[] my = text(a, R.id.tvStockMonth).split("/");
        JsonObject answer = backendCounts(my[0], my[1]);
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("result")) result.add(e.getAsJsonObject());
        for (int t = 0; t < TABLES.length; t++) {
            List<String> expected = new ArrayList<>();
            for (JsonObject r : result) {
                String p = PREFIXES[t];
                // Each backend result gives one expected row per table: pack type, millilitres per
                // pack, number of packs and net litres, e.g. prefix OB reads OB_PACK_TYPE,
                // OB_PACK_QTY_ML, OB_NO_OF_PACKS and OB_NET_QTY_LTRS.
                String row = r.get(p + "_PACK_TYPE").getAsString() + "|" + r.get(p + "_PACK_QTY_ML").getAsString() + "|"
                        + r.get(p + "_NO_OF_PACKS").getAsString() + "|" + r.get(p + "_NET_QTY_LTRS").getAsString();
                if (p.equals("AWC")) row += "|" + r.get("AWC_GOOD_MILK_LTRS").getAsString() + "|" + r.get("AWC_DAMAGE_LTRS").getAsString();
                expected.add(row);
            }
            // With no results each table must show one placeholder row of NA cells: six for the
            // AWC table, four for the others.
            if (result.isEmpty()) expected.add(t == 2 ? "NA|NA|NA|NA|NA|NA" : "NA|NA|NA|NA");
            assertEquals(PREFIXES[t] + " " + my[0] + "/" + my[1], expected, rows(a, TABLES[t]));
        }
        String[] totals = {"REQ_200ML_LTRS", "REQ_LITERS", "REQ_TOTAL"};
        int[] ids = {R.id.tv200Ml, R.id.tvOthers, R.id.tvTotal};
        for (int i = 0; i < 3; i++) {
            // The totals are read from the first result only, and with no results each of them
            // must read NA.
            assertEquals(totals[i], result.isEmpty() ? "NA" : result.get(0).get(totals[i]).getAsString(), text(a, ids[i]));
        }
    }

    private static String thisMonth() {
        // The same MM/yyyy form as the screen, so the third month gives "03/" followed by the
        // four-digit year.
        return String.format("%02d/%d", LocalDate.now().getMonthValue(), LocalDate.now().getYear());
    }

    @Test
    public void countsFollowTheBackendForTheServerMonth() throws Exception {
        AWCDashBoardActivity a = open(ONLINE_AWC_MOBILE, "Online");
        assertEquals(thisMonth(), text(a, R.id.tvStockMonth));
        assertEquals("Gandhi Nagar AWC", text(a, R.id.tvStockPoint));
        assertCountsMatchBackend(a);
        // Seed: 24 one-litre packets held at the start of the month; 4 + 4 + 5 + 5 litres due.
        assertTrue(rows(a, R.id.ll_stockyard_details0).contains("Tetra|1000|24|24.00"));
        assertEquals(3, rows(a, R.id.ll_stockyard_details).size());
        assertEquals("10.00", text(a, R.id.tv200Ml));
    }

    @Test
    public void tilesPassTheVersionCheckAndOpenTheirScreensWithMonthAndYear() throws Exception {
        AWCDashBoardActivity a = open(ONLINE_AWC_MOBILE, "Online");
        int[] tiles = {R.id.llReceive, R.id.llDispatch, R.id.llDamaged};
        Class<?>[] screens = {PendingOrdersListActivity.class, BeneficiariesListActivity.class, UpdateDamagedPacketsActivity.class};
        String[] my = thisMonth().split("/");
        // One dashboard serves all three tiles; getNextStartedActivity removes each intent, so
        // each tile's wait only passes on that tile's own start.
        for (int i = 0; i < tiles.length; i++) {
            click(a.findViewById(tiles[i]));
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(my[0], next.getStringExtra("MONTH"));
            assertEquals(my[1], next.getStringExtra("YEAR"));
        }
    }

    @Test
    public void locationPromptIsAskedOnceAndTheFirstFixIsStored() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        locationAfterPrompt(AWCDashBoardActivity.class, null);
    }

    /** Neither the progress dialog nor the download's dialog is left up. */
    private static void assertNoWaitDialogLeft() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing fail the check, so dialogs that were shown and later
            // dismissed pass.
            assertFalse("wait dialog left up", (d instanceof CustomProgressDialog
                    || d instanceof androidx.appcompat.app.AlertDialog) && d.isShowing());
        }
    }

    @Test
    public void serverErrorsCloseTheWaitDialogs() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        // Every request now fails with status 500 and this error message, which must reach a toast
        // both from the month load on opening and from the download.
        serverAnswers(500, "{\"error\":{\"message\":\"Server down\"}}");
        AWCDashBoardActivity a = Robolectric.buildActivity(AWCDashBoardActivity.class).setup().get();
        waitFor(() -> "Server down".equals(ShadowToast.getTextOfLatestToast()));
        assertNoWaitDialogLeft();
        // The toast is reset so the next wait cannot pass on the toast left from opening.
        ShadowToast.reset();
        click(a.findViewById(R.id.llOfflineRecords));
        waitFor(() -> "Server down".equals(ShadowToast.getTextOfLatestToast()));
        assertNoWaitDialogLeft();
    }

    @Test
    public void downloadWithNoBeneficiaryListSaysSoAndClosesItsDialog() throws Exception {
        AWCDashBoardActivity a = open(ONLINE_AWC_MOBILE, "Online");
        serverAnswers(200, "{\"success\":true,\"message\":\"No beneficiaries\"}");
        click(a.findViewById(R.id.llOfflineRecords));
        waitFor(() -> "Beneficiary Details not available".equals(ShadowToast.getTextOfLatestToast()));
        assertNoWaitDialogLeft();
    }

    @Test
    public void timedOutRequestsAreSentOnceMoreThenTheUserIsAskedToRetry() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        serverStopsAnswering();
        // The month on opening, then the version check of a tile: both say so in the same words.
        AWCDashBoardActivity a = Robolectric.buildActivity(AWCDashBoardActivity.class).setup().get();
        waitFor(() -> "Unable to check app_version.".equals(ShadowToast.getTextOfLatestToast()));
        assertNoWaitDialogLeft();
        ShadowToast.reset();
        click(a.findViewById(R.id.llReceive));
        waitFor(() -> "Unable to check app_version.".equals(ShadowToast.getTextOfLatestToast()));
        assertNoWaitDialogLeft();
        ShadowToast.reset();
        click(a.findViewById(R.id.llOfflineRecords));
        // The download and the picked month end in the retry advice that waitForRetryAdvice waits
        // for, not in the version message.
        waitForRetryAdvice();
        assertNoWaitDialogLeft();
        ShadowToast.reset();
        click(a.findViewById(R.id.cvStockMonth));
        // The month picker is a platform AlertDialog, not the AppCompat one, and its positive
        // button confirms the month shown.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRetryAdvice();
    }

    @Test
    public void refusedVersionShowsTheUpdateDialog() throws Exception {
        AWCDashBoardActivity a = open(ONLINE_AWC_MOBILE, "Online");
        // The server publishes 2.6; the app still asks with its own 2.5.
        Field running = Backend.class.getDeclaredField("running");
        // Reflection reaches the private running backend instance and its seed JSON, so the new
        // appVersion applies to the next version check without a restart.
        running.setAccessible(true);
        Field seed = Backend.class.getDeclaredField("seed");
        seed.setAccessible(true);
        ((JsonObject) seed.get(running.get(null))).addProperty("appVersion", "2.6");
        // The latest dialog is noted first, so the wait only passes on a dialog shown after the
        // click.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a.findViewById(R.id.llReceive));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("App version 2.5 is no longer supported. Please update to version 2.6.", text(d.getWindow().getDecorView(), android.R.id.message));
        assertEquals("Update", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(d.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/downloads/anganwadi-2.5.apk", browser.getDataString());
    }

    @Test
    public void offlineLoginWithoutNetworkShowsDeviceMonthAndDistributesOffline() throws Exception {
        signIn(OFFLINE_AWC_MOBILE, "Offline");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the dashboard shows the device's month and NA placeholders, and
        // the dispatch tile opens the offline screen with that month and year.
        shadowOf(cm).setActiveNetworkInfo(null);
        AWCDashBoardActivity a = Robolectric.buildActivity(AWCDashBoardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(thisMonth(), text(a, R.id.tvStockMonth));
        assertEquals(List.of("NA|NA|NA|NA"), rows(a, R.id.ll_stockyard_details4));
        assertEquals("NA", text(a, R.id.tvTotal));
        click(a.findViewById(R.id.llDispatch));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OfflineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(thisMonth(), next.getStringExtra("MONTH") + "/" + next.getStringExtra("YEAR"));
    }

    @Test
    public void pickedMonthReloadsCounts() throws Exception {
        AWCDashBoardActivity a = open(ONLINE_AWC_MOBILE, "Online");
        List<String> current = rows(a, R.id.ll_stockyard_details0);
        click(a.findViewById(R.id.cvStockMonth));
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        // The pickers are gathered in layout order, and index 1 is used as the year, so this
        // relies on the month picker coming first in the dialog.
        collect(picker.getWindow().getDecorView(), pickers);
        // Same month next year: the opening balance carries over, this month's orders do not.
        pickers.get(1).setValue(LocalDate.now().getYear() + 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        String picked = String.format("%02d/%d", LocalDate.now().getMonthValue(), LocalDate.now().getYear() + 1);
        assertEquals(picked, text(a, R.id.tvStockMonth));
        // Waiting for the first table to change keeps the comparison from running against the
        // previous month's counts.
        waitFor(() -> !rows(a, R.id.ll_stockyard_details0).equals(current));
        assertCountsMatchBackend(a);
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void downloadFillsRoomWithTheAwcBeneficiaries() throws Exception {
        AWCDashBoardActivity a = open(ONLINE_AWC_MOBILE, "Online");
        MyDatabase db = MyDatabase.getAppDatabase(app);
        // Room refuses queries on the main thread by default, so the delete runs on a
        // single-thread executor and get() waits for it; the empty table means only this
        // download's rows are checked.
        Executors.newSingleThreadExecutor().submit(() -> db.beneficiaryDao().deleteAll()).get();
        click(a.findViewById(R.id.llOfflineRecords));
        String loaded = a.getString(R.string.ben_loaded_succ);
        waitFor(() -> loaded.equals(ShadowToast.getTextOfLatestToast()));
        List<BeneficiaryDetails> saved = Executors.newSingleThreadExecutor().submit(() -> db.beneficiaryDao().getBeneficiariesList()).get();
        TreeSet<String> ids = new TreeSet<>();
        for (BeneficiaryDetails b : saved) {
            ids.add(b.getBEN_ID());
            assertEquals("28100101", b.getAWC_CODE());
            assertEquals(thisMonth().split("/")[0], b.getMONTH());
        }
        // Comparing sets ignores the saved order and any duplicate ids, so exactly these four
        // distinct ids must be present.
        assertEquals(new TreeSet<>(List.of("BEN1001", "BEN1002", "BEN1003", "BEN1004")), ids);
    }

    @Test
    public void teluguChoiceRestartsTheDashboardInTelugu() throws Exception {
        AWCDashBoardActivity a = open(ONLINE_AWC_MOBILE, "Online");
        String english = text(a, R.id.tvLanguage);
        click(a.findViewById(R.id.tvLanguage));
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.radioTelugu));
        click(d.findViewById(R.id.btnChangeLanguage));
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(AWCDashBoardActivity.class.getName(), restart.getComponent().getClassName());
        // Choosing Telugu starts the dashboard again; that intent is built into a new activity to
        // read the language label it shows.
        AWCDashBoardActivity te = Robolectric.buildActivity(AWCDashBoardActivity.class, restart).setup().get();
        assertEquals("భాష", text(te, R.id.tvLanguage));
        assertNotEquals(english, text(te, R.id.tvLanguage));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        AWCDashBoardActivity a = open(ONLINE_AWC_MOBILE, "Online");
        click(a.findViewById(R.id.imageLogOut));
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.logout_alert), text(d.getWindow().getDecorView(), android.R.id.message));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Logout must leave the login response null and the token and login type as empty strings.
        assertNull(Preferences.getIns().getLoginResponse(app));
        assertEquals("", Preferences.getIns().getAccessToken(app));
        assertEquals("", Preferences.getIns().getLoginType(app));
    }
}
