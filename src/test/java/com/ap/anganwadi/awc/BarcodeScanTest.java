/*
 * Drives a barcode scan from the stock dispatch screen to the text it gets back. Setup signs in,
 * fetches the first beneficiary from the backend for the current month, opens the dispatch screen
 * with it, clicks the scan card and keeps the intent that click started. Both tests build the scan
 * screen from that intent and hand its result back to the dispatch screen under it. One test puts
 * a drawn barcode in front of the camera and expects the same text in the barcode field; the other
 * presses back and expects a cancelled result and a fixed message.
 */
package com.ap.anganwadi.awc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.ap.anganwadi.AppTestBase;
import com.ap.anganwadi.R;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.webservices.ApiCall;
import com.ap.anganwadi.webservices.RestAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.time.LocalDate;

import de.evtevio.scanner.CameraFrames;

/** Job 19: the dispatch screen's scan click, the scanner reading a camera frame, the text coming back. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeScanTest extends AppTestBase {

    private StockDispatchNewActivity dispatch;
    /**
     * Set in setup and used by both tests, so the scan screen they build is the activity the
     * dispatch screen asked for.
     */
    private Intent scanIntent;

    @Before
    public void openDispatchAndClickScan() throws Exception {
        signIn(ONLINE_AWC_MOBILE, "Online");
        // The month is zero-padded to two digits, e.g. the third month gives "03", and the same
        // month and year go into both the request and the screen's extras.
        String month = String.format("%02d", LocalDate.now().getMonthValue());
        String year = String.valueOf(LocalDate.now().getYear());
        MastersRequest request = new MastersRequest();
        request.setAwcCode("28100101");
        request.setMonth(month);
        request.setYear(year);
        // Setup needs the backend to return at least one beneficiary; get(0) on an empty result
        // list throws before the screen is opened.
        Intent intent = new Intent(app, StockDispatchNewActivity.class)
                .putExtra("BEN_DATA", RestAdapter.createService(ApiCall.class, app).getBeneficiariesList(request)
                        .execute().body().getResult().get(0))
                .putExtra("MONTH", month).putExtra("YEAR", year);
        dispatch = Robolectric.buildActivity(StockDispatchNewActivity.class, intent).setup().get();
        dispatch.findViewById(R.id.cvBarCode).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so it is kept here
        // for receiveResult, which matches the result to the request that started it.
        scanIntent = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(BarcodeScanActivity.class.getName(), scanIntent.getComponent().getClassName());
    }

    @After
    public void clearCamera() {
        CameraFrames.clear();
    }

    /** A Code 128 barcode of the text, black on white, as the camera would see a packet's label. */
    private static Bitmap barcodeFrame(String text) throws Exception {
        // 480 by 160 is the requested size; the writer may return a wider matrix, so the bitmap
        // takes its size from the matrix rather than from these numbers.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 480, 160);
        Bitmap frame = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Each set module becomes a black pixel and each clear one a white pixel, giving
                // full contrast for the decoder.
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    private TextView barcodeField() {
        return dispatch.findViewById(R.id.etBarCode);
    }

    @Test
    public void scannedTextReachesDispatchBarcodeField() throws Exception {
        BarcodeScanActivity scan = Robolectric.buildActivity(BarcodeScanActivity.class, scanIntent).setup().get();
        CameraFrames.show(barcodeFrame("8901262010016"));
        // Idling the main looper for a second gives the scanner time to read the frame and finish
        // with a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scan.isFinishing());
        ShadowActivity result = shadowOf(scan);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The two activities were built separately, so the scan result is handed to the dispatch
        // screen by hand under the kept intent.
        shadowOf(dispatch).receiveResult(scanIntent, result.getResultCode(), result.getResultIntent());
        assertEquals("8901262010016", barcodeField().getText().toString());
    }

    @Test
    public void backReturnsCanceled() {
        BarcodeScanActivity scan = Robolectric.buildActivity(BarcodeScanActivity.class, scanIntent).setup().get();
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        shadowOf(dispatch).receiveResult(scanIntent, Activity.RESULT_CANCELED, shadowOf(scan).getResultIntent());
        // A cancelled result still reaches the dispatch screen, which then shows a fixed message
        // in the barcode field.
        assertEquals("No Result Found", barcodeField().getText().toString());
    }
}
