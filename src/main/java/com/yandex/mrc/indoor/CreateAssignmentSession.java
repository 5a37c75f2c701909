/*
 * A pending assignment creation that can be retried or cancelled; its listener gets the
 * AssignmentData or an error.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;

public interface CreateAssignmentSession {
    void retry(@NonNull CreateAssignmentListener listener);

    void cancel();

    public interface CreateAssignmentListener {
        void onAssignmentCreated(@NonNull AssignmentData data);

        void onCreateAssignmentError(@NonNull com.yandex.runtime.Error error);
    }
}
