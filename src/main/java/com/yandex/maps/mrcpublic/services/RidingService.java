/*
 * Runs a bound service for a photo-capture ride: it creates a driving session, feeds camera shots
 * into it and watches device storage. When a client brings it forward, it shows a camera preview;
 * when sent back, it shows a foreground notification and a floating indicator. goForeground
 * creates the ride manager, session request and camera on first use, and goBackground either hides
 * the preview or stops the camera depending on capture state. resumeSession and suspendSession
 * toggle capture; a resume asked for before the session exists is kept in shouldResume and
 * replayed once the session is created. Storage, camera and session events go to one subscribed
 * Listener.
 */
package com.yandex.maps.mrcpublic.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.maps.mrcpublic.MainApplication;
import com.yandex.maps.mrcpublic.PhotosCountWatcher;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.activities.RidingActivity;
import com.yandex.maps.mrcpublic.analytics.AnalyticsReporter;
import com.yandex.maps.mrcpublic.controls.FloatingTextView;
import com.yandex.maps.mrcpublic.utils.FocusMode;
import com.yandex.mrc.CaptureMode;
import com.yandex.mrc.CreateDrivingSessionListener;
import com.yandex.mrc.DeviceSpaceInfo;
import com.yandex.mrc.FreeDrivingListener;
import com.yandex.mrc.FreeDrivingSession;
import com.yandex.mrc.RideManager;
import com.yandex.mrc.SensorsManager;
import com.yandex.mrc.WatchDeviceSpaceSession;
import com.yandex.mrc.cameramanager.CameraApi2Manager;
import com.yandex.mrc.cameramanager.CameraCaptureController;
import com.yandex.mrc.cameramanager.CameraManager;
import com.yandex.mrc.cameramanager.CameraManagerListener;
import com.yandex.mrc.cameramanager.FocusIndicator;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.Error;
import com.yandex.runtime.logging.Logger;

import java.util.logging.Level;

public class RidingService extends AwakeLifecycleService {
    /**
     * Built in onCreate; shown by makeForeground while the service is backgrounded and hidden
     * again by goForeground and onDestroy.
     */
    private FloatingTextView floatingCaptureIndicator;

    /**
     * Session creation is asynchronous, so drivingSession may still be null after this returns.
     * Later calls skip creation and only reattach and resume the existing camera with the new
     * view.
     */
    public void goForeground(View cameraView) {
        Logger.info("RidingService.goForeground");
        if (rideManager == null) {
            rideManager = MRCFactory.getInstance().getRideManager();
            rideManager.newDrivingSession(createDrivingSessionListener);
            watchDeviceSpace();
        }
        if (cameraManager == null) {
            cameraManager = new CameraApi2Manager(this, cameraManagerListener);
            // Must run after cameraManager is assigned, because setFocusMode calls straight into
            // it.
            applySavedFocusMode();
            captureController = new CameraCaptureController(cameraManager);
        }
        // Uses whatever indicator setFocusIndicator last stored, or null if it was never called.
        cameraManager.setFocusIndicator(focusIndicator);
        cameraManager.resume(cameraView);
        cameraManager.showPreview(cameraView);

        stopForeground(true);
        floatingCaptureIndicator.hide();
        // With the builder cleared, updateNotification does nothing while the preview is visible,
        // and the next makeForeground builds a fresh notification reflecting the current state.
        notificationBuilder = null;

        captureController.start();
    }

    /**
     * While capture is resumed the camera keeps running with only the preview hidden, so shots
     * continue in the background; otherwise capture is finished and the camera paused. Before any
     * goForeground there is no camera and only the notification is posted.
     */
    public void goBackground() {
        Logger.info("RidingService.goBackground");
        if (cameraManager != null) {
            if (isResumed) {
                cameraManager.hidePreview();
            } else {
                captureController.finish();
                cameraManager.pause();
            }
        }
        makeForeground();
    }

    public void suspendSession() {
        Logger.info("RidingService.suspendSession");
        suspendDrivingSession();
    }

    public void resumeSession() {
        Logger.info("RidingService.resumeSession");
        resumeDrivingSession();
    }

