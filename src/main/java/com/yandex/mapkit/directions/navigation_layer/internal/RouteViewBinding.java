package com.yandex.mapkit.directions.navigation_layer.internal;

import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.navigation_layer.BalloonView;
import com.yandex.mapkit.directions.navigation_layer.RoadEventView;
import com.yandex.mapkit.directions.navigation_layer.RouteView;
import com.yandex.mapkit.directions.navigation_layer.TrafficLightView;
import com.yandex.mapkit.map.ColoredPolylineMapObject;
import com.yandex.mapkit.road_events.EventTag;
import com.yandex.runtime.NativeObject;

import java.util.List;

/**
 * Native-backed view of one route on the layer. Each show flag is a native setter and getter pair,
 * and the Java side holds only the handle.
 */
public class RouteViewBinding implements RouteView
{
    /// Enable/disable showing route options for this route.
    @Override
    public native void setShowRoute(
        boolean show);

    /// Returns true if showing route options is enabled false otherwise.
    @Override
    public native boolean isShowRoute();

    /// Enable/disable showing traffic on this route.
    @Override
    public native void setShowJams(
        boolean show);

    /// Returns true if showing traffic on this route is enabled, false otherwise.
    @Override
    public native boolean isShowJams();

    // Show/hide maneuvers.
    @Override
    public native void setShowManeuvers(
        boolean show);

    // Returns visibility of maneuvers.
    @Override
    public native boolean isShowManeuvers();

    /// Enable/disable showing real road events.
    @Override
    public native void setShowRoadEvents(
        boolean show);

    /// True if real road events are shown.
    @Override
    public native boolean isShowRoadEvents();

    /// Used to show/hide balloons for routes.
    @Override
    public native void setShowBalloons(
        boolean show);

    /// True if balloons shown.
    @Override
    public native boolean isShowBalloons();

    /// Used to show/hide traffic lights.
    @Override
    public native void setShowTrafficLights(
        boolean show);

    /// True if traffic lights shown.
    @Override
    public native boolean isShowTrafficLights();

    /// Set filter for road events tags that should be visible.
    /// Empty array disables this feature and all events are visible.
    @Override
    public native void setVisibleRoadEventTags(
        List<EventTag> tags);

    /// Set maximum number of road events tags to show.
    /// Note: if value is greater than number of types of all events on the route,
    ///   user will see one appearance for each event.
    @Override
    public native void setMaximumRoadEventTags(
        int maximumRoadEventTags);

    /// Returns array of road events tags visible on a route.
    /// Empty array means no filter makes road events invisible.
    @Override
    public native List<EventTag> getVisibleRoadEventTags();

    /// Returns maximum number of road events tags visible on a route.
    @Override
    public native int getMaximumRoadEventTags();

    /// Used to get actual driving route.
    @Override
    public native DrivingRoute getRoute();

    /// Used to get route polyline (excluding probable jams), it may be styled in user code.
    @Override
    public native ColoredPolylineMapObject getRoutePolyline();

    /// Used to get balloons placed on the route.
    @Override
    public native List<BalloonView> getBalloonViews();

    /// Used to get traffic lights placed on the route.
    @Override
    public native List<TrafficLightView> getTrafficLightViews();

    /// Used to get road events placed on the route.
    @Override
    public native List<RoadEventView> getRoadEventViews();

    @Override
    public native boolean isValid();

    /**
     * Wraps a handle created elsewhere. Protected, so only this package and subclasses construct
     * route views.
     */
    protected RouteViewBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    /**
     * Not read by any Java code. Only the native methods, which receive this instance, can use it.
     */
    private final NativeObject nativeObject;
}
