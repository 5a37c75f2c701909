/*
 * Serializable value holding a route summary and a relative weight, backed by a native object. The
 * public constructor checks the summary, builds the native object and caches both fields, so their
 * getters return them directly. An instance made by the no-argument constructor and then read from
 * an archive holds only its native object, so each getter fetches its field from native code on
 * its first call and caches it.
 */
package com.yandex.mapkit.directions.navigation_layer;

import com.yandex.mapkit.directions.driving.Summary;
import com.yandex.mapkit.directions.driving.Weight;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class RouteSummaryBalloon implements Serializable {

    public RouteSummaryBalloon() {}

    private RouteSummaryBalloon(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    private native NativeObject init(
        Summary summary,
        Weight relativeWeight);

    public RouteSummaryBalloon(
        Summary summary,
        Weight relativeWeight
    ) {
        // The summary is checked before the native init, so a null summary never reaches native
        // code; relativeWeight has no such check and may be null.
        if (summary == null) {
            throw new IllegalArgumentException("Required field \"summary\" cannot be null");
        }
        nativeObject = init(
            summary,
            relativeWeight);
        this.summary = summary;
        // Setting both flags here means the getters never call into native code for an instance
        // built this way.
        summary__is_initialized = true;
        this.relativeWeight = relativeWeight;
        relativeWeight__is_initialized = true;
    }

    private Summary summary;

    private boolean summary__is_initialized = false;

    private native Summary getSummary__Native();
    
    /**
     * Synchronized so the flag check, native fetch and flag update run as one step, even with
     * concurrent callers; the same holds for getRelativeWeight.
     */
    public synchronized Summary getSummary() {
        if (!summary__is_initialized) {
            summary = getSummary__Native();
            summary__is_initialized = true;
        }
        return summary;
    }

    private Weight relativeWeight;

    private boolean relativeWeight__is_initialized = false;

    private native Weight getRelativeWeight__Native();
    
    public synchronized Weight getRelativeWeight() {
        if (!relativeWeight__is_initialized) {
            relativeWeight = getRelativeWeight__Native();
            relativeWeight__is_initialized = true;
        }
        return relativeWeight;
    }

    private native ByteBuffer saveNative();

    private static native NativeObject loadNative(ByteBuffer data);

    @Override
    public void serialize(Archive archive) {
        // When reading, the buffer the archive returns for add(null) is turned back into a native
        // object; when writing, native code produces the bytes and they are added to the archive.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        } else {
            ByteBuffer.allocateDirect(10);
            ByteBuffer data = saveNative();
            archive.add(data);
        }
    }

    /**
     * Returns the fully qualified native type name this class binds to.
     */
    public static String getNativeName() {
        return "yandex::maps::mapkit::directions::navigation_layer::RouteSummaryBalloon";
    }

    private NativeObject nativeObject;
}
