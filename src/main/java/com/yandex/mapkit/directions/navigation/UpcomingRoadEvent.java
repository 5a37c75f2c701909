/*
 * A road event with its route position and a speed-limit status attached.
 */
package com.yandex.mapkit.directions.navigation;

import com.yandex.mapkit.directions.driving.Event;
import com.yandex.mapkit.directions.driving.RoutePosition;

public interface UpcomingRoadEvent {
    Event getEvent();
    RoutePosition getPosition();
    SpeedLimitStatus getSpeedLimitStatus();
}
