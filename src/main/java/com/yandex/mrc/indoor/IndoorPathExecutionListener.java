/*
 * Receives the progress of a path run as integer counters, the id and duration of a prepared
 * report, and errors.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;

public interface IndoorPathExecutionListener {
    void onTrackUpdate(int trackId, int trackingTime, int totalDuration, int remainingTime, int remainingDistance, int completed);

    void onReportPrepared(@NonNull String trackId, int duration);

    void onError(@NonNull com.yandex.runtime.Error error);
}
