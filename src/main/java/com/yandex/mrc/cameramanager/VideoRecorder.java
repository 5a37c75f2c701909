/*
 * Controls a recording lifecycle and reports events to the listener given to setListener.
 */
package com.yandex.mrc.cameramanager;

public interface VideoRecorder {
    void setListener(final VideoRecorderListener listener);

    void startRecording();

    void stopRecording();

    void pause();

    void resume();

    boolean isRecording();
}
