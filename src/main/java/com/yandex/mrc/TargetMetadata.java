/*
 * Holds a target's one-way flag, passing direction, traffic side and two positions that may be
 * null, all backed by a native object. The public constructor checks the required fields, creates
 * the native object through init and caches every value at once. Instances made from a native
 * object, or made by the no-arg constructor and then filled by serialize, start with nothing
 * cached. Each getter asks native code on its first call and keeps the answer behind a per-field
 * flag. serialize reads or writes that native object through an Archive as a byte buffer.
 */
package com.yandex.mrc;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class TargetMetadata implements Serializable {

    /**
     * Null after the no-arg constructor until serialize reads an archive.
     */
    private NativeObject nativeObject;

    /**
     * The flag, not the value, records that a fetch has happened, since false and null are valid
     * answers.
     */
    private boolean oneway;
    private boolean oneway__is_initialized = false;

    private Direction passingDirection;
    private boolean passingDirection__is_initialized = false;

    private Traffic traffic;
    private boolean traffic__is_initialized = false;

    private Integer forwardPos;
    private boolean forwardPos__is_initialized = false;

    private Integer backwardPos;
    private boolean backwardPos__is_initialized = false;

    public static String getNativeName() {
        return "yandex::maps::mrc::TargetMetadata";
    }

    /**
     * Synchronized so the native fetch and the flag update happen together; the other four getters
     * repeat this pattern.
     */
    public synchronized Integer getBackwardPos() {
        if (!backwardPos__is_initialized) {
            backwardPos = getBackwardPos__Native();
            backwardPos__is_initialized = true;
        }

        return backwardPos;
    }
    private native Integer getBackwardPos__Native();

    public synchronized Integer getForwardPos() {
        if (!forwardPos__is_initialized) {
            forwardPos = getForwardPos__Native();
            forwardPos__is_initialized = true;
        }

        return forwardPos;
    }
    private native Integer getForwardPos__Native();

    public synchronized boolean getOneway() {
        if (!oneway__is_initialized) {
            oneway = getOneway__Native();
            oneway__is_initialized = true;
        }

        return oneway;
    }
    private native boolean getOneway__Native();

    public synchronized Direction getPassingDirection() {
        if (!passingDirection__is_initialized) {
            passingDirection = getPassingDirection__Native();
            passingDirection__is_initialized = true;
        }

        return passingDirection;
    }
    private native Direction getPassingDirection__Native();

    public synchronized Traffic getTraffic() {
        if (!traffic__is_initialized) {
            traffic = getTraffic__Native();
            traffic__is_initialized = true;
        }

        return traffic;
    }
    private native Traffic getTraffic__Native();

    private static native NativeObject loadNative(
        final ByteBuffer buffer);

    private native ByteBuffer saveNative();

    /**
     * When reading, the buffer returned by archive.add(null) becomes a new native object; when
     * writing, the buffer from saveNative is added.
     */
    public void serialize(Archive archive) {
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        }
        else {
            ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    public TargetMetadata() {}

    public TargetMetadata(final boolean oneway,
        final Direction passingDirection,
        final Traffic traffic,
        final Integer forwardPos,
        final Integer backwardPos)
    {
        // forwardPos and backwardPos are not checked and may be null.
        if (passingDirection == null) {
            throw new IllegalArgumentException("Required field \"passingDirection\" cannot be null");
        }
        if (traffic == null) {
            throw new IllegalArgumentException("Required field \"traffic\" cannot be null");
        }

        // Every flag is set here, so getters on this instance never call native code.
        nativeObject = init(oneway, passingDirection, traffic, forwardPos, backwardPos);
        this.oneway = oneway;
        this.oneway__is_initialized = true;
        this.passingDirection = passingDirection;
        this.passingDirection__is_initialized = true;
        this.traffic = traffic;
        this.traffic__is_initialized = true;
        this.forwardPos = forwardPos;
        this.forwardPos__is_initialized = true;
        this.backwardPos = backwardPos;
        this.backwardPos__is_initialized = true;
    }
    private native NativeObject init(final boolean oneway,
        final Direction passingDirection,
        final Traffic traffic,
        final Integer forwardPos,
        final Integer backwardPos);

    /**
     * Nothing is cached, so every getter goes to native code on first use.
     */
    private TargetMetadata(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
}
