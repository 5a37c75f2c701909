// Stand-in for MapKit's route guide: reports its location manager's fixes; no routes, annotations or voice.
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
import com.yandex.mapkit.directions.guidance.LocationClass;
import com.yandex.mapkit.directions.guidance.NeedCameraJump;
import com.yandex.mapkit.directions.guidance.PerformanceMonitor;
import com.yandex.mapkit.directions.guidance.SpeedingPolicy;
import com.yandex.mapkit.directions.guidance.StandingStatus;
import com.yandex.mapkit.directions.guidance.ViewArea;
import com.yandex.mapkit.geometry.PolylinePosition;
import com.yandex.mapkit.location.FilteringMode;
import com.yandex.mapkit.location.Location;
import com.yandex.mapkit.location.LocationListener;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.location.LocationStatus;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Subscribes to the location manager it is given and, unless suspended, keeps each fix as its
 * location and tells the listeners. The first fix asks for a camera jump. With no route, the route
 * getters give nothing and the settings are ignored.
 */
public class LocationGuide implements Guide {
    private final Set<GuidanceListener> listeners = new CopyOnWriteArraySet<>();
    private LocationManager locationManager;
    private ClassifiedLocation location;
    private boolean suspended;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationUpdated(Location fix) {
            if (suspended) {
                return;
            }
            location = new ClassifiedLocation(fix, LocationClass.FINE,
                    location == null ? NeedCameraJump.YES : NeedCameraJump.NO);
            for (GuidanceListener listener : listeners) {
                listener.onLocationUpdated();
            }
        }

        @Override
        public void onLocationStatusUpdated(LocationStatus status) {
        }
    };

    @Override
    public void setLocationManager(LocationManager locationManager) {
        if (this.locationManager != null) {
            this.locationManager.unsubscribe(locationListener);
        }
        this.locationManager = locationManager;
        if (locationManager != null) {
            locationManager.subscribeForLocationUpdates(0, 0, 0, false, FilteringMode.ON, locationListener);
        }
    }

    /** Null until the first fix. */
    @Override
    public ClassifiedLocation getLocation() {
        return location;
    }

    @Override
    public void subscribe(GuidanceListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unsubscribe(GuidanceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void resume() {
        suspended = false;
    }

    @Override
    public void suspend() {
        suspended = true;
    }

    // No routing, annotations or voice here.
    @Override public ViewArea getViewArea() { return null; }
    @Override public String getRoadName() { return null; }
    @Override public DrivingRoute getRoute() { return null; }
    @Override public DrivingRoute getFreeDriveRoute() { return null; }
    /**
     * The given route is dropped, so getRoute still gives null after this call in this stub,
     * whereas MapKit's guide takes the route to guide along and returns it from getRoute.
     */
    @Override public void setRoute(DrivingRoute route) {}
    @Override public void setReroutingEnabled(boolean rerouting) {}
    @Override public void setParkingRoutesEnabled(boolean parkingRoutesEnabled) {}
    @Override public void setAlternativesEnabled(boolean alternatives) {}
    @Override public List<DrivingRoute> getAlternatives() { return Collections.emptyList(); }
    @Override public DrivingRoute getParkingRoute() { return null; }
    @Override public void setParkingRoutesAnnotated(boolean annotated) {}
    @Override public List<LocalizedValue> getAlternativesTimeDifference() { return Collections.emptyList(); }
    @Override public void setTollAvoidanceEnabled(boolean tollAvoidance) {}
    @Override public void setBackgroundModeEnabled(boolean enabled) {}
    @Override public void setRouteActionsAnnotated(boolean annotated) {}
    @Override public LocalizedValue getSpeedLimit() { return null; }
    @Override public boolean isSpeedLimitExceeded() { return false; }
    @Override public DisplayedAnnotations getDisplayedAnnotations() { return null; }
    @Override public FasterAlternative getFasterAlternative() { return null; }
    @Override public void setFasterAlternativeAnnotated(boolean fasterAlternativeAnnotated) {}
    @Override public void setTollRoadAheadAnnotated(boolean tollRoadAheadAnnotated) {}
    @Override public void setStreetsAnnotated(boolean streetsAnnotated) {}
    @Override public void setSpeedLimitExceededAnnotated(boolean speedLimitsExceededAnnotated) {}
    @Override public void setRoadEventsAnnotated(boolean annotated) {}
    @Override public void setRoadEventTagAnnotated(AnnotatedEventTag tag, boolean enable) {}
    @Override public void setFreeDrivingAnnotationsEnabled(boolean freeDrivingAnnotationsEnabled) {}
    @Override public PolylinePosition getLastViaPosition() { return null; }
    @Override public PerformanceMonitor createPerformanceMonitor(PerformanceMonitor.MetricTag metricTag) { return null; }
    @Override public void setSnapToRoadsEnabled(boolean snapToRoads) {}
    @Override public void setVehicleOptions(VehicleOptions vehicleOptions) {}
    @Override public boolean isSnapToRoadsEnabled() { return false; }
    @Override public void setLocalizedSpeaker(LocalizedSpeaker localizedSpeaker, AnnotationLanguage language) {}
    @Override public void setSpeakerLanguage(AnnotationLanguage language) {}
    @Override public void resetSpeaker() {}
    @Override public void mute() {}
    @Override public void unmute() {}
    @Override public SpeedingPolicy getSpeedingPolicy() { return null; }
    @Override public double getSpeedingToleranceRatio() { return 0; }
    @Override public void setSpeedingToleranceRatio(double ratio) {}
    @Override public void resetRoute() {}
    @Override public StandingStatus getStandingStatus() { return null; }
}
