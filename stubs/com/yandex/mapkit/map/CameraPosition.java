// Stand-in for MapKit's camera position: a plain value that round-trips through Marshalling.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

/**
 * serialize passes each field through the archive, with the target as required, and stores what
 * the archive returns.
 */
public class CameraPosition implements Serializable {
    private Point target;
    private float zoom;
    private float azimuth;
    private float tilt;

    /** azimuth and tilt are in degrees. */
    public CameraPosition(Point target, float zoom, float azimuth, float tilt) {
        if (target == null) {
            throw new IllegalArgumentException("Required field \"target\" cannot be null");
        }
        this.target = target;
        this.zoom = zoom;
        this.azimuth = azimuth;
        this.tilt = tilt;
    }

    public CameraPosition() {
    }

    public Point getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getTilt() {
        return tilt;
    }

    @Override
    public void serialize(Archive archive) {
        target = archive.add(target, false, Point.class);
        zoom = archive.add(zoom);
        azimuth = archive.add(azimuth);
        tilt = archive.add(tilt);
    }
}
