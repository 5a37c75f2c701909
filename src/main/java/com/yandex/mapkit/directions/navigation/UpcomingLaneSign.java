/*
 * A lane sign paired with its position along the route.
 */
package com.yandex.mapkit.directions.navigation;

import com.yandex.mapkit.directions.driving.LaneSign;
import com.yandex.mapkit.directions.driving.RoutePosition;

public interface UpcomingLaneSign {
    LaneSign getLaneSign();
    RoutePosition getPosition();
}
