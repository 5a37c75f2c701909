/*
 * A drawn driving route: its colored polyline plus its balloon, traffic light and road event
 * views, each group shown or hidden through its own flag. Road events also have a maximum tag
 * count and a list of visible event tags, both read and set here. isValid reports whether the view
 * can still be used.
 */
package com.yandex.mapkit.directions.navigation_layer;

import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.map.ColoredPolylineMapObject;
import com.yandex.mapkit.road_events.EventTag;

import java.util.List;

public interface RouteView {
    DrivingRoute getRoute();
    ColoredPolylineMapObject getRoutePolyline();

    List<BalloonView> getBalloonViews();
    List<TrafficLightView> getTrafficLightViews();
    List<RoadEventView> getRoadEventViews();

    boolean isShowRoute();
    void setShowRoute(boolean showRoute);

    boolean isShowJams();
    void setShowJams(boolean showJams);

    boolean isShowManeuvers();
    void setShowManeuvers(boolean showManeuvers);

    boolean isShowBalloons();
    void setShowBalloons(boolean showBalloons);

    boolean isShowTrafficLights();
    void setShowTrafficLights(boolean showTrafficLights);

    boolean isShowRoadEvents();
    void setShowRoadEvents(boolean showRoadEvents);

    int getMaximumRoadEventTags();
    void setMaximumRoadEventTags(int maximumRoadEventTags);

    List<EventTag> getVisibleRoadEventTags();
    void setVisibleRoadEventTags(List<EventTag> visibleRoadEventTags);

    boolean isValid();
}
