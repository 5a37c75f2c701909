/*
 * Implements Guide by forwarding every call to native code through the handle that the constructor
 * stores. Getters report the current guidance state, such as the route and the position on it,
 * alternatives, the speed limit and its policy, the classified location and the view area. Setters
 * switch annotation categories and features on or off. mute/unmute, suspend/resume and
 * setRoute/resetRoute change running state. Listener and speaker objects reach native code through
 * two Subscription fields, each of which wraps a Java object with a static native factory.
 */
package com.yandex.mapkit.directions.guidance.internal;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.directions.driving.AnnotationLanguage;
import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.VehicleOptions;
import com.yandex.mapkit.directions.guidance.AnnotatedEventTag;
import com.yandex.mapkit.directions.guidance.ClassifiedLocation;
import com.yandex.mapkit.directions.guidance.DisplayedAnnotations;
import com.yandex.mapkit.directions.guidance.FasterAlternative;
import com.yandex.mapkit.directions.guidance.GuidanceListener;
import com.yandex.mapkit.directions.guidance.Guide;
import com.yandex.mapkit.directions.guidance.LocalizedSpeaker;
import com.yandex.mapkit.directions.guidance.PerformanceMonitor;
import com.yandex.mapkit.directions.guidance.SpeedingPolicy;
import com.yandex.mapkit.directions.guidance.StandingStatus;
import com.yandex.mapkit.directions.guidance.ViewArea;
import com.yandex.mapkit.geometry.PolylinePosition;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.subscription.Subscription;

import java.util.List;

public class GuideBinding implements Guide {
    public native List<DrivingRoute> getAlternatives();

    public native List<LocalizedValue> getAlternativesTimeDifference();

    public native DrivingRoute getFreeDriveRoute();

    public native FasterAlternative getFasterAlternative();

    /**
     * The metric tag passed here picks which metric the returned monitor is created for.
     */
    public native PerformanceMonitor createPerformanceMonitor(PerformanceMonitor.MetricTag metricTag);

    public native StandingStatus getStandingStatus();

    public native DrivingRoute getParkingRoute();

    public native String getRoadName();

    public native DrivingRoute getRoute();

    public native PolylinePosition getRoutePosition();

    public native PolylinePosition getLastViaPosition();

    public native LocalizedValue getSpeedLimit();

    public native DisplayedAnnotations getDisplayedAnnotations();

    public native ClassifiedLocation getLocation();

    public native boolean isSpeedLimitExceeded();

    public native SpeedingPolicy getSpeedingPolicy();

    /**
     * Reads back the ratio that setSpeedingToleranceRatio sets.
     */
    public native double getSpeedingToleranceRatio();

    public native boolean isSnapToRoadsEnabled();

    /**
     * The Java listener object itself is passed to native code, and unsubscribe takes the same
     * type.
     */
    public native void subscribe(GuidanceListener guidanceListener);

    public native void unsubscribe(GuidanceListener guidanceListener);

    public native void setBackgroundModeEnabled(boolean enabled);

    public native void setRouteActionsAnnotated(boolean enabled);

    public native void setStreetsAnnotated(boolean enabled);

    public native void setTollRoadAheadAnnotated(boolean enabled);

    public native void setRoadEventsAnnotated(boolean enabled);

    /**
     * Unlike the setters around it, this switch applies to one event tag, so each tag has to be
     * set by its own call.
     */
    public native void setRoadEventTagAnnotated(AnnotatedEventTag annotatedEventTag, boolean enabled);

    public native void setFasterAlternativeAnnotated(boolean enabled);

    public native void setParkingRoutesEnabled(boolean enabled);

    public native void setParkingRoutesAnnotated(boolean enabled);

    public native void setSpeedingToleranceRatio(double tolerance);

    public native void setReroutingEnabled(boolean enabled);

    public native void setSnapToRoadsEnabled(boolean enabled);

    public native void setSpeedLimitExceededAnnotated(boolean enabled);

    public native void setFreeDrivingAnnotationsEnabled(boolean enabled);

    public native void setTollAvoidanceEnabled(boolean enabled);

    public native void setVehicleOptions(VehicleOptions vehicleOptions);

    /**
     * Sets the speaker and its language in one call, while setSpeakerLanguage changes only the
     * language.
     */
    public native void setLocalizedSpeaker(LocalizedSpeaker localizedSpeaker, AnnotationLanguage localizationLanguage);

    public native void setSpeakerLanguage(AnnotationLanguage localizationLanguage);

    public native void resetSpeaker();

    public native void setLocationManager(LocationManager locationManager);

    public native void setRoute(DrivingRoute route);

    public native void setAlternativesEnabled(boolean enabled);

    public native void resetRoute();

    public native void mute();

    public native void unmute();

    public native void resume();

    public native void suspend();

    public native ViewArea getViewArea();

    /**
     * The handle is final, so a binding stays tied to one native guide for its whole life.
     */
    protected GuideBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    /**
     * Static factory that turns a GuidanceListener into its native counterpart, and it is called
     * only from the subscription below.
     */
    private static native NativeObject createGuidanceListener(GuidanceListener guidanceListener);

    /**
     * createNativeListener is the hook the runtime Subscription uses to get a native object for a
     * Java listener, and here it just delegates to createGuidanceListener.
     */
    private Subscription<GuidanceListener> guidanceListenerSubscription = new Subscription<GuidanceListener>() {
        public NativeObject createNativeListener(GuidanceListener listener) {
            return createGuidanceListener(listener);
        }
    };

    /**
     * Same pattern for speakers: the factory wraps a LocalizedSpeaker into a native object and is
     * reached through localizedSpeakerSubscription.
     */
    private final static native NativeObject createLocalizedSpeaker(LocalizedSpeaker localizedSpeaker);

    private Subscription<LocalizedSpeaker> localizedSpeakerSubscription = new Subscription<LocalizedSpeaker>() {
        public NativeObject createNativeListener(LocalizedSpeaker listener) {
            return createLocalizedSpeaker(listener);
        }
    };

    private final NativeObject nativeObject;
}
