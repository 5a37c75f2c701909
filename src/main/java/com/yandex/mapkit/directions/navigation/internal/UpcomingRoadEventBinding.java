/*
 * Wraps a native handle as an UpcomingRoadEvent: native getters return the event's position on the
 * route, the driving event itself and a speed limit status, so all three values are read through
 * native calls.
 */
package com.yandex.mapkit.directions.navigation.internal;

import com.yandex.mapkit.directions.driving.Event;
import com.yandex.mapkit.directions.driving.RoutePosition;
import com.yandex.mapkit.directions.navigation.SpeedLimitStatus;
import com.yandex.mapkit.directions.navigation.UpcomingRoadEvent;
import com.yandex.runtime.NativeObject;

public class UpcomingRoadEventBinding
    implements UpcomingRoadEvent
{
    protected UpcomingRoadEventBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public native RoutePosition getPosition();

    public native Event getEvent();

    public native SpeedLimitStatus getSpeedLimitStatus();

    private final NativeObject nativeObject;
}
