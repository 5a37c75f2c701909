/*
 * Callbacks for camera readiness, disconnection or failure, and for recording start, stop and
 * failure.
 */
package com.yandex.mrc.cameramanager;

public interface VideoRecorderListener {
    void onReady();

    void onCameraDisconnected();

    void onCameraFailed();

    void onVideoRecordingStarted(final String videoId, final long startTimestamp);

    void onVideoRecordingStopped(final String videoId);

    void onVideoRecordingFailed(final String message);
}
