/*
 * Wraps a native handle as an UpcomingDirectionSign; both getters are native methods, one giving
 * the sign's position on the route and the other the direction sign itself.
 */
package com.yandex.mapkit.directions.navigation.internal;

import com.yandex.mapkit.directions.driving.DirectionSign;
import com.yandex.mapkit.directions.driving.RoutePosition;
import com.yandex.mapkit.directions.navigation.UpcomingDirectionSign;
import com.yandex.runtime.NativeObject;

public class UpcomingDirectionSignBinding
    implements UpcomingDirectionSign
{
    protected UpcomingDirectionSignBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public native RoutePosition getPosition();

    public native DirectionSign getDirectionSign();

    private final NativeObject nativeObject;
}
