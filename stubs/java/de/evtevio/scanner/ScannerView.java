/*
 * Stand-in for the barcode scanner library's view (package de.evtevio.scanner, whose R is given in
 * src/main/java), written for this project with only what BarcodeScanActivity calls. It inflates
 * the library's "scanner" layout (camera_preview, reticle), takes frames from the camera stand-in
 * CameraFrames every decode interval while started, shows each new frame in the preview and
 * decodes it with ZXing; the first decoded text goes to the listener and stops the scanner.
 * Attributes of the ScannerView styleable are not read (aapt cannot give them the ids the given R
 * names): the defaults below apply.
 */
package de.evtevio.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ScannerView extends FrameLayout {

    /** Told of the text of the first barcode found in a frame. */
    public interface ScannerViewEventListener {
        void onCodeScanned(String data);
    }

    private static final int DEFAULT_DECODE_INTERVAL_MS = 250;
    private static final int DEFAULT_RETICLE_COLOR = Color.GREEN;

    private final ImageView cameraPreview;
    private final View reticle;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private ScannerViewEventListener listener;
    private boolean running;
    private Bitmap lastFrame;

    private final Runnable grabFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            Bitmap frame = CameraFrames.current();
            if (frame != null && frame != lastFrame) {
                lastFrame = frame;
                cameraPreview.setImageBitmap(frame);
                String text = decode(frame);
                if (text != null) {
                    running = false;
                    if (listener != null) {
                        listener.onCodeScanned(text);
                    }
                    return;
                }
            }
            handler.postDelayed(this, DEFAULT_DECODE_INTERVAL_MS);
        }
    };

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scanner, this, true);
        cameraPreview = findViewById(R.id.camera_preview);
        reticle = findViewById(R.id.reticle);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke((int) (3 * getResources().getDisplayMetrics().density), DEFAULT_RETICLE_COLOR);
        reticle.setBackground(frame);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public void setScannerViewEventListener(ScannerViewEventListener listener) {
        this.listener = listener;
    }

    /** Opens the camera: frames are taken and decoded until a code is found or stopScanner. */
    public void startScanner() {
        if (running) {
            return;
        }
        running = true;
        lastFrame = null;
        handler.post(grabFrame);
    }

    public void stopScanner() {
        running = false;
        handler.removeCallbacks(grabFrame);
    }

    /** The text of a barcode in the frame, or null when the frame holds none. */
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
