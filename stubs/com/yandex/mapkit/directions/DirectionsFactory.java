// Stand-in for MapKit's directions entry point: hands out the one Directions after the runtime has the context.
package com.yandex.mapkit.directions;

import android.content.Context;

public final class DirectionsFactory {
    private static final Directions instance = new Directions();

    public static void initialize(Context context) {
        com.yandex.runtime.Runtime.init(context);
    }

    public static Directions getInstance() {
        return instance;
    }
}
