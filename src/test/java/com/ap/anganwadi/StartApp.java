/*
 * Renders the login screen without a device. After the captcha arrives from the backend that
 * AppTestBase starts, the decor view is laid out at 1080 by 1920, drawn to a bitmap and saved as a
 * PNG, then walked to print each visible text.
 */
package com.ap.anganwadi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.anganwadi.common.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the stand-in backend, opens the
 * launcher activity under Robolectric, waits for the captcha and leaves a screenshot in
 * target/start/login.png, printing the screen's visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView captcha = activity.findViewById(R.id.imgCaptcha);
        // The image view holds a BitmapDrawable only once the captcha response has been decoded;
        // waitFor runs the main looper meanwhile and fails after 15 seconds.
        waitFor(() -> captcha.getDrawable() instanceof BitmapDrawable);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out with exact sizes gives the view tree a definite phone-sized
        // frame before it is drawn, matching the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/login.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        printTexts(root);
        System.out.println("[start] screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, and a missing hint prints as "null".
            // Newlines become spaces, so each view prints as one log line.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            System.out.println("[start] " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
