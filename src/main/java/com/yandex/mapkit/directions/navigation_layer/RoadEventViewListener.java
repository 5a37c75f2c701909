/*
 * Notified when a route's road event views change or when one appearance is tapped.
 */
package com.yandex.mapkit.directions.navigation_layer;

public interface RoadEventViewListener {
    void onRoadEventViewsChanged(RouteView routeView);
    void onRoadEventViewTap(RoadEventAppearance roadEventAppearance);
}
