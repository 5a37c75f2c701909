/*
 * A manoeuvre annotation paired with the route position where it occurs.
 */
package com.yandex.mapkit.directions.navigation;

import com.yandex.mapkit.directions.driving.Annotation;
import com.yandex.mapkit.directions.driving.RoutePosition;

public interface UpcomingManoeuvre {
    Annotation getAnnotation();
    RoutePosition getPosition();
}
