package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;

/**
 * Both callbacks receive the assignment they concern, so one listener can serve several
 * assignments.
 */
public interface AssignmentListener {
    /*
     * Invoked when assignment is changed.
     */
    void onAssignmentChanged(@NonNull Assignment assignment);

    /*
     * Invoked when assignment error happen.
     */
    void onAssignmentError(@NonNull Assignment assignment, @NonNull com.yandex.runtime.Error error);
}
