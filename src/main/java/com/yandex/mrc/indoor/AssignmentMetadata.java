/*
 * Binds TaskData and raw assignment data to a native object. The full constructor checks both for
 * null, creates the native object with init and caches both values. The NativeObject constructor
 * caches nothing, so getAssignment and getTask each read from native code on their first call and
 * keep the result. serialize exchanges the native state with an archive as a byte buffer.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mrc.TaskData;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;

/**
 * The metadata of the assignment, differs to AssignmentData
 */
public class AssignmentMetadata implements Serializable {
    /**
     * Task
     */
    @NonNull
    private TaskData task;

    /**
     * Assignment raw data
     */
    @NonNull
    private com.yandex.mrc.AssignmentRawData assignment;

    public AssignmentMetadata() {
    }

    /**
     * Both checks run before init, with task checked first, so a null argument throws and no
     * native object is made.
     */
    public AssignmentMetadata(@NonNull TaskData task, @NonNull com.yandex.mrc.AssignmentRawData assignment) {
        if (task == null) {
            throw new IllegalArgumentException("Required field \"task\" cannot be null");
        }
        if (assignment == null) {
            throw new IllegalArgumentException("Required field \"assignment\" cannot be null");
        }
        nativeObject = init(task, assignment);
        this.task = task;
        task__is_initialized = true;
        this.assignment = assignment;
        assignment__is_initialized = true;
    }

    @NonNull
    public synchronized com.yandex.mrc.AssignmentRawData getAssignment() {
        // The lock covers the flag test and the native read, so only one thread fetches, and later
        // calls return the cached object.
        if (!assignment__is_initialized) {
            assignment = getAssignment__Native();
            assignment__is_initialized = true;
        }
        return assignment;
    }

    @NonNull
    private native com.yandex.mrc.AssignmentRawData getAssignment__Native();

    @NonNull
    public synchronized TaskData getTask() {
        if (!task__is_initialized) {
            task = getTask__Native();
            task__is_initialized = true;
        }
        return task;
    }

    @NonNull
    private native TaskData getTask__Native();

    public static final String getNativeName() {
        return "yandex::maps::mrc::indoor::AssignmentMetadata";
    }

    @Override
    public void serialize(@NonNull final Archive archive) {
        // A reading archive yields a buffer that loadNative turns into the new nativeObject, and a
        // writing one receives the buffer from saveNative.
        if (archive.isReader()) {
            nativeObject = loadNative(archive.add(null));
        } else {
            ByteBuffer buffer = ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    @SuppressWarnings("unused")
    private AssignmentMetadata(@NonNull NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    private NativeObject nativeObject;

    /**
     * True once task is cached, whether by the full constructor or by the first getTask call.
     */
    private boolean task__is_initialized = false;

    private boolean assignment__is_initialized = false;

    @NonNull
    private native NativeObject init(
        @NonNull TaskData task,
        @NonNull com.yandex.mrc.AssignmentRawData assignment);

    @Nullable
    private static native NativeObject loadNative(@NonNull ByteBuffer buffer);
    @NonNull
    private native ByteBuffer saveNative();
}
