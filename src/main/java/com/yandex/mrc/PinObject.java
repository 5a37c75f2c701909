/*
 * Pin record of creation time, point, object type and comment, with lazily filled Java caches over
 * a possible native peer. Unlike the buffer-based records, it serializes field by field: with a
 * peer, values come through the getters, otherwise from the fields, and whatever the archive
 * returns is stored back. The public constructor accepts nulls for every reference value and
 * caches all four values.
 */
package com.yandex.mrc;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class PinObject implements Serializable {

    public PinObject(
        long created,
        Point point,
        ObjectType type,
        String comment)
    {
        nativeObject = init(
            created,
            point,
            type,
            comment);
        this.created = created;
        created__is_initialized = true;
        this.point = point;
        point__is_initialized = true;
        this.type = type;
        type__is_initialized = true;
        this.comment = comment;
        comment__is_initialized = true;
    }

    /**
     * With a peer and an empty cache, the value is read from native code once under the lock on
     * this, and later calls return the cached value.
     */
    public long getCreated() {
        synchronized (this) {
            if (!created__is_initialized) {
                created = getCreated__Native();
                created__is_initialized = true;
            }
            return created;
        }
    }
    private boolean created__is_initialized = false;
    private long created;
    private native long getCreated__Native();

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

    public ObjectType getType() {
        synchronized (this) {
            if (!type__is_initialized) {
                type = getType__Native();
                type__is_initialized = true;
            }
            return type;
        }
    }
    private boolean type__is_initialized = false;
    private ObjectType type;
    private native ObjectType getType__Native();

    public String getComment() {
        synchronized (this) {
            if (!comment__is_initialized) {
                comment = getComment__Native();
                comment__is_initialized = true;
            }
            return comment;
        }
    }
    private boolean comment__is_initialized = false;
    private String comment;
    private native String getComment__Native();

    @Override
    public void serialize(Archive archive) {
        // Using the getters when a peer exists makes sure values not yet fetched are loaded before
        // they are archived.
        created = archive.add(nativeObject != null ? getCreated() : created);
        // The true flag goes with values the constructor allows to be null, whereas the sibling
        // records pass their required values with false.
        point = archive.add(nativeObject != null ? getPoint() : point, true, Point.class);
        type = archive.add(nativeObject != null ? getType() : type, true, ObjectType.class);
        comment = archive.add(nativeObject != null ? getComment() : comment, true);
        // All flags are set afterwards, so the getters return the archived values without calling
        // into the peer.
        created__is_initialized = point__is_initialized = type__is_initialized = comment__is_initialized = true;
    }

    private static native NativeObject loadNative(ByteBuffer inputByteBuffer);
    private native ByteBuffer saveNative();

    public static String getNativeName() {
        return "yandex::maps::mrc::PinObject";
    }

    private PinObject(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
    private NativeObject nativeObject;
    /**
     * Returns null, so a pin built with the public constructor has no peer and serialize reads its
     * fields directly.
     */
    private NativeObject init(
        long created,
        Point point,
        ObjectType type,
        String comment) { return null; }
    public PinObject() {}
}
