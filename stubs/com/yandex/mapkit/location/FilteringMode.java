// Stand-in for MapKit's location filtering mode.
package com.yandex.mapkit.location;

public enum FilteringMode {
    ON
}
