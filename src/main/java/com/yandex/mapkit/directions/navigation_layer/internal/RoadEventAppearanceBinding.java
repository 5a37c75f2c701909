/*
 * Binds one appearance of a road event to native code. Its native accessors return the host
 * RoadEventView, the EventTag it shows and its PlacemarkMapObject; the class keeps only the
 * NativeObject passed to its constructor.
 */
package com.yandex.mapkit.directions.navigation_layer.internal;

import com.yandex.mapkit.directions.navigation_layer.RoadEventAppearance;
import com.yandex.mapkit.directions.navigation_layer.RoadEventView;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.road_events.EventTag;
import com.yandex.runtime.NativeObject;

public class RoadEventAppearanceBinding implements RoadEventAppearance
{
    @Override
    public native boolean isValid();

    @Override
    public native RoadEventView getHostEvent();

    @Override
    public native EventTag getTag();

    @Override
    public native PlacemarkMapObject getPlacemark();

    protected RoadEventAppearanceBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    private final NativeObject nativeObject;
}
