/*
 * Holds one indoor path as a Java view over a native object: its ids, an optional duration,
 * distance, status, rejection reason and description, plus its bounding box and geometry. The full
 * constructor rejects nulls in the four required fields, builds the native object with all nine
 * values through init and marks every field cached. An object built from a NativeObject starts
 * with no cache, so each getter reads its field from native code once and keeps it. serialize
 * converts the native object to or from an archived byte buffer.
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
 * The path is a route through the levels of a building
 */
public class IndoorPathData implements Serializable {
    /**
     * Path's identifier
     */
    @NonNull
    private String id;

    /**
     * Identifier of level where path starts
     */
    @NonNull
    private String levelId;

    /**
     * The expected duration of the path
     */
    @Nullable
    private LocalizedValue duration;

    /**
     * The expected distance of the path
     */
    @Nullable
    private LocalizedValue distance;

    /**
     * The status of the path
     */
    @Nullable
    private IndoorPathStatus status;

    /**
     * The reason why the path is rejected
     */
    @Nullable
    private String reason;

    /**
     * Description specifying execution requirements
     */
    @Nullable
    private String description;

    /**
     * The path bounding box
     */
    @NonNull
    private BoundingBox bbox;

    /**
     * The geometry of the path
     */
    @NonNull
    private List<Geometry> geometry;

    public IndoorPathData() {
    }

    /**
     * Only id, levelId, bbox and geometry are checked; the five nullable values go to init and the
     * cache as given, null included.
     */
    public IndoorPathData(@NonNull String id, @NonNull String levelId, @Nullable LocalizedValue duration, @Nullable LocalizedValue distance, @Nullable IndoorPathStatus status, @Nullable String reason, @Nullable String description, @NonNull BoundingBox bbox, @NonNull List<Geometry> geometry) {
        // The checks run before init, so a null required argument throws IllegalArgumentException
        // naming the first one in parameter order, and no native object is created.
        if (id == null) {
            throw new IllegalArgumentException("Required field \"id\" cannot be null");
        }
        if (levelId == null) {
            throw new IllegalArgumentException("Required field \"levelId\" cannot be null");
        }
        if (bbox == null) {
            throw new IllegalArgumentException("Required field \"bbox\" cannot be null");
        }
        if (geometry == null) {
            throw new IllegalArgumentException("Required field \"geometry\" cannot be null");
        }
        // The native side gets every value, and the assignments below copy them into Java fields
        // so later getter calls skip native code.
        nativeObject = init(id, levelId, duration, distance, status, reason, description, bbox, geometry);
        this.id = id;
        id__is_initialized = true;
        this.levelId = levelId;
        levelId__is_initialized = true;
        this.duration = duration;
        duration__is_initialized = true;
        this.distance = distance;
        distance__is_initialized = true;
        this.status = status;
        status__is_initialized = true;
        this.reason = reason;
        reason__is_initialized = true;
        this.description = description;
        description__is_initialized = true;
        this.bbox = bbox;
        bbox__is_initialized = true;
        this.geometry = geometry;
        geometry__is_initialized = true;
    }

    /**
     * Bounding box of the path
     */
    @NonNull
    public synchronized BoundingBox getBbox() {
        // Getters are synchronized, so two first calls on different threads cannot both read from
        // native code and race on the field and its flag.
        if (!bbox__is_initialized) {
            bbox = getBbox__Native();
            bbox__is_initialized = true;
        }
        return bbox;
    }

    @NonNull
    private native BoundingBox getBbox__Native();

    /**
     * Description of the path
     */
    @Nullable
    public synchronized String getDescription() {
        // A null description is a legal cached value, so a separate flag rather than a null test
        // records the fetch, and a null from native code is kept and not fetched again.
        if (!description__is_initialized) {
            description = getDescription__Native();
            description__is_initialized = true;
        }
        return description;
    }

    @Nullable
    private native String getDescription__Native();

    /**
     * Path distance
     */
    @Nullable
    public synchronized LocalizedValue getDistance() {
        // Distance is cached apart from duration, so reading one does not fetch the other.
        if (!distance__is_initialized) {
            distance = getDistance__Native();
            distance__is_initialized = true;
        }
        return distance;
    }

