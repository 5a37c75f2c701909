/*
 * Binds a road event view to native code. Native accessors return the underlying Event, the
 * DrivingRoute it lies on and its list of RoadEventAppearance objects, and appearance(tag) selects
 * one of these appearances by EventTag. The only Java state is the NativeObject from the
 * constructor.
 */
package com.yandex.mapkit.directions.navigation_layer.internal;

import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.Event;
import com.yandex.mapkit.directions.navigation_layer.RoadEventAppearance;
import com.yandex.mapkit.directions.navigation_layer.RoadEventView;
import com.yandex.mapkit.road_events.EventTag;
import com.yandex.runtime.NativeObject;

import java.util.List;

public class RoadEventViewBinding implements RoadEventView
{
    @Override
    public native boolean isValid();

    @Override
    public native Event getRoadEvent();

    @Override
    public native DrivingRoute getHostRoute();

    @Override
    public native List<RoadEventAppearance> getAppearances();

    @Override
    public native RoadEventAppearance appearance(
        EventTag tag);

    protected RoadEventViewBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    private final NativeObject nativeObject;
}
