/*
 * Describes a mapping task as a Java view over a native object: its id, name, bounding box,
 * geometry list, distance and estimated duration. The full constructor rejects any null argument,
 * creates the native object through init and caches every field. A Task made from a NativeObject
 * caches nothing, so each synchronized getter reads its field from native code on its first call
 * and keeps it. serialize carries the state through an archive as a native byte buffer.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Automatic mapping map task
 */
public class Task implements Serializable {
    /**
     * Id
     */
    @NonNull
    private String id;

    /**
     * Name
     */
    @NonNull
    private String name;

    /**
     * Bounding box
     */
    @NonNull
    private BoundingBox bbox;

    /**
     * List of geometry
     */
    @NonNull
    private List<Geometry> geometry;

    /**
     * Total distance
     */
    @NonNull
    private LocalizedValue distance;

    /**
     * Approximate time to complete task
     */
    @NonNull
    private LocalizedValue duration;

    public Task() {
    }

    /**
     * Each of the six arguments is checked in parameter order before init, so a null throws
     * IllegalArgumentException naming the first null field, and no native object is made.
     */
    public Task(@NonNull String id, @NonNull String name, @NonNull BoundingBox bbox, @NonNull List<Geometry> geometry, @NonNull LocalizedValue distance, @NonNull LocalizedValue duration) {
        if (id == null) {
            throw new IllegalArgumentException("Required field \"id\" cannot be null");
        }
        if (name == null) {
            throw new IllegalArgumentException("Required field \"name\" cannot be null");
        }
        if (bbox == null) {
            throw new IllegalArgumentException("Required field \"bbox\" cannot be null");
        }
        if (geometry == null) {
            throw new IllegalArgumentException("Required field \"geometry\" cannot be null");
        }
        if (distance == null) {
            throw new IllegalArgumentException("Required field \"distance\" cannot be null");
        }
        if (duration == null) {
            throw new IllegalArgumentException("Required field \"duration\" cannot be null");
        }
        // init receives the values first, and caching them afterwards means a constructor-built
        // Task never calls a __Native getter.
        nativeObject = init(id, name, bbox, geometry, distance, duration);
        this.id = id;
        id__is_initialized = true;
        this.name = name;
        name__is_initialized = true;
        this.bbox = bbox;
        bbox__is_initialized = true;
        this.geometry = geometry;
        geometry__is_initialized = true;
        this.distance = distance;
        distance__is_initialized = true;
        this.duration = duration;
        duration__is_initialized = true;
    }

    /**
     * Bounding box
     */
    @NonNull
    public synchronized BoundingBox getBbox() {
        // Synchronized together with the flag test, so concurrent first calls read bbox from
        // native code at most once.
        if (!bbox__is_initialized) {
            bbox = getBbox__Native();
            bbox__is_initialized = true;
        }
        return bbox;
    }

    @NonNull
    private native BoundingBox getBbox__Native();

    /**
     * Total distance
     */
    @NonNull
    public synchronized LocalizedValue getDistance() {
        // All six fields are non-null, yet a flag still marks the fetch; the flag, not the value,
        // decides whether native code is consulted.
        if (!distance__is_initialized) {
            distance = getDistance__Native();
            distance__is_initialized = true;
        }
        return distance;
    }

    @NonNull
    private native LocalizedValue getDistance__Native();

    /**
     * Approximate time to complete task
     */
    @NonNull
    public synchronized LocalizedValue getDuration() {
        if (!duration__is_initialized) {
            duration = getDuration__Native();
            duration__is_initialized = true;
        }
        return duration;
    }

    @NonNull
    private native LocalizedValue getDuration__Native();

    /**
     * List of geometry
     */
    @NonNull
    public synchronized List<Geometry> getGeometry() {
        // Returns the cached list reference itself, so all callers share one list after the first
        // call.
        if (!geometry__is_initialized) {
            geometry = getGeometry__Native();
            geometry__is_initialized = true;
        }
        return geometry;
    }

    @NonNull
    private native List<Geometry> getGeometry__Native();

    /**
     * Id
     */
    @NonNull
    public synchronized String getId() {
        if (!id__is_initialized) {
            id = getId__Native();
            id__is_initialized = true;
        }
        return id;
    }

    @NonNull
    private native String getId__Native();

    /**
     * Name
     */
    @NonNull
    public synchronized String getName() {
        if (!name__is_initialized) {
            name = getName__Native();
            name__is_initialized = true;
        }
        return name;
    }

    @NonNull
    private native String getName__Native();

    public static final String getNativeName() {
        return "yandex::maps::mrc::indoor::Task";
    }

    @Override
    public void serialize(@NonNull final Archive archive) {
        // On read, the archive supplies the buffer and loadNative rebuilds nativeObject from it;
        // on write, the buffer from saveNative is added.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        } else {
            ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    @SuppressWarnings("unused")
    private Task(@NonNull NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    /**
     * Null after the no-argument constructor; set by init, the NativeObject constructor or
     * serialize on read.
     */
    private NativeObject nativeObject;

    /**
     * There is one flag per field, true once the field holds its value; only the full constructor
     * sets them all at once.
     */
    private boolean id__is_initialized = false;

    private boolean name__is_initialized = false;

    private boolean bbox__is_initialized = false;

    private boolean geometry__is_initialized = false;

    private boolean distance__is_initialized = false;

    private boolean duration__is_initialized = false;

    /**
     * Builds the native Task from all six required values.
     */
    @NonNull
    private native NativeObject init(
        @NonNull String id,
        @NonNull String name,
        @NonNull BoundingBox bbox,
        @NonNull List<Geometry> geometry,
        @NonNull LocalizedValue distance,
        @NonNull LocalizedValue duration);

    /**
     * Static, so it rebuilds a native object from a buffer without needing an existing one; its
     * annotation allows a null result.
     */
    @Nullable
    private static native NativeObject loadNative(@NonNull ByteBuffer buffer);
    @NonNull
    private native ByteBuffer saveNative();
}
