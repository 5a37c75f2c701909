/*
 * Image record of an id, a creation time, image bytes and a location, cached in Java fields with
 * an optional native peer behind them. The public constructor rejects a null id, image or location
 * and caches all four values. Getters on an instance that wraps a peer load each value from native
 * code once. Serialize archives the four values in order, pulling them through the getters when a
 * peer exists, and then marks every cache filled.
 */
package com.yandex.mrc;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class PinObjectImage implements Serializable {

    public PinObjectImage(
        String id,
        long created,
        byte[] image,
        PinObjectImageLocation location)
    {
        // Only created, a primitive, escapes the null checks, because id, image and location are
        // all required.
        if (id == null) {
            throw new IllegalArgumentException("Required field \"id\" cannot be null");
        }
        if (image == null) {
            throw new IllegalArgumentException("Required field \"image\" cannot be null");
        }
        if (location == null) {
            throw new IllegalArgumentException("Required field \"location\" cannot be null");
        }
        nativeObject = init(
            id,
            created,
            image,
            location);
        this.id = id;
        id__is_initialized = true;
        this.created = created;
        created__is_initialized = true;
        this.image = image;
        image__is_initialized = true;
        this.location = location;
        location__is_initialized = true;
    }

    public String getId() {
        synchronized (this) {
            if (!id__is_initialized) {
                id = getId__Native();
                id__is_initialized = true;
            }
            return id;
        }
    }
    private boolean id__is_initialized = false;
    private String id;
    private native String getId__Native();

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

    /**
     * Returns the cached array itself rather than a copy, so writes to it change what later
     * callers see.
     */
    public byte[] getImage() {
        synchronized (this) {
            if (!image__is_initialized) {
                image = getImage__Native();
                image__is_initialized = true;
            }
            return image;
        }
    }
    private boolean image__is_initialized = false;
    private byte[] image;
    private native byte[] getImage__Native();

    public PinObjectImageLocation getLocation() {
        synchronized (this) {
            if (!location__is_initialized) {
                location = getLocation__Native();
                location__is_initialized = true;
            }
            return location;
        }
    }
    private boolean location__is_initialized = false;
    private PinObjectImageLocation location;
    private native PinObjectImageLocation getLocation__Native();

    @Override
    public void serialize(Archive archive) {
        // The false flag on id, image and location matches their being required by the
        // constructor, while created, a long, takes no such flag.
        id = archive.add(nativeObject != null ? getId() : id, false);
        created = archive.add(nativeObject != null ? getCreated() : created);
        image = archive.add(nativeObject != null ? getImage() : image, false);
        location = archive.add(nativeObject != null ? getLocation() : location, false, PinObjectImageLocation.class);
        // Setting every flag after archiving means the values from a reading archive are served by
        // the getters without any native call.
        id__is_initialized = created__is_initialized = image__is_initialized = location__is_initialized = true;
    }

    private static native NativeObject loadNative(ByteBuffer inputByteBuffer);
    private native ByteBuffer saveNative();

    public static String getNativeName() {
        return "yandex::maps::mrc::PinObjectImage";
    }

    /**
     * Wraps a peer with empty caches, which serialize then fills by reading through the getters.
     */
    private PinObjectImage(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
    private NativeObject nativeObject;
    /**
     * Returns null, so objects built with the public constructor never get a native peer.
     */
    private NativeObject init(
        String id,
        long created,
        byte[] image,
        PinObjectImageLocation location) { return null; }
    public PinObjectImage() {}
}
