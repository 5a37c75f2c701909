/*
 * An alternative driving route together with the fork position, given both on the current route
 * and on the alternative.
 */
package com.yandex.mapkit.directions.navigation;

import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.RoutePosition;

public interface UpcomingAlternative {
    DrivingRoute getAlternative();
    RoutePosition getForkPositionOnCurrentRoute();
    RoutePosition getForkPositionOnAlternative();
}
