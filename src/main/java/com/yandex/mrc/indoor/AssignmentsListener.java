/*
 * Callbacks saying that the assignment list changed or that an error occurred.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;

public interface AssignmentsListener {
    void onAssignmentsUpdated();

    void onError(@NonNull com.yandex.runtime.Error error);
}
