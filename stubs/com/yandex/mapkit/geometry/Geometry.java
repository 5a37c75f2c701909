// Stand-in for MapKit's geometry union; here it holds a point or a bounding box.
package com.yandex.mapkit.geometry;

public class Geometry {
    private final Point point;
    private final BoundingBox boundingBox;

    private Geometry(Point point, BoundingBox boundingBox) {
        this.point = point;
        this.boundingBox = boundingBox;
    }

    public static Geometry fromPoint(Point point) {
        return new Geometry(point, null);
    }

    public static Geometry fromBoundingBox(BoundingBox boundingBox) {
        return new Geometry(null, boundingBox);
    }

    public Point getPoint() {
        return point;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
