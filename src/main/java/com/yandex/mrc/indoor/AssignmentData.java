/*
 * Pairs a Task with AssignmentRawData as a Java view over a native object. The full constructor
 * checks both for null, creates the native object through init and caches both values. An object
 * made from a NativeObject caches nothing, so each synchronized getter reads its field from native
 * code on its first call and keeps it. serialize moves the native state through an archive as a
 * byte buffer.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mrc.AssignmentRawData;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

/**
 * The assignment with appropriated task informarion
 */
public class AssignmentData implements Serializable {
    /**
     * Task
     */
    @NonNull
    private Task task;

    @NonNull
    private AssignmentRawData assignmentRawData;

    public AssignmentData() {
    }

    public AssignmentData(@NonNull Task task, @NonNull AssignmentRawData assignmentRawData) {
        if (task == null) {
            throw new IllegalArgumentException("Required field \"task\" cannot be null");
        }
        if (assignmentRawData == null) {
            throw new IllegalArgumentException("Required field \"assignmentRawData\" cannot be null");
        }
        // init receives both values first, and caching them afterwards means a constructor-built
        // object never calls a __Native getter.
        nativeObject = init(task, assignmentRawData);
        this.task = task;
        task__is_initialized = true;
        this.assignmentRawData = assignmentRawData;
        assignmentRawData__is_initialized = true;
    }

    /**
     * Assignment raw data
     */
    @NonNull
    public synchronized AssignmentRawData getAssignmentRawData() {
        // Synchronized together with the flag test, so concurrent first calls read from native
        // code at most once.
        if (!assignmentRawData__is_initialized) {
            assignmentRawData = getAssignmentRawData__Native();
            assignmentRawData__is_initialized = true;
        }
        return assignmentRawData;
    }

    @NonNull
    private native AssignmentRawData getAssignmentRawData__Native();

    @NonNull
    public synchronized Task getTask() {
        if (!task__is_initialized) {
            task = getTask__Native();
            task__is_initialized = true;
        }
        return task;
    }

    @NonNull
    private native Task getTask__Native();

    public static final String getNativeName() {
        return "yandex::maps::mrc::indoor::AssignmentData";
    }

    @Override
    public void serialize(@NonNull final Archive archive) {
        if (archive.isReader()) {
            // Reading rebuilds nativeObject with loadNative from the archived buffer, and writing
            // adds the buffer that saveNative returns.
            nativeObject = loadNative(archive.add(null));
        } else {
            ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    @SuppressWarnings("unused")
    private AssignmentData(@NonNull NativeObject nativeObject) {
        // Both flags start false, so each getter fetches its value from native code on its first
        // call.
        this.nativeObject = nativeObject;
    }

    /**
     * Null after the no-argument constructor; set by init, the NativeObject constructor or
     * serialize on read.
     */
    private NativeObject nativeObject;

    private boolean task__is_initialized = false;

    private boolean assignmentRawData__is_initialized = false;

    @NonNull
    private native NativeObject init(
        @NonNull Task task,
        @NonNull AssignmentRawData assignmentRawData);

    @Nullable
    private static native NativeObject loadNative(@NonNull ByteBuffer buffer);
    @NonNull
    private native ByteBuffer saveNative();
}
