package com.ap.anganwadi.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class ImageUtils {

    /**
     * Malformed Base64 makes decode throw IllegalArgumentException; bytes that are not an image
     * make decodeByteArray return null, which leaves the ImageView empty.
     */
    public static void setBase64(ImageView image, String base64) {
        byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        image.setImageBitmap(decodedImage);
    }


    // Scale the bitmap
    public static Bitmap scaleBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Log.v("Pictures", "Width and height are: " + width + " : " + height);

        // Landscape images are capped at 512 px wide, portrait at 540 px tall, squares at 512 px a
        // side; the other side keeps the aspect, so 1200x900 gives 512x384 and 1000x600 512x307.
        int MAX_WIDTH = 512;
        if (width > height) {
            // landscape
            int ratio = width / MAX_WIDTH;
            // A zero ratio means the long side is already under the cap, so the original bitmap is
            // returned.
            if (ratio <= 0)
                return bm;
            height = height * MAX_WIDTH / width;
            width = MAX_WIDTH;
        } else if (height > width) {
            int MAX_HEIGHT = 540;
            // portrait
            int ratio = height / MAX_HEIGHT;
            if (ratio <= 0)
                return bm;
            width = width * MAX_HEIGHT / height;
            height = MAX_HEIGHT;
        } else if (height > MAX_WIDTH) {
            width = MAX_WIDTH;
            height = MAX_WIDTH;
        }

        Log.v("Pictures", "after scaling Width and height are: " + width
                + " : " + height);

        return Bitmap.createScaledBitmap(bm, width, height, true);
    }


    /**
     * Draws the source onto a new mutable bitmap of the same size and config; nothing is rotated.
     * Only when location is non-null are msg, location and the timestamp stamped at baselines 70,
     * 40 and 15 px above the bottom edge.
     */
    public static Bitmap processingBitmap(Bitmap source, String msg, String location) {
        Bitmap.Config bitmapConfig = source.getConfig();
        // Some bitmaps report no config; ARGB_8888 is used then.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        Log.d("BitMap:", source.getHeight() + "* " + source.getWidth());
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one

        Bitmap mutableBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), bitmapConfig);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawBitmap(source, 0, 0, null);

        if (location != null) {
            Rect bounds = new Rect();
            // new antialised Paint
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            // text size in pixels
            textPaint.setTextSize(15);

            // Text size is a fixed 15 px whatever the image size; the black shadow sets the white
            // text off from light areas.
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setShadowLayer(10f, 10f, 10f, Color.BLACK);
            textPaint.getTextBounds(location, 0, location.length(), bounds);
            // draw text lines near the bottom-left of the Canvas
            canvas.drawText(msg, 5, source.getHeight() - 70, textPaint);
            canvas.drawText(location, 5, source.getHeight() - 40, textPaint);
            canvas.drawText("Time Stamp: " + getTimeStamp(), 5, source.getHeight() - 15, textPaint);

        }
        return mutableBitmap;
    }


    /**
     * Decodes the file at full resolution and returns it turned upright by its EXIF orientation
     * tag; a file that cannot be opened or decoded gives null, as BitmapFactory does.
     */
    public static Bitmap getBitmap(String img_source_path) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1; // if you need to scale
        options.inJustDecodeBounds = false;
        Bitmap selectedimage = BitmapFactory.decodeFile(img_source_path, options);
        if (selectedimage == null) {
            return null;
        }

        // first, get the orientation of the photo
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(img_source_path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Unreadable EXIF data leaves the picture as it is.
        int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        // rotate the bitmap
        int degree = 0;
        // Only the three pure rotations are handled; mirrored or transposed tags and a missing tag
        // leave degree at 0. A 90 or 270 turn swaps width and height.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degree = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degree = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degree = 270;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(selectedimage, 0, 0, selectedimage.getWidth(),
                selectedimage.getHeight(), matrix, true);
    }


    /**
     * Reads the MediaStore DATA column of the first row. With no cursor the URI's own path is
     * returned.
     */
    public static String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * Center-crops to a square of the shorter side, then paints it inside a circle. A 400x300
     * bitmap is cropped from x=50, y=0 to 300x300, radius 150.
     */
    public static Bitmap getCircularBitmapImage(Activity mActivity, Bitmap bitmap) {

        final int imgSize = Math.min(bitmap.getWidth(), bitmap.getHeight());

        System.out.println("Image Width/Height Size: " + imgSize);


        Bitmap output = Bitmap.createBitmap(
                bitmap,
                (bitmap.getWidth() - imgSize) / 2,
                (bitmap.getHeight() - imgSize) / 2,
                imgSize,
                imgSize
        );

        // A new ARGB_8888 bitmap starts transparent, so the corners outside the circle stay
        // transparent.
        Bitmap result = Bitmap.createBitmap(imgSize, imgSize, Bitmap.Config.ARGB_8888);

        // Create a canvas to draw onto
        Canvas mCanvas = new Canvas(result);

        // Paint (rounding part)
        final Paint paint = new Paint();

        paint.setShader(new BitmapShader(output, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // Draw content
        final float centerX = imgSize / 2f;
        final float centerY = imgSize / 2f;
        final float radius = imgSize / 2f;

        mCanvas.drawCircle(centerX, centerY, radius, paint);

        return result;
    }

    /**
     * Builds "dd-MM-yyyy, HH:mm:ss" on a 24-hour clock in the default time zone; every field but
     * the year is zero-padded to two digits.
     */
    public static String getTimeStamp() {

        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        String year = "" + now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0.
        String month = "" + (now.get(Calendar.MONTH) + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = "" + now.get(Calendar.DAY_OF_MONTH);
        if (day.length() == 1) {
            day = "0" + day;
        }
        String hour = "" + now.get(Calendar.HOUR_OF_DAY);
        if (hour.length() == 1) {
            hour = "0" + hour;
        }

        String minute = "" + now.get(Calendar.MINUTE);
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        String second = "" + now.get(Calendar.SECOND);
        if (second.length() == 1) {
            second = "0" + second;
        }

        // Current Date Time
        return day + "-" + month + "-" + year + ", " + hour + ":" + minute + ":" + second;
    }


}
