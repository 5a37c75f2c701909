// Stand-in for MapKit's location fix: a plain value made from an Android fix.
package com.yandex.mapkit.location;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class Location implements Serializable {
    private Point position;
    private Double accuracy;
    private Double heading;
    private Double speed;
    private long absoluteTimestamp;

    /**
     * accuracy is in metres, heading in degrees clockwise from north, speed in metres per second,
     * the timestamp in milliseconds since the epoch. The optional ones may be null.
     */
    public Location(Point position, Double accuracy, Double heading, Double speed, long absoluteTimestamp) {
        if (position == null) {
            throw new IllegalArgumentException("Required field \"position\" cannot be null");
        }
        this.position = position;
        this.accuracy = accuracy;
        this.heading = heading;
        this.speed = speed;
        this.absoluteTimestamp = absoluteTimestamp;
    }

    public Location() {
    }

    public Point getPosition() {
        return position;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public Double getHeading() {
        return heading;
    }

    public Double getSpeed() {
        return speed;
    }

    public long getAbsoluteTimestamp() {
        return absoluteTimestamp;
    }

    @Override
    public void serialize(Archive archive) {
        position = archive.add(position, false, Point.class);
        accuracy = archive.add(accuracy, true);
        heading = archive.add(heading, true);
        speed = archive.add(speed, true);
        absoluteTimestamp = archive.add(absoluteTimestamp);
    }
}
