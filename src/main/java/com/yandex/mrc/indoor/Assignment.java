/*
 * Exposes one indoor mapping assignment: its status, task and timing, listener subscription,
 * loading of its paths, completing or abandoning it, execution sessions per path, and bookkeeping
 * of recorded tracks and their upload flags. Completion time, deadline and durations may be
 * absent, so their getters are nullable.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.Time;
import com.yandex.mrc.AssignmentStatus;

public interface Assignment {
    void subscribe(@NonNull AssignmentListener listener);

    void unsubscribe(@NonNull AssignmentListener listener);

    @NonNull
    AssignmentStatus getStatus();

    boolean isValid();

    @NonNull
    Task getTask();

    @NonNull
    String getId();

    @NonNull
    Time getAcquired();

    @Nullable
    Time getCompleted();

    @Nullable
    Time getDeadline();

    @Nullable
    LocalizedValue getRemainingDuration();

    @Nullable
    LocalizedValue getExecutionDuration();

    /**
     * Returns a session that can be retried or cancelled, while the loaded paths or an error reach
     * the given listener.
     */
    @NonNull
    IndoorPathsLoadSession loadPaths(@NonNull IndoorPathsLoadSession.LoadListener listener);

    void complete();

    void abandon();

    @NonNull
    IndoorPathExecutionSession createIndoorPathExecutionSession(@NonNull String pathId);

    boolean hasTrack(@NonNull String trackId);

    @NonNull
    String getTrackId(@NonNull String trackId);

    void clearTracks();

    void removeTrack(@NonNull String trackId);

    boolean isUploadable();

    void setUploadable(boolean uploadable);

    boolean isUploadableTrack(@NonNull String trackId);

    void setUploadableTrack(@NonNull String trackId);

    @NonNull
    com.yandex.runtime.Error getStorageError();
}
