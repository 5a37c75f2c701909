// Stand-in for MapKit's bounding box: a plain value of two corners.
package com.yandex.mapkit.geometry;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class BoundingBox implements Serializable {
    private Point southWest;
    private Point northEast;

    public BoundingBox(Point southWest, Point northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public BoundingBox() {
    }

    public Point getSouthWest() {
        return southWest;
    }

    public Point getNorthEast() {
        return northEast;
    }

    @Override
    public void serialize(Archive archive) {
        southWest = archive.add(southWest, false, Point.class);
        northEast = archive.add(northEast, false, Point.class);
    }
}