    @Nullable
    private native LocalizedValue getDistance__Native();

    /**
     * Path duration
     */
    @Nullable
    public synchronized LocalizedValue getDuration() {
        if (!duration__is_initialized) {
            duration = getDuration__Native();
            duration__is_initialized = true;
        }
        return duration;
    }

    @Nullable
    private native LocalizedValue getDuration__Native();

    /**
     * Path geometry
     */
    @NonNull
    public synchronized List<Geometry> getGeometry() {
        // The returned list is the cached field itself, so every caller after the first shares the
        // same list instance.
        if (!geometry__is_initialized) {
            geometry = getGeometry__Native();
            geometry__is_initialized = true;
        }
        return geometry;
    }

    @NonNull
    private native List<Geometry> getGeometry__Native();

    /**
     * Identifier of the path
     */
    @NonNull
    public synchronized String getId() {
        // For objects built from a NativeObject, the first call costs one native read; later calls
        // only test the flag under the object's lock.
        if (!id__is_initialized) {
            id = getId__Native();
            id__is_initialized = true;
        }
        return id;
    }

    @NonNull
    private native String getId__Native();

    /**
     * Identifier of the level where the path originated
     */
    @NonNull
    public synchronized String getLevelId() {
        if (!levelId__is_initialized) {
            levelId = getLevelId__Native();
            levelId__is_initialized = true;
        }
        return levelId;
    }

    @NonNull
    private native String getLevelId__Native();

    /**
     * The reason why the path was rejected
     */
    @Nullable
    public synchronized String getReason() {
        // As with description, a null reason is cached once read, so the native getter runs at
        // most once per object.
        if (!reason__is_initialized) {
            reason = getReason__Native();
            reason__is_initialized = true;
        }
        return reason;
    }

    @Nullable
    private native String getReason__Native();

    /**
     * Path status
     */
    @Nullable
    public synchronized IndoorPathStatus getStatus() {
        if (!status__is_initialized) {
            status = getStatus__Native();
            status__is_initialized = true;
        }
        return status;
    }

    @Nullable
    private native IndoorPathStatus getStatus__Native();

    public static final String getNativeName() {
        return "yandex::maps::mrc::indoor::IndoorPathData";
    }

    @Override
    public void serialize(@NonNull final Archive archive) {
        // Reading takes the buffer from the archive and swaps in a new native object built by
        // loadNative; writing adds the buffer that saveNative returns.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        } else {
            ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    /**
     * Every flag starts false, so each field comes from native code on its first getter call.
     */
    @SuppressWarnings("unused")
    private IndoorPathData(@NonNull NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    /**
     * Null after the no-argument constructor; set by init, the NativeObject constructor or
     * serialize on read.
     */
    private NativeObject nativeObject;

    /**
     * There is one flag per field, and true means the field holds its final value, set by the full
     * constructor or by the getter's first native read.
     */
    private boolean id__is_initialized = false;

    private boolean levelId__is_initialized = false;

    private boolean duration__is_initialized = false;

    private boolean distance__is_initialized = false;

    private boolean status__is_initialized = false;

    private boolean reason__is_initialized = false;

    private boolean description__is_initialized = false;

    private boolean bbox__is_initialized = false;

    private boolean geometry__is_initialized = false;

    /**
     * Creates the native object from all nine values; the nullable ones may be passed as null.
     */
    @NonNull
    private native NativeObject init(
        @NonNull String id,
        @NonNull String levelId,
        @Nullable LocalizedValue duration,
        @Nullable LocalizedValue distance,
        @Nullable IndoorPathStatus status,
        @Nullable String reason,
        @Nullable String description,
        @NonNull BoundingBox bbox,
        @NonNull List<Geometry> geometry);

    /**
     * Static, so it runs without an existing native object; declared nullable.
     */
    @Nullable
    private static native NativeObject loadNative(@NonNull ByteBuffer buffer);
    @NonNull
    private native ByteBuffer saveNative();
}
