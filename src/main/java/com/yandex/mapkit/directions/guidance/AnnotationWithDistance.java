/*
 * Holds a maneuver annotation with its localized distance and polyline position, backed by a
 * native object. The public constructor rejects nulls, passes the values to native init and caches
 * them. An instance wrapping a native handle, or one filled by deserialization, fetches each value
 * from native on its first getter call and caches it under the object's lock. Serialization moves
 * the native object as a single byte buffer rather than field by field.
 */
package com.yandex.mapkit.directions.guidance;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.directions.driving.Annotation;
import com.yandex.mapkit.geometry.PolylinePosition;
import com.yandex.runtime.bindings.Serializable;

/**
 * Maneuver annotation with linear distance to maneuver and
 * PolylinePosition of maneuver location within a route.
 */
public class AnnotationWithDistance implements Serializable {
    /**
     * Each __is_initialized flag records whether its paired field already holds a value; while
     * false, the getter must ask native first. Keeping the flag apart from the value lets a null
     * result count as cached.
     */
    private boolean annotation__is_initialized = false;
    private Annotation annotation;

    private boolean distance__is_initialized = false;
    private LocalizedValue distance;

    private boolean position__is_initialized = false;
    private PolylinePosition position;
    /**
     * Handle to the native counterpart, which the __Native getters and saveNative read from.
     */
    private com.yandex.runtime.NativeObject nativeObject;

    @Override
    public void serialize(com.yandex.runtime.bindings.Archive archive) {
        // Reading replaces only nativeObject with one rebuilt from the archived bytes; the cached
        // flags are left as they were.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        } else {
            java.nio.ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    /**
     * All three values are required and checked before init, so a null never reaches native code;
     * caching them means the getters need no native call.
     */
    public AnnotationWithDistance(
        Annotation annotation,
        LocalizedValue distance,
        PolylinePosition position)
    {
        if (annotation == null) {
            throw new java.lang.IllegalArgumentException("Required field \"annotation\" cannot be null");
        }
        if (distance == null) {
            throw new java.lang.IllegalArgumentException("Required field \"distance\" cannot be null");
        }
        if (position == null) {
            throw new java.lang.IllegalArgumentException("Required field \"position\" cannot be null");
        }
        this.nativeObject = init(annotation, distance, position);
        this.annotation = annotation;
        this.annotation__is_initialized = true;
        this.distance = distance;
        this.distance__is_initialized = true;
        this.position = position;
        this.position__is_initialized = true;
    }

    /**
     * Wraps an existing native handle and leaves every flag false, so each getter loads its value
     * from native on first use.
     */
    private AnnotationWithDistance(com.yandex.runtime.NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public static String getNativeName() {
        return "yandex::maps::mapkit::directions::guidance::AnnotationWithDistance";
    }

    private native Annotation getAnnotation__Native();

    private native LocalizedValue getDistance__Native();

    private native PolylinePosition getPosition__Native();
    private native com.yandex.runtime.NativeObject init(
            Annotation annotation,
            LocalizedValue distance,
            PolylinePosition position);
    private static native com.yandex.runtime.NativeObject loadNative(java.nio.ByteBuffer buffer);

    private native java.nio.ByteBuffer saveNative();

    /**
     * Synchronized so that concurrent first calls cannot both fetch and write the cache; after the
     * first call, no native call is made.
     */
    public synchronized Annotation getAnnotation() {
        if (!annotation__is_initialized) {
            annotation = getAnnotation__Native();
            annotation__is_initialized = true;
        }
        return annotation;
    }
    public synchronized LocalizedValue getDistance() {
        if (!distance__is_initialized) {
            distance = getDistance__Native();
            distance__is_initialized = true;
        }
        return distance;
    }
    public synchronized PolylinePosition getPosition() {
        if (!position__is_initialized) {
            position = getPosition__Native();
            position__is_initialized = true;
        }
        return position;
    }

    /**
     * Empty instance for deserialization; serialize with a reader archive must run before any
     * getter so there is a native object to read from.
     */
    public AnnotationWithDistance() {
    }

}
