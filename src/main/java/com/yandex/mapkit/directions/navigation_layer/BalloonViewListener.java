/*
 * Receives balloon events: a route's balloon views changed, one balloon's visibility or content
 * changed, or a balloon was tapped.
 */
package com.yandex.mapkit.directions.navigation_layer;

public interface BalloonViewListener {
    void onBalloonViewsChanged(RouteView routeView);
    void onBalloonVisibilityChanged(BalloonView balloonView);
    void onBalloonContentChanged(BalloonView balloonView);
    void onBalloonViewTap(BalloonView balloonView);
}
