// Stand-in for MapKit's navigation: the interface that NavigationBinding implements (no caller here).
package com.yandex.mapkit.directions.navigation;

import com.yandex.mapkit.RequestPoint;
import com.yandex.mapkit.directions.driving.AnnotationLanguage;
import com.yandex.mapkit.directions.driving.DrivingOptions;
import com.yandex.mapkit.directions.driving.DrivingRoute;
import com.yandex.mapkit.directions.driving.VehicleOptions;

import java.util.List;

public interface Navigation {
    void resume();

    void suspend();

    AnnotationLanguage getAnnotationLanguage();

    void setAnnotationLanguage(AnnotationLanguage annotationLanguage);

    boolean isAvoidTolls();

    void setAvoidTolls(boolean avoidTolls);

    VehicleOptions getVehicleOptions();

    void setVehicleOptions(VehicleOptions vehicleOptions);

    void requestRoutes(List<RequestPoint> points, DrivingOptions options);

    void resetRoutes();

    List<DrivingRoute> getRoutes();

    void startGuidance(DrivingRoute route);

    void stopGuidance();

    Guidance getGuidance();

    void resolveUri(String uri);

    void requestAlternatives();

    void requestParkingRoutes();

    void addListener(NavigationListener listener);

    void removeListener(NavigationListener listener);
}
