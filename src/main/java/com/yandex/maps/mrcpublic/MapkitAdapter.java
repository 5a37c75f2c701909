package com.yandex.maps.mrcpublic;

import android.app.Activity;
import android.content.Context;

import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.directions.DirectionsFactory;

/**
 * Starts MapKit once for the process and ties its start and stop to the map screens.
 */
public class MapkitAdapter {
    private static boolean initialized = false;

    public static synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        MapKitFactory.initialize(context);
        DirectionsFactory.initialize(context);
        initialized = true;
    }

    public static void onStart(Activity activity) {
        MapKitFactory.getInstance().onStart();
    }

    public static void onStop(Activity activity) {
        MapKitFactory.getInstance().onStop();
    }
}
