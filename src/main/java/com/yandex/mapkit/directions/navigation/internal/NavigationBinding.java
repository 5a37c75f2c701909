/*
 * Implements Navigation by forwarding every public operation to native code: route requests and
 * resets, guidance start and stop, suspend and resume, and the annotation language, toll and
 * vehicle settings are all native methods. The Java side only keeps the handle given to its
 * constructor. Listeners are bridged by a Subscription whose factory wraps each NavigationListener
 * in a native object.
 */
package com.yandex.mapkit.directions.navigation.internal;

import com.yandex.mapkit.RequestPoint;
import com.yandex.mapkit.directions.driving.AnnotationLanguage;
import com.yandex.mapkit.directions.driving.DrivingOptions;
import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.VehicleOptions;
import com.yandex.mapkit.directions.navigation.Guidance;
import com.yandex.mapkit.directions.navigation.Navigation;
import com.yandex.mapkit.directions.navigation.NavigationListener;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.subscription.Subscription;

import java.util.List;

public class NavigationBinding
    implements Navigation
{
    /**
     * Protected, so instances are made only from this package or from subclasses; the handle is
     * stored as given, with no check for null.
     */
    protected NavigationBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public native void resume();

    public native void suspend();

    public native AnnotationLanguage getAnnotationLanguage();

    public native void setAnnotationLanguage(AnnotationLanguage annotationLanguage);

    public native boolean isAvoidTolls();

    public native void setAvoidTolls(boolean avoidTolls);

    public native VehicleOptions getVehicleOptions();

    public native void setVehicleOptions(VehicleOptions vehicleOptions);

    public native void requestRoutes(List<RequestPoint> points, DrivingOptions options);

    public native void resetRoutes();

    public native List<DrivingRoute> getRoutes();

    public native void startGuidance(DrivingRoute route);

    public native void stopGuidance();

    public native Guidance getGuidance();

    public native void resolveUri(String uri);

    public native void requestAlternatives();

    public native void requestParkingRoutes();

    public native void addListener(NavigationListener listener);

    public native void removeListener(NavigationListener listener);

    /**
     * Static native factory that builds the native counterpart of a Java listener; the
     * subscription below is its only caller in this class.
     */
    private static native NativeObject createNavigationListener(NavigationListener listener);

    private final NativeObject nativeObject;
    /**
     * Its createNativeListener override passes each listener straight to createNavigationListener
     * and returns the handle that call produces.
     */
    private Subscription<NavigationListener> navigationListenerSubscription = new Subscription<NavigationListener>() {
            @Override
            public NativeObject createNativeListener(NavigationListener listener) {
                return createNavigationListener(listener);
            }
    };
}
