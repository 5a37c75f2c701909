/*
 * Holds a task's id, localized distance and localized duration, backed by a native object. The
 * public constructor rejects null for any of the three, creates the native object and caches all
 * values. Instances built from a native object or read from an Archive instead fetch each value
 * from native code on its first getter call and cache it behind a per-field flag. serialize moves
 * the native state to and from an Archive as a byte buffer.
 */
package com.yandex.mrc;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class TaskData implements Serializable {

    /**
     * Null after the no-arg constructor until serialize reads an archive.
     */
    private NativeObject nativeObject;

    private String id;
    private boolean id__is_initialized = false;

    private LocalizedValue distance;
    private boolean distance__is_initialized = false;

    private LocalizedValue duration;
    private boolean duration__is_initialized = false;

    public static String getNativeName() {
        return "yandex::maps::mrc::TaskData";
    }

    /**
     * The flag, not a null check, records the fetch, and synchronized keeps the fetch and the flag
     * update together; getDuration and getId follow the same steps.
     */
    public synchronized LocalizedValue getDistance() {
        if (!distance__is_initialized) {
            distance = getDistance__Native();
            distance__is_initialized = true;
        }

        return distance;
    }
    private native LocalizedValue getDistance__Native();

    public synchronized LocalizedValue getDuration() {
        if (!duration__is_initialized) {
            duration = getDuration__Native();
            duration__is_initialized = true;
        }

        return duration;
    }
    private native LocalizedValue getDuration__Native();

    public synchronized String getId() {
        if (!id__is_initialized) {
            id = getId__Native();
            id__is_initialized = true;
        }

        return id;
    }
    private native String getId__Native();

    private static native NativeObject loadNative(
        final ByteBuffer buffer);

    private native ByteBuffer saveNative();

    public void serialize(Archive archive) {
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        }
        else {
            ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    public TaskData() {}

    public TaskData(final String id,
        final LocalizedValue distance,
        final LocalizedValue duration)
    {
        // All three fields are required, unlike the optional positions of TargetMetadata.
        if (id == null) {
            throw new IllegalArgumentException("Required field \"id\" cannot be null");
        }
        if (distance == null) {
            throw new IllegalArgumentException("Required field \"distance\" cannot be null");
        }
        if (duration == null) {
            throw new IllegalArgumentException("Required field \"duration\" cannot be null");
        }

        // Because every value is cached alongside init, getters on this instance never reach
        // native code.
        nativeObject = init(id, distance, duration);
        this.id = id;
        this.id__is_initialized = true;
        this.distance = distance;
        this.distance__is_initialized = true;
        this.duration = duration;
        this.duration__is_initialized = true;
    }
    private native NativeObject init(final String id,
        final LocalizedValue distance,
        final LocalizedValue duration);

    private TaskData(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
}