    /**
     * Any code not listed in the switch falls through to the generic unknown-error message.
     */
    private String cameraErrorCodeToMessage(CameraManagerListener.CameraErrorCode errorCode) {
        switch (errorCode) {
            case MISSING_CAMERA_PERMISSION:
                return getString(R.string.camera_error_missing_permission);
            case BACK_CAMERA_NOT_FOUND:
                return getString(R.string.camera_error_camera_facing_back_not_found);
            case CAMERA_OPENING_TIMEOUT:
                return getString(R.string.camera_error_camera_opening_timeout);
            case FAILED_TO_CREATE_CAPTURE_REQUESTS:
                return getString(R.string.camera_error_failed_to_start_capture);
            case ERROR_1_CAMERA_IN_USE:
                return getString(R.string.camera_error_1_camera_in_use);
            case ERROR_2_MAX_CAMERAS_IN_USE:
                return getString(R.string.camera_error_2_max_cameras_in_use);
            case ERROR_3_CAMERA_DISABLED:
                return getString(R.string.camera_error_3_camera_service_disabled);
            case ERROR_4_CAMERA_DEVICE:
                return getString(R.string.camera_error_4_camera_device_error);
            case ERROR_5_CAMERA_SERVICE:
                return getString(R.string.camera_error_5_camera_service_error);
        }
        return getString(R.string.camera_error_unknown);
    }

    /**
     * Acts only on the transition from having space to not: capture is suspended if running, the
     * notification text changes, and OVER is reported with 0 remaining. Repeated updates below the
     * limit do nothing more. Capture is not resumed automatically when space comes back.
     */
    private void onFreeSpaceIsOver() {
        if (haveFreeSpace) {
            if (isResumed) {
                suspendDrivingSession();
                updateNotification(null, getString(R.string.notify_riding_text_free_space_over));
                updateFloatingIndicator();
            }
            AnalyticsReporter.freeSpaceIsOver();
            if (listener != null) {
                listener.onFreeSpaceEvent(Listener.FreeSpaceEvent.OVER, 0);
            }
        }
        haveFreeSpace = false;
    }

    /**
     * Rearms haveFreeSpace, so a later drop to the limit triggers onFreeSpaceIsOver again; it does
     * not restart capture.
     */
    private void onFreeSpaceIsEnough(long remaining_space) {
        if (listener != null) {
            listener.onFreeSpaceEvent(Listener.FreeSpaceEvent.OK, remaining_space);
        }
        haveFreeSpace = true;
    }

    private void onFreeSpaceIsLow(long remaining_space) {
        if (listener != null) {
            listener.onFreeSpaceEvent(Listener.FreeSpaceEvent.LOW, remaining_space);
        }
        haveFreeSpace = true;
    }

