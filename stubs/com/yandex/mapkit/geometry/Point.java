// Stand-in for MapKit's geographic point (the map SDK is not available here): a plain value.
package com.yandex.mapkit.geometry;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class Point implements Serializable {
    private double latitude;
    private double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Leaves the fields for serialize to fill. */
    public Point() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void serialize(Archive archive) {
        latitude = archive.add(latitude);
        longitude = archive.add(longitude);
    }
}
