/*
 * A direction sign paired with the route position where it stands.
 */
package com.yandex.mapkit.directions.navigation;

import com.yandex.mapkit.directions.driving.DirectionSign;
import com.yandex.mapkit.directions.driving.RoutePosition;

public interface UpcomingDirectionSign {
    DirectionSign getDirectionSign();
    RoutePosition getPosition();
}