    /**
     * Builds and posts the notification only when none exists yet. Its title reflects capture
     * state, and its text shows either the photo count or the out-of-space message. Tapping it
     * reopens RidingActivity with CLEAR_TOP and SINGLE_TOP so an existing instance is reused. The
     * floating indicator is refreshed and shown on every call.
     */
    private void makeForeground() {
        if (notificationBuilder == null) {
            Intent notificationIntent = new Intent(this, RidingActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder = new NotificationCompat.Builder(this, ServiceID.RIDING_NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            notificationBuilder.setSmallIcon(R.drawable.riding_taskbar_icon);
            notificationBuilder.setContentTitle(isResumed ? getString(R.string.notify_riding_title_capture_on) : getString(R.string.notify_riding_title_capture_off));
            notificationBuilder.setContentText(haveFreeSpace ?
                    getString(R.string.notify_riding_text_num_photos, photosCount)
                    : getString(R.string.notify_riding_text_free_space_over));
            startForeground(ServiceID.RIDING_SERVICE_ID, notificationBuilder.build());
        }

        updateFloatingIndicator();
        floatingCaptureIndicator.show();
    }

    /**
     * A null argument keeps the current title or text. Reposting with the same id replaces the
     * visible notification.
     */
    private void updateNotification(String title, String text) {
        if (notificationBuilder != null) {
            if (title != null)
                notificationBuilder.setContentTitle(title);
            if (text != null)
                notificationBuilder.setContentText(text);
            startForeground(ServiceID.RIDING_SERVICE_ID, notificationBuilder.build());
        }
    }

    /**
     * Calling it again while resumed does nothing. Location is resumed even if the session is not
     * created yet; in that case only shouldResume is set, isResumed stays false, and
     * onDrivingSessionCreated calls back here.
     */
    private void resumeDrivingSession() {
        if (isResumed)
            return;

        locationManager.resume();

        if (drivingSession != null) {
            drivingSession.resume();

            if (captureController != null) {
                CaptureMode mode = drivingSession.getCaptureMode();
                // Copies the session's capture mode so the camera shoots at the period the session
                // dictates.
                captureController.setCaptureMode(mode.getIsOn(), mode.getPeriod());
            }
            isResumed = true;
            updateNotification(getString(R.string.notify_riding_title_capture_on), null);
            updateFloatingIndicator();
        } else {
            shouldResume = true;
        }
    }

    /**
     * When not resumed, only cancels a pending resume. Capture is switched off before the session
     * suspends, so the camera stops producing shots first.
     */
    private void suspendDrivingSession() {
        if (!isResumed) {
            if (shouldResume) {
                shouldResume = false;
                // Balances the locationManager.resume done when the pending resume was recorded.
                locationManager.suspend();
            }
            return;
        }

        if (captureController != null)
            captureController.setCaptureMode(false, 0L);
        if (drivingSession != null && drivingSession.isValid())
            drivingSession.suspend();

        locationManager.suspend();
        isResumed = false;
        updateNotification(getString(R.string.notify_riding_title_capture_off), null);
        updateFloatingIndicator();
    }

    /**
     * Polls storage every CHECK_DEVICE_SPACE_PERIOD_MSEC (5000 ms) and sorts each reading into
     * over, low or enough. A watch failure stops the whole service.
     */
    private void watchDeviceSpace() {
        final WatchDeviceSpaceSession.WatchDeviceSpaceSessionListener spaceListener = new WatchDeviceSpaceSession.WatchDeviceSpaceSessionListener() {
            @Override
            public void onDeviceSpaceUpdated(DeviceSpaceInfo info) {
                // With a limit of 128 MiB and a warning level of 256 MiB: 200 MiB available gives
                // LOW with 72 MiB remaining, 300 MiB gives OK with 172 MiB, and exactly 128 MiB
                // counts as over.
                long available_bytes = info.getAvailableBytes();

                // The reported remaining space excludes the reserved limit
                if (available_bytes <= AVAILABLE_SPACE_LIMIT_BYTES) {
                    onFreeSpaceIsOver();
                } else if (available_bytes <= AVAILABLE_SPACE_WARNING_BYTES) {
                    onFreeSpaceIsLow(available_bytes - AVAILABLE_SPACE_LIMIT_BYTES);
                } else {
                    onFreeSpaceIsEnough(available_bytes - AVAILABLE_SPACE_LIMIT_BYTES);
                }
            }

            @Override
            public void onError(Error error) {
                Logger.error("Device space watching failed: " + error);
                if (listener != null)
                    listener.onShutdown();
                stopSelf();
            }
        };
        watchDeviceSpaceSession = MRCFactory.getInstance().getStorageManager().watchDeviceSpace(spaceListener, CHECK_DEVICE_SPACE_PERIOD_MSEC);
    }

    /**
     * Cancels and clears the session, so a second call does nothing.
     */
    private void stopWatchingDeviceSpace() {
        if (watchDeviceSpaceSession != null) {
            watchDeviceSpaceSession.cancel();
            watchDeviceSpaceSession = null;
        }
    }

    /**
     * Shows the "capture on" or "capture off" text and icon from isResumed. The null guard covers
     * calls made before onCreate has built the view.
     */
    private void updateFloatingIndicator() {
        if (floatingCaptureIndicator == null) {
            return;
        }

        if (isResumed()) {
            floatingCaptureIndicator.update(getString(R.string.floating_view_capture_on), R.drawable.record_start);
        } else {
            floatingCaptureIndicator.update(getString(R.string.floating_view_capture_off), R.drawable.record_stop);
        }
    }

    public long getPhotosCount() {
        return photosCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("RidingService.onCreate");
        // Only location, sensors, preferences and the photo counter are set up here; the ride
        // session and camera wait for goForeground.
        locationManager = MapKitFactory.getInstance().createLocationManager();
        sensorsManager = MRCFactory.getInstance().createSensorsManager();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        photosCountWatcher = new PhotosCountWatcher();
        photosCountWatcher.subscribe(photosCountChangedListener);
        // Seeds the cached count; photosCountChangedListener keeps it current afterwards.
        photosCount = photosCountWatcher.getRidePhotosCount();

        floatingCaptureIndicator = new FloatingTextView(this,
                R.layout.floating_capture_indicator,
                R.id.floating_capture_indicator_text,
                R.layout.floating_view_dismiss_zone);
    }

    @Override
    public void onDestroy() {
        Logger.info("RidingService.onDestroy");
        stopWatchingDeviceSpace();
        suspendDrivingSession();
        if (captureController != null) {
            captureController.finish();
            captureController = null;
        }
        if (cameraManager != null) {
            cameraManager.pause();
            cameraManager = null;
        }
        if (drivingSession != null && drivingSession.isValid())
            drivingSession.unsubscribe(freeDrivingListener);

        floatingCaptureIndicator.hide();
        photosCountWatcher.unsubscribe();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Logger.info("RidingService.onStartCommand");
        // START_NOT_STICKY means the system will not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger.info("RidingService.onTaskRemoved");
        // Removing the app's task from recents ends the ride service.
        stopSelf();
    }

    public boolean isResumed() {
        return isResumed;
    }

    /**
     * Hands in-process clients this service instance directly, through the binder returned by
     * onBind.
     */
    public class LocalBinder extends Binder {
        public RidingService getService() {
            return RidingService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("RidingService onBind");
        super.onBind(intent);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.info("RidingService onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Holds a single listener; subscribing replaces the previous one, and every callback site
     * checks for null.
     */
    public void subscribe(Listener listener) {
        this.listener = listener;
    }

    public void unsubscribe() {
        listener = null;
    }

    /**
     * Requires a camera, which exists only after goForeground; any FocusMode other than the two
     * handled leaves focus unchanged.
     */
    public void setFocusMode(FocusMode focusMode) {
        Logger.info("setFocusMode: " + focusMode);
        switch (focusMode) {
            case INFINITY_FOCUS:
                cameraManager.focusOnInfinity();
                break;
            case AUTOFOCUS:
                cameraManager.focusAuto();
                break;
        }
    }

    private void applySavedFocusMode() {
        setFocusMode(FocusMode.readFrom(sharedPreferences));
    }

    /**
     * Like setFocusMode, this needs the camera created by goForeground.
     */
    public void focusOnArea(int x, int y) {
        Logger.info("FocusOnArea x=" + x + ", y=" + y);
        cameraManager.focusOnArea(x, y);
    }

    /**
     * Takes effect only on the next goForeground, which is the only place the indicator is passed
     * to the camera.
     */
    public void setFocusIndicator(FocusIndicator indicator) {
        focusIndicator = indicator;
    }

    /**
     * remaining_space is in bytes above the reserved limit, and is 0 for OVER.
     */
    public static interface Listener {
        public enum FreeSpaceEvent {OK, LOW, OVER}

        public void onFreeSpaceEvent(FreeSpaceEvent event, long remaining_space);
        public void onPhotosCountChanged();
        public void onUserMessage(String message, Level level);
        public void onShutdown();
    }

    /**
     * isResumed is true only while a session exists and capture is running. shouldResume records a
     * resume requested before the session arrived. haveFreeSpace turns false once storage drops to
     * the limit.
     */
    private boolean isResumed = false;
    private boolean shouldResume = false;
    private boolean haveFreeSpace = true;

    private static final long CHECK_DEVICE_SPACE_PERIOD_MSEC = 5000;
    /**
     * 128 * 1024 * 1024 = 134,217,728 bytes; the warning level is twice that, 268,435,456 bytes.
     */
    private static final long AVAILABLE_SPACE_LIMIT_BYTES = 128 * 1024 * 1024;
    private static final long AVAILABLE_SPACE_WARNING_BYTES = 2 * AVAILABLE_SPACE_LIMIT_BYTES;

    private LocationManager locationManager;
    private SensorsManager sensorsManager;
    private RideManager rideManager = null;
    private FreeDrivingSession drivingSession = null;
    private CameraManager cameraManager = null;
    private CameraCaptureController captureController = null;
    private WatchDeviceSpaceSession watchDeviceSpaceSession;
    private FocusIndicator focusIndicator = null;
    private Listener listener;
    private SharedPreferences sharedPreferences;
    private PhotosCountWatcher photosCountWatcher;
    private long photosCount = 0;

    private NotificationCompat.Builder notificationBuilder = null;

    private final IBinder binder = new LocalBinder();

    /**
     * Wires the new session to the shared location and sensor managers and subscribes to its
     * events. A creation failure only notifies the listener; the service itself keeps running.
     */
    private final CreateDrivingSessionListener createDrivingSessionListener = new CreateDrivingSessionListener() {
        @Override
        public void onDrivingSessionCreated(FreeDrivingSession session) {
            Logger.info("New driving session created: " + session.getRideId());
            drivingSession = session;
            drivingSession.setLocationManager(locationManager);
            drivingSession.setSensorsManager(sensorsManager);
            drivingSession.subscribe(freeDrivingListener);
            if (shouldResume) {
                resumeDrivingSession();
                // resumeDrivingSession does not clear the pending flag when a session exists, so
                // it is reset here.
                shouldResume = false;
            }
        }

        @Override
        public void onError(Error error) {
            Logger.error("Failed to create driving session: " + error);
            AnalyticsReporter.drivingSessionError(error);
            if (listener != null)
                listener.onShutdown();
        }
    };

    private final CameraManagerListener cameraManagerListener = new CameraManagerListener() {
        @Override
        public void onCaptureConditionsChanged(boolean conditionsMet) {
        }

        @Override
        public void onFocusRequired() {
            if (listener != null)
                listener.onUserMessage(getString(R.string.touch_to_focus), Level.INFO);
        }

        @Override
        public void onPictureTaken(byte[] content, long timestamp_ms) {
            Logger.info("Save taken shot");
            if (drivingSession != null && drivingSession.isValid()) {
                drivingSession.savePhoto(content, timestamp_ms);
            }
        }

        @Override
        public void onCameraFailed(CameraManagerListener.CameraErrorCode errorCode) {
            String errorMessage = cameraErrorCodeToMessage(errorCode);
            Logger.error(errorMessage);
            AnalyticsReporter.cameraFailed(errorCode);
            if (listener != null) {
                listener.onUserMessage(errorMessage, Level.SEVERE);
                listener.onShutdown();
            }
            stopSelf();
        }

        @Override
        public void onNonFatalException(String message, Throwable exception) {
            // The cast relies on the application object being a MainApplication.
            MainApplication app = (MainApplication)getApplicationContext();
            if (app.useCrashlytics()) {
                FirebaseCrashlytics.getInstance().log(message);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }
    };

    private FreeDrivingListener freeDrivingListener = new FreeDrivingListener() {
        @Override
        public void onError(Error error) {
            Logger.error("Driving session error: " + error);
            AnalyticsReporter.drivingSessionError(error);
            if (listener != null)
                listener.onShutdown();
            stopSelf();
        }

        @Override
        public void onCaptureModeUpdated() {
            CaptureMode mode = drivingSession.getCaptureMode();
            Logger.info("capture mode: {" + mode.getIsOn() + ", " + mode.getPeriod() + "}");
            captureController.setCaptureMode(mode.getIsOn(), mode.getPeriod());
        }
    };

    private final PhotosCountWatcher.PhotosCountChangedListener photosCountChangedListener = new PhotosCountWatcher.PhotosCountChangedListener() {
        @Override
        public void onPhotosCountChanged() {
            photosCount = photosCountWatcher.getRidePhotosCount();
            if (listener != null) {
                listener.onPhotosCountChanged();
            }
            updateNotification(null, getString(R.string.notify_riding_text_num_photos, photosCount));
        }
    };
}
