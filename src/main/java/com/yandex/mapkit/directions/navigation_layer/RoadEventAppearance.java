/*
 * One tagged placemark of a road event, linked back to the road event view that hosts it.
 */
package com.yandex.mapkit.directions.navigation_layer;

import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.road_events.EventTag;

public interface RoadEventAppearance {
    EventTag getTag();
    PlacemarkMapObject getPlacemark();
    RoadEventView getHostEvent();
    boolean isValid();
}
