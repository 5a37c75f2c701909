/*
 * Bundles the annotation data shown for the current location: maneuver annotations with distances,
 * next road name, upcoming events, lane sign and direction sign. Like AnnotationWithDistance, it
 * is backed by a native object. The public constructor validates its arguments, hands them to
 * native init and caches them. Instances from a native handle or deserialization load each field
 * lazily through its synchronized getter. Serialization passes the native object's bytes whole.
 */
package com.yandex.mapkit.directions.guidance;

import com.yandex.mapkit.directions.driving.DirectionSign;
import com.yandex.mapkit.directions.driving.LaneSign;
import com.yandex.runtime.bindings.Serializable;

import java.util.List;

/**
 * Annotation data to display.
 */
public class DisplayedAnnotations implements Serializable {
    /**
     * Each flag marks its field as loaded. Because the road name and signs may legitimately be
     * null, the flag, not the field, decides whether native must be asked.
     */
    private boolean annotations__is_initialized = false;
    private List<AnnotationWithDistance> annotations;

    private boolean nextRoadName__is_initialized = false;
    private String nextRoadName;

    private boolean upcomingEvents__is_initialized = false;
    private List<UpcomingEvent> upcomingEvents;

    private boolean laneSign__is_initialized = false;
    private LaneSign laneSign;

    private boolean directionSign__is_initialized = false;
    private DirectionSign directionSign;
    /**
     * Native counterpart queried by every __Native getter and by saveNative.
     */
    private com.yandex.runtime.NativeObject nativeObject;

    @Override
    public void serialize(com.yandex.runtime.bindings.Archive archive) {
        // Reading swaps in a native object rebuilt from the buffer; writing stores that object's
        // serialized bytes.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        } else {
            java.nio.ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    /**
     * Only annotations and upcomingEvents are required. nextRoadName, laneSign and directionSign
     * may be null, and such nulls are cached as loaded values too. For example, new
     * DisplayedAnnotations(list, null, events, null, null) makes getNextRoadName return null
     * without any native call.
     */
    public DisplayedAnnotations(
        List<AnnotationWithDistance> annotations,
        String nextRoadName,
        List<UpcomingEvent> upcomingEvents,
        LaneSign laneSign,
        DirectionSign directionSign)
    {
        if (annotations == null) {
            throw new java.lang.IllegalArgumentException("Required field \"annotations\" cannot be null");
        }
        if (upcomingEvents == null) {
            throw new java.lang.IllegalArgumentException("Required field \"upcomingEvents\" cannot be null");
        }
        this.nativeObject = init(annotations, nextRoadName, upcomingEvents, laneSign, directionSign);
        this.annotations = annotations;
        this.annotations__is_initialized = true;
        this.nextRoadName = nextRoadName;
        this.nextRoadName__is_initialized = true;
        this.upcomingEvents = upcomingEvents;
        this.upcomingEvents__is_initialized = true;
        this.laneSign = laneSign;
        this.laneSign__is_initialized = true;
        this.directionSign = directionSign;
        this.directionSign__is_initialized = true;
    }

    /**
     * Leaves every flag false, so each of the five getters goes to native once on its first call.
     */
    private DisplayedAnnotations(com.yandex.runtime.NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public static String getNativeName() {
        return "yandex::maps::mapkit::directions::guidance::DisplayedAnnotations";
    }

    private native List<AnnotationWithDistance> getAnnotations__Native();

    private native DirectionSign getDirectionSign__Native();

    private native LaneSign getLaneSign__Native();

    private native String getNextRoadName__Native();

    private native List<UpcomingEvent> getUpcomingEvents__Native();

    private native com.yandex.runtime.NativeObject init(
            List<AnnotationWithDistance> annotations,
            String nextRoadName,
            List<UpcomingEvent> upcomingEvents,
            LaneSign laneSign,
            DirectionSign directionSign);
    private static native com.yandex.runtime.NativeObject loadNative(java.nio.ByteBuffer buffer);

    private native java.nio.ByteBuffer saveNative();

    /**
     * Synchronized so the check-then-fetch is atomic per instance; the returned list is whatever
     * was cached, not a fresh copy made here.
     */
    public synchronized List<AnnotationWithDistance> getAnnotations() {
        if (!annotations__is_initialized) {
            annotations = getAnnotations__Native();
            annotations__is_initialized = true;
        }
        return annotations;
    }
    public synchronized String getNextRoadName() {
        if (!nextRoadName__is_initialized) {
            nextRoadName = getNextRoadName__Native();
            nextRoadName__is_initialized = true;
        }
        return nextRoadName;
    }
    public synchronized List<UpcomingEvent> getUpcomingEvents() {
        if (!upcomingEvents__is_initialized) {
            upcomingEvents = getUpcomingEvents__Native();
            upcomingEvents__is_initialized = true;
        }
        return upcomingEvents;
    }
    public synchronized LaneSign getLaneSign() {
        if (!laneSign__is_initialized) {
            laneSign = getLaneSign__Native();
            laneSign__is_initialized = true;
        }
        return laneSign;
    }
    public synchronized DirectionSign getDirectionSign() {
        if (!directionSign__is_initialized) {
            directionSign = getDirectionSign__Native();
            directionSign__is_initialized = true;
        }
        return directionSign;
    }

    /**
     * Empty instance for deserialization; a reader-side serialize must supply the native object
     * before getters are used.
     */
    public DisplayedAnnotations() {
    }

}
