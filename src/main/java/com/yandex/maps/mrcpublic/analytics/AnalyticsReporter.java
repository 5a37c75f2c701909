/*
 * Turns app events such as camera failures, background and foreground switches, storage, data
 * moves and uploads into named analytics events. Each event is sent through the tracker returned
 * by Analytics.getTracker() at the moment of the call. All methods are static and keep no state.
 * Only cameraFailed, dataMoveStarted and drivingSessionError attach a parameter map; the rest send
 * just the event name.
 */
package com.yandex.maps.mrcpublic.analytics;

import c.c.a.a.Analytics;

import com.yandex.mrc.cameramanager.CameraManagerListener;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsReporter {

    /**
     * The string values are the event names as reported, so changing one changes the event under
     * which later reports are counted.
     */
    private static final String CAMERA_FAILED = "camera-failed";
    private static final String BACKGROUND_MODE_ON = "background-mode-on";

    private static final String DRIVING_SESSION_ERROR = "driving-session-error";

    private static final String FREE_SPACE_OVER = "free-space-over";

    private static final String DATA_MOVE_STARTED = "data-move-started";
    private static final String DATA_MOVE_FINISHED = "data-move-finished";
    private static final String PHOTOS_DELETED = "photos-deleted";

    private static final String FOREGROUND_MODE_ON = "foreground-mode-on";
    private static final String UPLOAD_STARTED = "upload-started";
    private static final String UPLOAD_STOPPED = "upload-stopped";
    private static final String UPLOAD_DELAYED = "upload-delayed";

    public static void backgroundModeOn() {
        Analytics.getTracker().trackEvent(BACKGROUND_MODE_ON);
    }

    public static void cameraFailed(CameraManagerListener.CameraErrorCode errorCode) {
        Map<String, Object> params = new HashMap<>();
        // The enum constant's name, for example its declared identifier, is sent rather than a
        // number; a null errorCode fails here with a NullPointerException before anything is
        // reported.
        params.put("error_code", errorCode.name());
        Analytics.getTracker().trackEvent(CAMERA_FAILED, params);
    }

    public static void dataMoveFinished() {
        Analytics.getTracker().trackEvent(DATA_MOVE_FINISHED);
    }

    public static void dataMoveStarted(final String newLocation) {
        Map<String, Object> params = new HashMap<>();
        params.put("new_location", newLocation);
        Analytics.getTracker().trackEvent(DATA_MOVE_STARTED, params);
    }

    public static void drivingSessionError(com.yandex.runtime.Error error) {
        Map<String, Object> params = new HashMap<>();
        // An invalid error still reports the event, but with an empty parameter map and no "error"
        // key.
        if (error.isValid()) {
            params.put("error", error.toString());
        }
        Analytics.getTracker().trackEvent(DRIVING_SESSION_ERROR, params);
    }

    public static void foregroundModeOn() {
        Analytics.getTracker().trackEvent(FOREGROUND_MODE_ON);
    }

    public static void freeSpaceIsOver() {
        Analytics.getTracker().trackEvent(FREE_SPACE_OVER);
    }

    public static void photosDeleted() {
        Analytics.getTracker().trackEvent(PHOTOS_DELETED);
    }

    public static void uploadDelayed() {
        Analytics.getTracker().trackEvent(UPLOAD_DELAYED);
    }

    public static void uploadStarted() {
        Analytics.getTracker().trackEvent(UPLOAD_STARTED);
    }

    public static void uploadStopped() {
        Analytics.getTracker().trackEvent(UPLOAD_STOPPED);
    }
}
