// Stand-in for MapKit's location status.
package com.yandex.mapkit.location;

public enum LocationStatus {
    NOT_AVAILABLE,
    AVAILABLE
}
