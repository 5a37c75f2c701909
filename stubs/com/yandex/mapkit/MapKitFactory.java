// Stand-in for MapKit's entry point: hands out the one MapKit after the runtime has the context.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static final MapKit instance = new MapKit();

    public static void initialize(Context context) {
        com.yandex.runtime.Runtime.init(context);
    }

    public static MapKit getInstance() {
        return instance;
    }
}
