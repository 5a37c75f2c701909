/*
 * Location of an image: a required point plus an optional boxed heading and accuracy, cached in
 * Java fields over an optional native peer. Getters fill each cache from the peer once, under the
 * lock on this. Serialize archives the three values in order, through the getters when a peer
 * exists, and then marks all caches filled.
 */
package com.yandex.mrc;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class PinObjectImageLocation implements Serializable {

    public PinObjectImageLocation(
        Point point,
        Float heading,
        Float accuracy)
    {
        // Only point is checked, so heading and accuracy may be null.
        if (point == null) {
            throw new IllegalArgumentException("Required field \"point\" cannot be null");
        }
        nativeObject = init(
            point,
            heading,
            accuracy);
        this.point = point;
        point__is_initialized = true;
        this.heading = heading;
        heading__is_initialized = true;
        this.accuracy = accuracy;
        accuracy__is_initialized = true;
    }

    public Point getPoint() {
        synchronized (this) {
            if (!point__is_initialized) {
                point = getPoint__Native();
                point__is_initialized = true;
            }
            return point;
        }
    }
    private boolean point__is_initialized = false;
    private Point point;
    private native Point getPoint__Native();

    /**
     * A null heading from the peer is cached and returned like any value, since the flag rather
     * than the value records that it was loaded.
     */
    public Float getHeading() {
        synchronized (this) {
            if (!heading__is_initialized) {
                heading = getHeading__Native();
                heading__is_initialized = true;
            }
            return heading;
        }
    }
    private boolean heading__is_initialized = false;
    private Float heading;
    private native Float getHeading__Native();

    public Float getAccuracy() {
        synchronized (this) {
            if (!accuracy__is_initialized) {
                accuracy = getAccuracy__Native();
                accuracy__is_initialized = true;
            }
            return accuracy;
        }
    }
    private boolean accuracy__is_initialized = false;
    private Float accuracy;
    private native Float getAccuracy__Native();

    @Override
    public void serialize(Archive archive) {
        // Point is archived with false and heading and accuracy with true, the same split as the
        // constructor's null checks.
        point = archive.add(nativeObject != null ? getPoint() : point, false, Point.class);
        heading = archive.add(nativeObject != null ? getHeading() : heading, true);
        accuracy = archive.add(nativeObject != null ? getAccuracy() : accuracy, true);
        // All flags are set so that later getters return these archived values instead of asking
        // the peer.
        point__is_initialized = heading__is_initialized = accuracy__is_initialized = true;
    }

    private static native NativeObject loadNative(ByteBuffer inputByteBuffer);
    private native ByteBuffer saveNative();

    public static String getNativeName() {
        return "yandex::maps::mrc::PinObjectImageLocation";
    }

    private PinObjectImageLocation(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
    private NativeObject nativeObject;
    /**
     * Returns null, so the public constructor leaves the peer unset.
     */
    private NativeObject init(
        Point point,
        Float heading,
        Float accuracy) { return null; }
    public PinObjectImageLocation() {}
}
