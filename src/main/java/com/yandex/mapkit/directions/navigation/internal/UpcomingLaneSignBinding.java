/*
 * Wraps a native handle as an UpcomingLaneSign, whose two native getters return the lane sign and
 * the position on the route where that sign applies.
 */
package com.yandex.mapkit.directions.navigation.internal;

import com.yandex.mapkit.directions.driving.LaneSign;
import com.yandex.mapkit.directions.driving.RoutePosition;
import com.yandex.mapkit.directions.navigation.UpcomingLaneSign;
import com.yandex.runtime.NativeObject;

public class UpcomingLaneSignBinding
    implements UpcomingLaneSign
{
    protected UpcomingLaneSignBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public native RoutePosition getPosition();

    public native LaneSign getLaneSign();

    private final NativeObject nativeObject;
}
