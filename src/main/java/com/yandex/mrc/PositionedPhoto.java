/*
 * Photo record of a key, image bytes and a location, held as Java caches in front of a native
 * peer. The public constructor requires all three values and caches them, and instances that wrap
 * a peer load each value once on first get. Serialization moves the whole record to or from the
 * native side as a byte buffer.
 */
package com.yandex.mrc;

import com.yandex.mapkit.location.Location;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class PositionedPhoto implements Serializable {

    public PositionedPhoto(
        String key,
        byte[] image,
        Location location)
    {
        // key, image and location are all required, and any null fails before init runs.
        if (key == null) {
            throw new IllegalArgumentException("Required field \"key\" cannot be null");
        }
        if (image == null) {
            throw new IllegalArgumentException("Required field \"image\" cannot be null");
        }
        if (location == null) {
            throw new IllegalArgumentException("Required field \"location\" cannot be null");
        }
        nativeObject = init(
            key,
            image,
            location);
        this.key = key;
        key__is_initialized = true;
        this.image = image;
        image__is_initialized = true;
        this.location = location;
        location__is_initialized = true;
    }

    public String getKey() {
        synchronized (this) {
            if (!key__is_initialized) {
                key = getKey__Native();
                key__is_initialized = true;
            }
            return key;
        }
    }
    private boolean key__is_initialized = false;
    private String key;
    private native String getKey__Native();

    /**
     * Once cached, the same array is returned on every call, so callers share it.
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

    public Location getLocation() {
        synchronized (this) {
            if (!location__is_initialized) {
                location = getLocation__Native();
                location__is_initialized = true;
            }
            return location;
        }
    }
    private boolean location__is_initialized = false;
    private Location location;
    private native Location getLocation__Native();

    @Override
    public void serialize(Archive archive) {
        // Reading installs a peer decoded from the archive's buffer, and writing adds the peer's
        // encoded bytes. In both cases the Java caches and flags are left unchanged.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add((ByteBuffer)null));
        }
        else {
            ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    private static native NativeObject loadNative(ByteBuffer inputByteBuffer);
    private native ByteBuffer saveNative();

    public static String getNativeName() {
        return "yandex::maps::mrc::PositionedPhoto";
    }

    private PositionedPhoto(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
    private NativeObject nativeObject;
    /**
     * Returns null, so the public constructor leaves nativeObject null and the values are held
     * only in the Java fields.
     */
    private NativeObject init(
        String key,
        byte[] image,
        Location location) { return null; }
    /**
     * Has no peer until serialize reads one from an archive.
     */
    public PositionedPhoto() {}
}
