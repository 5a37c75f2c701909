/*
 * Wraps a native handle as an UpcomingAlternative: each getter is a native method, returning the
 * alternative driving route and its two fork positions, one measured on the current route and one
 * on the alternative itself.
 */
package com.yandex.mapkit.directions.navigation.internal;

import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.RoutePosition;
import com.yandex.mapkit.directions.navigation.UpcomingAlternative;
import com.yandex.runtime.NativeObject;

public class UpcomingAlternativeBinding
    implements UpcomingAlternative
{
    protected UpcomingAlternativeBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public native DrivingRoute getAlternative();

    public native RoutePosition getForkPositionOnCurrentRoute();

    public native RoutePosition getForkPositionOnAlternative();

    private final NativeObject nativeObject;
}
