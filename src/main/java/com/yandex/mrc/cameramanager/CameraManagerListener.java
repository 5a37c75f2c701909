package com.yandex.mrc.cameramanager;

import android.hardware.camera2.CameraDevice;

public interface CameraManagerListener {
    enum CameraErrorCode {
        MISSING_CAMERA_PERMISSION,
        BACK_CAMERA_NOT_FOUND,
        CAMERA_OPENING_TIMEOUT,
        FAILED_TO_CREATE_CAPTURE_REQUESTS,
        ERROR_1_CAMERA_IN_USE,
        ERROR_2_MAX_CAMERAS_IN_USE,
        ERROR_3_CAMERA_DISABLED,
        ERROR_4_CAMERA_DEVICE,
        ERROR_5_CAMERA_SERVICE,
        UNKNOWN
    }

    /** Maps the error codes of CameraDevice.StateCallback.onError. */
    class ErrorCodeMapper {
        public static CameraErrorCode mapSystemErrorCode(int errorCode) {
            switch (errorCode) {
                case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
                    return CameraErrorCode.ERROR_1_CAMERA_IN_USE;
                case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
                    return CameraErrorCode.ERROR_2_MAX_CAMERAS_IN_USE;
                case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
                    return CameraErrorCode.ERROR_3_CAMERA_DISABLED;
                case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
                    return CameraErrorCode.ERROR_4_CAMERA_DEVICE;
                case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
                    return CameraErrorCode.ERROR_5_CAMERA_SERVICE;
                default:
                    return CameraErrorCode.UNKNOWN;
            }
        }
    }

    void onCaptureConditionsChanged(boolean conditionsMet);

    /** The focus was lost, for example after the camera reopened: ask the user to tap. */
    void onFocusRequired();

    /** A JPEG shot and the time it was taken, in milliseconds since the epoch. */
    void onPictureTaken(byte[] content, long timestampMs);

    /** The camera can't be used; the manager has given up. */
    void onCameraFailed(CameraErrorCode errorCode);

    void onNonFatalException(String message, Throwable exception);
}
