/*
 * Callbacks through which navigation asks the listener to resolve a URI or to request routes,
 * alternatives or parking routes, then hears that routes were reset, built or failed.
 */
package com.yandex.mapkit.directions.navigation;

import com.yandex.mapkit.RequestPoint;
import com.yandex.mapkit.directions.driving.DrivingRoute;

import java.util.List;

public interface NavigationListener {
    void onUriResolvingRequested(String uri);

    void onAlternativesRequested(DrivingRoute currentRoute);
    void onRoutesRequested(List<RequestPoint> waypoints);
    void onParkingRoutesRequested();
    void onResetRoutes();
    void onRoutesBuilt();
    void onRoutesRequestError(com.yandex.runtime.Error error);
}
