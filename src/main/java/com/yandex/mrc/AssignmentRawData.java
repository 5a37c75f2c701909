/*
 * Assignment record whose values live in a native peer, with a Java-side cache in front of it. The
 * public constructor checks the required values, builds the peer through init and fills every
 * cache, so its getters never reach native code. Instances that wrap an existing peer or are read
 * from an archive start with empty caches, and each getter fetches its value once on first call.
 * Serialization hands the whole record to the native side as a byte buffer.
 */
package com.yandex.mrc;

import com.yandex.mapkit.Time;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

public class AssignmentRawData implements Serializable {

    public AssignmentRawData(
        String id,
        AssignmentStatus status,
        Time acquired,
        Time deadline,
        Time completed)
    {
        // id, status and acquired must be non-null, while deadline and completed are passed
        // through even when null.
        if (id == null) {
            throw new IllegalArgumentException("Required field \"id\" cannot be null");
        }
        if (status == null) {
            throw new IllegalArgumentException("Required field \"status\" cannot be null");
        }
        if (acquired == null) {
            throw new IllegalArgumentException("Required field \"acquired\" cannot be null");
        }
        // The peer receives the same values that are cached below, so both sides agree from the
        // start.
        nativeObject = init(
            id,
            status,
            acquired,
            deadline,
            completed);
        this.id = id;
        id__is_initialized = true;
        this.status = status;
        status__is_initialized = true;
        this.acquired = acquired;
        acquired__is_initialized = true;
        this.deadline = deadline;
        deadline__is_initialized = true;
        this.completed = completed;
        completed__is_initialized = true;
    }

    /**
     * The check and the fill run under the lock on this, so two threads cannot both fetch from
     * native code. A null result is cached like any other value, because the flag and not the
     * value marks it as loaded.
     */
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

    public AssignmentStatus getStatus() {
        synchronized (this) {
            if (!status__is_initialized) {
                status = getStatus__Native();
                status__is_initialized = true;
            }
            return status;
        }
    }
    private boolean status__is_initialized = false;
    private AssignmentStatus status;
    private native AssignmentStatus getStatus__Native();

    public Time getAcquired() {
        synchronized (this) {
            if (!acquired__is_initialized) {
                acquired = getAcquired__Native();
                acquired__is_initialized = true;
            }
            return acquired;
        }
    }
    private boolean acquired__is_initialized = false;
    private Time acquired;
    private native Time getAcquired__Native();

    public Time getDeadline() {
        synchronized (this) {
            if (!deadline__is_initialized) {
                deadline = getDeadline__Native();
                deadline__is_initialized = true;
            }
            return deadline;
        }
    }
    private boolean deadline__is_initialized = false;
    private Time deadline;
    private native Time getDeadline__Native();

    public Time getCompleted() {
        synchronized (this) {
            if (!completed__is_initialized) {
                completed = getCompleted__Native();
                completed__is_initialized = true;
            }
            return completed;
        }
    }
    private boolean completed__is_initialized = false;
    private Time completed;
    private native Time getCompleted__Native();

    @Override
    public void serialize(Archive archive) {
        // Only the native peer takes part: reading swaps in a peer decoded from the archive's
        // buffer, writing adds the buffer the peer encodes, and the Java fields and flags stay as
        // they are.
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
        return "yandex::maps::mrc::AssignmentRawData";
    }

    /**
     * Wraps an existing peer with all caches empty, so each getter loads its value on first use.
     */
    private AssignmentRawData(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
    private NativeObject nativeObject;
    private native NativeObject init(
        String id,
        AssignmentStatus status,
        Time acquired,
        Time deadline,
        Time completed);
    /**
     * Leaves the peer null until serialize reads one from an archive.
     */
    public AssignmentRawData() {}
}
