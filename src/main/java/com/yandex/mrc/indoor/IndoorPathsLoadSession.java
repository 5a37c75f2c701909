/*
 * A pending load of an assignment's paths, which can be retried with a new listener or cancelled;
 * LoadListener gets the results or an error.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;

import java.util.List;

public interface IndoorPathsLoadSession {
    void retry(@NonNull LoadListener listener);

    void cancel();

    public interface LoadListener {
        void onLoadFinished(@NonNull List<IndoorPathData> paths);

        void onLoadError(@NonNull com.yandex.runtime.Error error);
    }
}
