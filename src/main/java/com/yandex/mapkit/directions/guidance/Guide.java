package com.yandex.mapkit.directions.guidance;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.directions.driving.AnnotationLanguage;
import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.VehicleOptions;
import com.yandex.mapkit.geometry.PolylinePosition;
import com.yandex.mapkit.location.LocationManager;

import java.util.List;

/**
 * Guide implements guidance for a route.
 * 
 * Guide prepares annotations for the route such as street names, upcoming
 * road events, speed limits and provides annotations for the current location
 * relative to the route.
 */
public interface Guide {
    /** Get location object. */
    public ClassifiedLocation getLocation();

    /**
     * Get view area of the route to be displayed.
     */
    public ViewArea getViewArea();

    /** Get road name for current location. */
    public String getRoadName();

    /** Get route. */
    public DrivingRoute getRoute();

    /** Get free drive route. */
    public DrivingRoute getFreeDriveRoute();

    /**
     * Set a new route to drive along.
     */
    public void setRoute(DrivingRoute route);

    /** Enables or disables rerouting capabilities. */
    public void setReroutingEnabled(boolean rerouting);

    /** Enables or disables parking routes support. */
    public void setParkingRoutesEnabled(boolean parkingRoutesEnabled);

    /**
     * Enables or disables the feature of receiving routes other than the 'main' route to be followed.
     */
    public void setAlternativesEnabled(boolean alternatives);

    /** @return list of alternative routes for the current route. */
    public List<DrivingRoute> getAlternatives();

    /** @return parking route for the current route. */
    public DrivingRoute getParkingRoute();

    /**
     * Enables or disables annotation of parking routes.
     */
    public void setParkingRoutesAnnotated(boolean annotated);

    /**
     * List of time differences for routes in corresponding order with result of
     * getAlternatives() call.
     */
    public List<LocalizedValue> getAlternativesTimeDifference();

    /**
     * Enables or disables toll road avoidance.
     */
    public void setTollAvoidanceEnabled(boolean tollAvoidance);

    /** Enables or disables background mode support. */
    public void setBackgroundModeEnabled(boolean enabled);

    /**
     * Toggles route actions annotation.
     */
    public void setRouteActionsAnnotated(boolean annotated);

    /** Get speed limit for the current location. */
    public LocalizedValue getSpeedLimit();

    /** True if user is exceeding speed limit. */
    public boolean isSpeedLimitExceeded();

    /**
     * Get annotation data to display for the user's current location.
     */
    public DisplayedAnnotations getDisplayedAnnotations();

    /**
     * Get information about faster alternative route if there is any available.
     */
    public FasterAlternative getFasterAlternative();

    /**
     * Enables annotation of a faster alternative route.
     */
    public void setFasterAlternativeAnnotated(boolean fasterAlternativeAnnotated);

    /**
     * Enable annotation of a toll road ahead.
     */
    public void setTollRoadAheadAnnotated(boolean tollRoadAheadAnnotated);

    /**
     * Enable annotation of street names on the path.
     */
    public void setStreetsAnnotated(boolean streetsAnnotated);

    /**
     * Enable annotation of exceeding the speed limit.
     */
    public void setSpeedLimitExceededAnnotated(boolean speedLimitsExceededAnnotated);

    /**
     * Enable or disable annotation of road events.
     * @param annotated True to annotate, False to not.
     */
    public void setRoadEventsAnnotated(boolean annotated);

    /**
     * Enable or disable annotation of road events with the given tag.
     * @param tag Road event tag.
     * @param enable True to annotate, False to not.
     */
    public void setRoadEventTagAnnotated(
            AnnotatedEventTag tag,
            boolean enable);

    /**
     * Enable or disable annotations in free driving mode.
     */
    public void setFreeDrivingAnnotationsEnabled(boolean freeDrivingAnnotationsEnabled);

    /**
     * Return position of the last via point on the route.
     */
    public PolylinePosition getLastViaPosition();

    /** Factory method to create performance monitor */
    public PerformanceMonitor createPerformanceMonitor(PerformanceMonitor.MetricTag metricTag);

    /**
     * Enables or disables snapping location to roads.
     */
    public void setSnapToRoadsEnabled(boolean snapToRoads);

    /**
     * Sets vehicle options.
     */
    public void setVehicleOptions(VehicleOptions vehicleOptions);


    /** Check snap to roads status. If true, location snaps to roads. */
    public boolean isSnapToRoadsEnabled();

    /**
     * Subscribes for guidance events.
     */
    public void subscribe(GuidanceListener listener);

    /** Unsubscribes from the guidance events. */
    public void unsubscribe(GuidanceListener listener);

    /**
     * Sets the location manager.
     */
    public void setLocationManager(LocationManager locationManager);

    /** Sets speaker and its language for the guide. */
    public void setLocalizedSpeaker(
            LocalizedSpeaker localizedSpeaker,
            AnnotationLanguage AnnotationLanguage);

    /** Set speaker language for the guide. */
    public void setSpeakerLanguage(AnnotationLanguage AnnotationLanguage);

    /** Resets speaker. */
    public void resetSpeaker();

    /**
     * Resumes guidance.
     */
    public void resume();

    /** @see resume */
    public void suspend();

    /** Mutes the underlying speaker. */
    public void mute();

    /** Enables sound of the underlying speaker. */
    public void unmute();

    /** Returns guide speeding policy. */
    public SpeedingPolicy getSpeedingPolicy();

    /** Returns speeding tolerance ratio. */
    public double getSpeedingToleranceRatio();

    /**
     * Sets speeding tolerance ratio.
     */
    public void setSpeedingToleranceRatio(double ratio);

    /** Reset route. */
    public void resetRoute();

    /** Get standing status. */
    public StandingStatus getStandingStatus();
}
