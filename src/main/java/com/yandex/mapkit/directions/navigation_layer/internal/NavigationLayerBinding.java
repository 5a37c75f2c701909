/*
 * Exposes a navigation layer to Java as a thin binding: every interface method is declared native,
 * so its work is done in native code reached through JNI. The only Java state is the NativeObject
 * given to the constructor and five Subscription fields. Through these methods callers reach the
 * routes, request points, guidance camera, navigation object and user placemark. Listeners for
 * route, road event, traffic light, request point and balloon views are added and removed in
 * pairs. Each Subscription field turns a Java listener of one of those kinds into a NativeObject
 * by calling a matching static native factory.
 */
package com.yandex.mapkit.directions.navigation_layer.internal;

import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.Event;
import com.yandex.mapkit.directions.navigation.Navigation;
import com.yandex.mapkit.directions.navigation_layer.BalloonViewListener;
import com.yandex.mapkit.directions.navigation_layer.NavigationLayer;
import com.yandex.mapkit.directions.navigation_layer.RequestPointView;
import com.yandex.mapkit.directions.navigation_layer.RequestPointViewListener;
import com.yandex.mapkit.directions.navigation_layer.RoadEventView;
import com.yandex.mapkit.directions.navigation_layer.RoadEventViewListener;
import com.yandex.mapkit.directions.navigation_layer.RouteView;
import com.yandex.mapkit.directions.navigation_layer.RouteViewListener;
import com.yandex.mapkit.directions.navigation_layer.RoutesSource;
import com.yandex.mapkit.directions.navigation_layer.TrafficLightViewListener;
import com.yandex.mapkit.guidance_camera.Camera;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.subscription.Subscription;

import java.util.List;

public class NavigationLayerBinding implements NavigationLayer
{
    /**
     * Like every method in this class it has no Java body; the answer comes from the native side.
     */
    @Override
    /// True if layer can be used.
    public native boolean isValid();

    /**
     * Each listener kind added or removed here has a matching Subscription field further down that
     * can build a native counterpart for a listener of that kind.
     */
    @Override
    public native void addRouteViewListener(
        RouteViewListener routeViewListener);

    @Override
    public native void removeRouteViewListener(
        RouteViewListener routeViewListener);

    @Override
    public native RoutesSource getRoutesSource();

    @Override
    public native Camera getCamera();

    @Override
    public native Navigation getNavigation();

    /// Used to add own visual presentation of location.
    @Override
    public native PlacemarkMapObject getUserPlacemark();

    /// Enable/disable showing search points.
    @Override
    public native void setShowRequestPoints(
        boolean show);

    /// Returns true if search point showing is enabled, false otherwise.
    @Override
    public native boolean isShowRequestPoints();

    /// Request point managing.
    @Override
    public native List<RequestPointView> getRequestPoints();

    /// Leader route managing.
    @Override
    public native void selectRoute(
        RouteView routeView);

    /// Get currently selected route (may return null e.g. if no route selected).
    @Override
    public native RouteView selectedRoute();

    /// Shows alternative routes.
    @Override
    public native void setShowAlternatives(
        boolean show);

    /// Returns the flag showAlternatives.
    @Override
    public native boolean isShowAlternatives();

    /// List of all visible routes.
    @Override
    public native List<RouteView> getRoutes();

    /**
     * getView is overloaded: a DrivingRoute argument yields its RouteView, and a road Event yields
     * a RoadEventView. Java picks the overload from the argument's static type at compile time, so
     * a bare null argument is ambiguous and must be cast.
     */
    @Override
    public native RouteView getView(
        DrivingRoute drivingRoute);

    @Override
    public native void addRoadEventViewListener(
        RoadEventViewListener roadEventViewListener);

    @Override
    public native void removeRoadEventViewListener(
        RoadEventViewListener roadEventViewListener);

    /**
     * This is the road event overload of getView; see the DrivingRoute version above for how the
     * choice is made.
     */
    @Override
    public native RoadEventView getView(
        Event roadEvent);

    @Override
    public native void addTrafficLightViewListener(
        TrafficLightViewListener trafficLightViewListener);

    @Override
    public native void removeTrafficLightViewListener(
        TrafficLightViewListener trafficLightViewListener);

    @Override
    public native void addRequestPointViewListener(
        RequestPointViewListener requestPointViewListener);

    @Override
    public native void removeRequestPointViewListener(
        RequestPointViewListener requestPointViewListener);

    @Override
    public native void addBalloonViewListener(
        BalloonViewListener balloonViewListener);

    @Override
    public native void removeBalloonViewListener(
        BalloonViewListener balloonViewListener);

    /// Remove view from map and destroy all map objects.
    @Override
    public native void removeFromMap();

    /**
     * Protected, so instances come from subclasses or code in this package. The handle is stored
     * in a final field, which ties the binding to one native object for its whole life.
     */
    protected NavigationLayerBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    /**
     * Set once by the constructor and never reassigned.
     */
    private final NativeObject nativeObject;

    /**
     * Adapts a RouteViewListener: createNativeListener passes the listener to the static native
     * factory createRouteViewListener and returns the NativeObject it builds. The four fields
     * below repeat this pattern for their own listener types.
     */
    private Subscription<RouteViewListener> routeViewListenerSubscription = new Subscription<RouteViewListener>() {
        @Override
        public NativeObject createNativeListener(final RouteViewListener listener) {
            return createRouteViewListener(listener);
        }
    };

    /**
     * Static, so the factory needs no instance; it receives only the listener to wrap.
     */
    private static native NativeObject createRouteViewListener(final RouteViewListener listener);

    /**
     * Same adapter pattern, for road event view listeners.
     */
    private Subscription<RoadEventViewListener> roadEventViewListenerSubscription = new Subscription<RoadEventViewListener>() {
        @Override
        public NativeObject createNativeListener(final RoadEventViewListener listener) {
            return createRoadEventViewListener(listener);
        }
    };

    private static native NativeObject createRoadEventViewListener(final RoadEventViewListener listener);

    /**
     * Same adapter pattern, for traffic light view listeners.
     */
    private Subscription<TrafficLightViewListener> trafficLightViewListenerSubscription = new Subscription<TrafficLightViewListener>() {
        @Override
        public NativeObject createNativeListener(final TrafficLightViewListener listener) {
            return createTrafficLightViewListener(listener);
        }
    };

    private static native NativeObject createTrafficLightViewListener(final TrafficLightViewListener listener);

    /**
     * Same adapter pattern, for balloon view listeners.
     */
    private Subscription<BalloonViewListener> balloonViewListenerSubscription = new Subscription<BalloonViewListener>() {
        @Override
        public NativeObject createNativeListener(final BalloonViewListener listener) {
            return createBalloonViewListener(listener);
        }
    };

    private static native NativeObject createBalloonViewListener(final BalloonViewListener listener);

    /**
     * Same adapter pattern, for request point view listeners.
     */
    private Subscription<RequestPointViewListener> requestPointViewListenerSubscription = new Subscription<RequestPointViewListener>() {
        @Override
        public NativeObject createNativeListener(final RequestPointViewListener listener) {
            return createRequestPointViewListener(listener);
        }
    };

    private static native NativeObject createRequestPointViewListener(final RequestPointViewListener listener);
}
