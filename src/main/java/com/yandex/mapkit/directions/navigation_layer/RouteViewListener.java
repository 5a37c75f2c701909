/*
 * Notified when the set of route views changes or when one route view is tapped.
 */
package com.yandex.mapkit.directions.navigation_layer;

public interface RouteViewListener {
    void onRouteViewsChanged();
    void onRouteViewTap(RouteView routeView);
}
