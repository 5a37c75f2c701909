/*
 * Argument-free callbacks for changes in guidance state, such as location, road name, speed limit
 * and route progress; only the current-route change carries a reason.
 */
package com.yandex.mapkit.directions.navigation;

public interface GuidanceListener {
    void onLocationChanged();

    void onRoadNameChanged();

    void onSpeedLimitUpdated();

    void onSpeedLimitStatusUpdated();

    void onRoutesChanged();

    void onCurrentRouteChanged(RouteChangeReason routeChangeReason);

    void onRouteLost();

    void onReturnedToRoute();

    void onWayPointReached();

    void onRouteFinished();

    void onStandingStatusChanged();
}
