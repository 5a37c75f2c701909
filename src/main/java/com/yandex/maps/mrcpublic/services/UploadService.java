/*
 * Runs the upload as a foreground service. The first start command builds the notification, moves
 * the service to the foreground and subscribes to the upload manager; every start command then
 * calls start on the manager. Each change of upload state is reported to analytics, and the
 * service stops itself when the state becomes STOPPED; onDestroy removes the subscription.
 */
package com.yandex.maps.mrcpublic.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.activities.UploadActivity;
import com.yandex.maps.mrcpublic.analytics.AnalyticsReporter;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.UploadManagerListener;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.Error;
import com.yandex.runtime.logging.Logger;

import java.util.List;

/**
 * Keeps the upload going in the foreground, reports its state changes to analytics and stops
 * itself when the upload stops.
 */
public class UploadService extends AwakeService implements UploadManagerListener {
    private UploadManager uploadManager;
    /**
     * Null until the first state change, so the first state seen is always reported.
     */
    private UploadManager.UploadingState lastState = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The setup runs on the first start command only; later starts reuse the subscription and
        // the notification and only call start again.
        if (uploadManager == null) {
            uploadManager = MRCFactory.getInstance().getUploadManager();
            PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, UploadActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification =
                new NotificationCompat.Builder(this, ServiceID.UPLOAD_NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_sd_card)
                    .setContentTitle(getString(R.string.upload))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .build();
            startForeground(ServiceID.UPLOAD_SERVICE_ID, notification);
            uploadManager.subscribe(this);
        }
        uploadManager.start();
        // After the process is killed, the system does not recreate this service; the upload
        // resumes only when something starts the service again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (uploadManager != null) {
            uploadManager.unsubscribe(this);
        }
        super.onDestroy();
    }

    @Override
    public void onUploadingStateChanged() {
        UploadManager.UploadingState state = uploadManager.getUploadingState();
        // Each state is reported once when it is entered.
        if (state == lastState) {
            return;
        }
        lastState = state;
        switch (state) {
            case ACTIVE:
                AnalyticsReporter.uploadStarted();
                break;
            case DELAYED:
                AnalyticsReporter.uploadDelayed();
                break;
            case STOPPED:
                AnalyticsReporter.uploadStopped();
                // The notification is removed before stopSelf; when the service is then destroyed,
                // onDestroy unsubscribes it and AwakeService releases the wake lock.
                stopForeground(true);
                stopSelf();
                break;
        }
    }

    @Override
    public void onUploadingError(Error error) {
        // Errors are only logged; the service keeps running until the state becomes STOPPED.
        Logger.error("Upload error: " + error);
    }

    @Override
    public void onPathReceived(String path) {
    }

    @Override
    public void onClearCompleted(List<String> list) {
    }

    @Override
    public void onSizeCalculated(List<String> list, long sizeBytes, long photosCount) {
    }

    @Override
    public void onDataOperationError(Error error) {
    }

    @Override
    public void onDataMoveProgress(int percentDone) {
    }

    @Override
    public void onCurrentUploadingItemChanged() {
    }

    @Override
    public void onDataMoveCompleted() {
    }
}
