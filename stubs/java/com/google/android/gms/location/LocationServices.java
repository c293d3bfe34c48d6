/*
 * Stand-in for Google Play services' fused location entry point. Play services are a host service
 * that the test host (Robolectric) does not have, so this hands out a client that answers from
 * the device's own LocationManager. Only the members the app calls.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
