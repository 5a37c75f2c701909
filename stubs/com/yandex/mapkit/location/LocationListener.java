// Stand-in for MapKit's location listener.
package com.yandex.mapkit.location;

public interface LocationListener {
    public void onLocationUpdated(Location location);

    public void onLocationStatusUpdated(LocationStatus status);
}
