/*
 * Holds one upcoming guidance event with its speed status and an annotating flag, and each
 * instance is backed by a native object. The public constructor stores all three values in Java
 * fields at once and marks them loaded. An instance made from a bare native handle or by
 * deserialization starts with nothing loaded, so each getter asks native code once and then keeps
 * the answer. serialize either rebuilds the native handle from the archive or writes out the bytes
 * that native code saves.
 */
package com.yandex.mapkit.directions.guidance;

import com.yandex.mapkit.directions.driving.Event;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class UpcomingEvent implements Serializable {

    private native NativeObject init(Event event,
            SpeedStatus speedStatus,
            boolean annotatingNow);
    private native Event getEvent__Native();
    private native SpeedStatus getSpeedStatus__Native();
    private native boolean getAnnotatingNow__Native();
    /**
     * A separate loaded flag is needed because false is a real answer here, so the field's value
     * alone cannot show whether native code was already asked.
     */
    public synchronized boolean getAnnotatingNow() {
        if (!annotatingNow__is_initialized) {
            annotatingNow = getAnnotatingNow__Native();
            annotatingNow__is_initialized = true;
        }

        return annotatingNow;
    }
    private boolean annotatingNow;
    private boolean annotatingNow__is_initialized;
    /**
     * Because the flag is set after the first native call, a null event from native code is kept
     * as well and is not fetched again.
     */
    public synchronized Event getEvent() {
        if (!event__is_initialized) {
            event = getEvent__Native();
            event__is_initialized = true;
        }

        return event;
    }
    private Event event;
    private boolean event__is_initialized;
    public synchronized SpeedStatus getSpeedStatus() {
        if (!speedStatus__is_initialized) {
            speedStatus = getSpeedStatus__Native();
            speedStatus__is_initialized = true;
        }

        return speedStatus;
    }
    private SpeedStatus speedStatus;
    private boolean speedStatus__is_initialized;

    private static native NativeObject loadNative(ByteBuffer buffer);

    private native ByteBuffer saveNative();

    @Override
    public void serialize(Archive archive) {
        // When reading, add is given null and the buffer it returns goes to loadNative, which
        // replaces nativeObject. When writing, the bytes from saveNative are added to the archive.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        }
        else {
            final ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    public UpcomingEvent() {
    }

    /**
     * The event is checked before the native object is created, while speedStatus may be null.
     * After this constructor every loaded flag is true, so the getters never call native code.
     */
    public UpcomingEvent(Event event,
            SpeedStatus speedStatus,
            boolean annotatingNow)
    {
        if (event == null) {
            throw new IllegalArgumentException("Required field \"event\" cannot be null");
        }
        nativeObject = init(event,
                speedStatus,
                annotatingNow);
        this.event = event;
        event__is_initialized = true;
        this.speedStatus = speedStatus;
        speedStatus__is_initialized = true;
        this.annotatingNow = annotatingNow;
        annotatingNow__is_initialized = true;

    }
    private NativeObject nativeObject;

    /**
     * Only the handle is stored and every loaded flag stays false, so each getter fetches its
     * value from native code on its first call.
     */
    private UpcomingEvent(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    public static String getNativeName() {
        return "yandex::maps::mapkit::directions::guidance::UpcomingEvent";
    }
}
