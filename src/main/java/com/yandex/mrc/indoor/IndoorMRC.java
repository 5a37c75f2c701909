/*
 * Adds an assignment manager, an upload manager and a factory for task searchers to MRC.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;

import com.yandex.mrc.MRC;
import com.yandex.mrc.UploadManager;

public interface IndoorMRC extends MRC {
    @NonNull
    AssignmentManager getAssignmentManager();

    @NonNull
    TaskSearcher createTaskSearcher();

    @NonNull
    UploadManager getUploadManager();
}
