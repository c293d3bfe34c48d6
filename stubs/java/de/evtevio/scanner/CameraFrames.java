/*
 * Stand-in for the device camera that the scanner library's ScannerView reads. There is no camera
 * on the host: whoever plays the camera (a test, or the start of the app) hands it the picture in
 * front of the lens with show(Bitmap); a started ScannerView takes the current picture as its next
 * frame. Written for this project; not the library's code.
 */
package de.evtevio.scanner;

import android.graphics.Bitmap;

public final class CameraFrames {

    private static Bitmap current;

    private CameraFrames() {
    }

    /** Puts a picture in front of the camera; it stays there until replaced or cleared. */
    public static synchronized void show(Bitmap frame) {
        current = frame;
    }

    /** Nothing in front of the camera: a started scanner sees no frame. */
    public static synchronized void clear() {
        current = null;
    }

    /** The picture the camera sees now, or null. */
    public static synchronized Bitmap current() {
        return current;
    }
}
