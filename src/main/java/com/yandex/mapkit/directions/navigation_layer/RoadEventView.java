/*
 * A road event on one driving route, drawn through a list of tagged appearances; appearance finds
 * the one for a given event tag.
 */
package com.yandex.mapkit.directions.navigation_layer;

import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.Event;
import com.yandex.mapkit.road_events.EventTag;

import java.util.List;

public interface RoadEventView {
    DrivingRoute getHostRoute();
    Event getRoadEvent();
    List<RoadEventAppearance> getAppearances();
    RoadEventAppearance appearance(EventTag tag);
    boolean isValid();
}
