/*
 * Creates assignments for a task id through a retryable session, lists current assignments, and
 * takes AssignmentsListener subscriptions.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;

import java.util.List;

public interface AssignmentManager {
    @NonNull
    CreateAssignmentSession createAssignment(@NonNull String taskId, @NonNull com.yandex.mrc.indoor.CreateAssignmentSession.CreateAssignmentListener listener);

    void subscribe(@NonNull AssignmentsListener listener);

    void unsubscribe(@NonNull AssignmentsListener listener);

    @NonNull
    List<Assignment> getAssignments();

    boolean isValid();
}
