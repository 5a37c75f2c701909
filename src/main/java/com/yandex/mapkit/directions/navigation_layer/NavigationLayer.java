/*
 * Contract for a map layer that draws the driving routes of a navigation session. It exposes the
 * navigation, guidance camera and route source, the route and request point views, and the user
 * placemark. Alternative routes and request points are shown or hidden through flags here, and one
 * route can be selected. Listeners for routes, request points, traffic lights, road events and
 * balloons are registered and removed in add/remove pairs.
 */
package com.yandex.mapkit.directions.navigation_layer;

import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.Event;
import com.yandex.mapkit.directions.navigation.Navigation;
import com.yandex.mapkit.guidance_camera.Camera;
import com.yandex.mapkit.map.PlacemarkMapObject;

import java.util.List;

public interface NavigationLayer {
    Navigation getNavigation();
    Camera getCamera();
    RoutesSource getRoutesSource();
    List<RouteView> getRoutes();
    List<RequestPointView> getRequestPoints();

    boolean isShowAlternatives();
    void setShowAlternatives(boolean showAlternatives);

    boolean isShowRequestPoints();
    void setShowRequestPoints(boolean showRequestPoints);

    PlacemarkMapObject getUserPlacemark();
    /**
     * Overloaded lookup that maps a driving route, or on the next line a road event, to the view
     * that draws it.
     */
    RouteView getView(DrivingRoute route);
    RoadEventView getView(Event event);
    /**
     * selectRoute sets and selectedRoute reads the route the layer treats as selected.
     */
    void selectRoute(RouteView routeView);
    RouteView selectedRoute();

    void addRouteViewListener(RouteViewListener routeViewListener);
    void removeRouteViewListener(RouteViewListener routeViewListener);

    void addRequestPointViewListener(RequestPointViewListener requestPointViewListener);
    void removeRequestPointViewListener(RequestPointViewListener requestPointViewListener);

    void addTrafficLightViewListener(TrafficLightViewListener trafficLightViewListener);
    void removeTrafficLightViewListener(TrafficLightViewListener trafficLightViewListener);

    void addRoadEventViewListener(RoadEventViewListener roadEventViewListener);
    void removeRoadEventViewListener(RoadEventViewListener roadEventViewListener);

    void addBalloonViewListener(BalloonViewListener balloonViewListener);
    void removeBalloonViewListener(BalloonViewListener balloonViewListener);

    void removeFromMap();
    boolean isValid();
}
