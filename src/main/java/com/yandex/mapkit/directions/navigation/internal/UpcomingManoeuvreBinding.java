/*
 * Wraps a native handle as an UpcomingManoeuvre, whose two native getters return the manoeuvre's
 * position on the route and the driving annotation that describes it.
 */
package com.yandex.mapkit.directions.navigation.internal;

import com.yandex.mapkit.directions.driving.Annotation;
import com.yandex.mapkit.directions.driving.RoutePosition;
import com.yandex.mapkit.directions.navigation.UpcomingManoeuvre;
import com.yandex.runtime.NativeObject;

public class UpcomingManoeuvreBinding
    implements UpcomingManoeuvre
{
    protected UpcomingManoeuvreBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public native RoutePosition getPosition();

    public native Annotation getAnnotation();

    private final NativeObject nativeObject;
}
