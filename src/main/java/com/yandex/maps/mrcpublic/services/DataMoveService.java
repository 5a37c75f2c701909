/*
 * Runs a data move through the upload manager as a foreground service with a progress
 * notification. onStartCommand makes the service foreground and, if the intent has a results path,
 * subscribes to the upload manager and asks it to move data for that path. Progress callbacks
 * update the notification's bar. Completion or error goes through stop, which leaves foreground,
 * unsubscribes and ends the service. notificationBuilder is the shared state: it is set by
 * makeForeground and cleared by stop, and both methods use it so that each runs only once per
 * move.
 */
package com.yandex.maps.mrcpublic.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.maps.mrcpublic.MainApplication;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.activities.SettingsActivity;
import com.yandex.maps.mrcpublic.analytics.AnalyticsReporter;
import com.yandex.maps.mrcpublic.utils.ErrorHandlerHelper;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.UploadManagerListener;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.logging.Logger;

import java.util.List;

public class DataMoveService extends AwakeService implements UploadManagerListener {
    /**
     * Intent extra key for the path; an intent without it still makes the service foreground but
     * starts no move.
     */
    public static final String INTENT_EXTRA_RESULTS_PATH = "RESULTS_PATH";

    private final UploadManager uploadManager = MRCFactory.getInstance().getUploadManager();
    private NotificationCompat.Builder notificationBuilder = null;

    /**
     * Messages go to the crash-reporting log when the application enables it, otherwise to the
     * runtime logger, never to both.
     */
    private void logError(String message) {
        if (((MainApplication) getApplicationContext()).useCrashlytics()) {
            FirebaseCrashlytics.getInstance().log(message);
        } else {
            Logger.error(message);
        }
    }

    /**
     * Does nothing while a builder exists, so repeated start commands reuse the current
     * notification. Tapping the notification opens settings with its parent stack for back
     * navigation. The bar starts at 0 of 100.
     */
    private void makeForeground() {
        if (notificationBuilder == null) {
            PendingIntent pendingIntent =
                    TaskStackBuilder.create(this)
                            .addParentStack(SettingsActivity.class)
                            .addNextIntent(new Intent(this, SettingsActivity.class))
                            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder = new NotificationCompat.Builder(this, ServiceID.DATA_MOVE_NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_sd_card)
                    .setContentTitle((CharSequence) getString(R.string.notify_data_move_title))
                    .setContentText((CharSequence) "")
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setCategory("progress")
                    .setVisibility(1);
            notificationBuilder.setProgress(100, 0, false);
            startForeground(101, notificationBuilder.build());
        }
    }

    /**
     * Reposts the notification without a bar, not ongoing and auto-cancelling, before leaving
     * foreground. Before API 24 the boolean overload is used; later the flags choose between
     * removing the notification and detaching it so it stays shown. Success removes it, while
     * errors keep the message visible. Clearing the builder last makes a second call do nothing.
     */
    private void stop(boolean removeNotification) {
        if (notificationBuilder != null) {
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setProgress(0, 0, false);
            startForeground(101, notificationBuilder.build());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                stopForeground(removeNotification);
            } else {
                stopForeground(removeNotification
                        ? Service.STOP_FOREGROUND_REMOVE
                        : Service.STOP_FOREGROUND_DETACH);
            }
            uploadManager.unsubscribe(this);
            stopSelf();
            notificationBuilder = null;
        }
    }

    /**
     * Progress is measured against a maximum of 100, so 42 fills 42% of the bar. Posting under the
     * same id updates the existing notification.
     */
    @Override
    public void onDataMoveProgress(int progress) {
        notificationBuilder.setProgress(100, progress, false);
        startForeground(101, notificationBuilder.build());
    }

    @Override
    public void onDataMoveCompleted() {
        AnalyticsReporter.dataMoveFinished();
        notificationBuilder.setContentText((CharSequence) getString(R.string.data_move_completed));
        stop(true);
    }

    @Override
    public void onClearCompleted(List<String> list) {
        // not used
    }

    @Override
    public void onDataOperationError(com.yandex.runtime.Error error) {
        // The error icon and message are set before stop(false), which detaches the notification
        // so it stays visible after the service ends.
        logError(error.toString());

        notificationBuilder.setSmallIcon(R.drawable.ic_stat_error)
                .setContentText((CharSequence) getString(ErrorHandlerHelper.getErrorMessageResId(error)));

        stop(false);
    }

    @Override
    public void onSizeCalculated(List<String> platesList, long sizeBytes, long photosCount) {
        // not used
    }

    @Override
    public void onPathReceived(String path) {
        // not used
    }

    @Override
    public void onUploadingError(com.yandex.runtime.Error error) {
        // not used
    }

    @Override
    public void onUploadingStateChanged() {
        // not used
    }

    @Override
    public void onCurrentUploadingItemChanged() {
        // not used
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        makeForeground();
        if (intent.hasExtra(INTENT_EXTRA_RESULTS_PATH)) {
            String path = intent.getStringExtra(INTENT_EXTRA_RESULTS_PATH);
            AnalyticsReporter.dataMoveStarted(path);
            // Subscribing before moveData means callbacks fired as soon as the move begins reach
            // this service.
            uploadManager.subscribe(this);
            uploadManager.moveData(path);
        }
        // The system will not recreate the service after killing it, so an interrupted move is not
        // resumed from a redelivered intent.
        return START_NOT_STICKY;
    }
}
