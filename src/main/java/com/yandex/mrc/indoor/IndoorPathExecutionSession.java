/*
 * Drives recording along one path: start, stop, barrier and checkpoint marks, saving the track,
 * and listener subscription.
 */
package com.yandex.mrc.indoor;

import androidx.annotation.NonNull;

public interface IndoorPathExecutionSession {
    void start();

    void stop();

    void addBarrier(@NonNull String id);

    void addCheckPoint();

    void saveTrack();

    void subscribe(@NonNull IndoorPathExecutionListener listener);

    void unsubscribe(@NonNull IndoorPathExecutionListener listener);
}
