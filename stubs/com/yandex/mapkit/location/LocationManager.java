// Stand-in for MapKit's location manager interface; MapKitFactory.createLocationManager gives one.
package com.yandex.mapkit.location;

public interface LocationManager {
    /**
     * Delivers fixes to the listener: minTime in milliseconds, desiredAccuracy and minDistance in
     * metres (0 for any).
     */
    public void subscribeForLocationUpdates(
        double desiredAccuracy,
        long minTime,
        double minDistance,
        boolean allowUseInBackground,
        FilteringMode filteringMode,
        LocationListener locationListener);

    public void unsubscribe(LocationListener locationListener);

    /** Stops delivering fixes until resume. */
    public void suspend();

    public void resume();
}
