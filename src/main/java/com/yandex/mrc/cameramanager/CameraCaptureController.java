package com.yandex.mrc.cameramanager;

import android.os.Handler;
import android.os.Looper;

/**
 * Takes a picture with the camera manager every period while capture is on, between start and
 * finish.
 */
public class CameraCaptureController {
    private final CameraManager cameraManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started = false;
    private boolean isOn = false;
    private long periodMs = 0;

    private final Runnable shot = new Runnable() {
        @Override
        public void run() {
            cameraManager.takePicture();
            handler.postDelayed(this, periodMs);
        }
    };

    public CameraCaptureController(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void start() {
        started = true;
        reschedule();
    }

    public void finish() {
        started = false;
        reschedule();
    }

    /** The period is in milliseconds; a mode that is off, or a period that is not positive, stops the shots. */
    public void setCaptureMode(boolean isOn, long periodMs) {
        this.isOn = isOn;
        this.periodMs = periodMs;
        reschedule();
    }

    private void reschedule() {
        handler.removeCallbacks(shot);
        if (started && isOn && periodMs > 0) {
            handler.post(shot);
        }
    }
}
