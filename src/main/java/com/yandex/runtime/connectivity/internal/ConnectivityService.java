/*
 * A scheduled job that, each time it starts, broadcasts an internal connectivity-changed intent
 * through the runtime's application context and then finishes at once.
 */
package com.yandex.runtime.connectivity.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

public class ConnectivityService extends JobService {
    private static final String TAG = ConnectivityService.class.getCanonicalName();

    @Override
    public boolean onStartJob(JobParameters parameters) {
        try {
            // If the application context cannot be obtained, the runtime exception is logged and
            // swallowed, so the job still ends normally.
            Intent intent = new Intent("com.yandex.runtime." +
                    "internal.CONNECTIVITY_CHANGED");
            com.yandex.runtime.Runtime.getApplicationContext().sendBroadcast(intent);
        } catch (RuntimeException exception) {
            Log.e(TAG, "Cannot get application context: " + exception.getMessage());
        }
        // False says the work finished synchronously, so no later jobFinished call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        // False means a stopped job is not rescheduled.
        return false;
    }
}
