/*
 * Runs a back-facing camera through the Camera2 API, showing its preview on a TextureView (or on a
 * background wrapper with no visible view) and handing each still shot to the listener as JPEG
 * bytes with a timestamp. resume starts a background handler thread and opens the camera once a
 * surface is available. onOpened builds the capture requests and a session that outputs to both
 * the preview surface and a JPEG ImageReader, and onConfigured starts the repeating preview. Each
 * preview result drives tap-focus completion and any pending shot: takePicture only sets a flag,
 * and the next frame with the lens at rest fires the still capture. cameraSessionSync guards the
 * shared camera state, cameraOpenCloseLock keeps opening and closing apart, and captureLock allows
 * one still capture at a time; failures reopen the camera on the UI thread while the manager is
 * resumed.
 */
package com.yandex.mrc.cameramanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CameraApi2Manager implements TextureView.SurfaceTextureListener, CameraManager {
    /**
     * FOREGROUND draws the preview into a caller's TextureView; in BACKGROUND the surface-texture
     * callbacks and focusOnArea return at once.
     */
    enum OperationMode {
        FOREGROUND,
        BACKGROUND
    }

    private static final String TAG = "CameraApi2Manager";
    /**
     * Counts consecutive preview frames that arrive with a shot pending and the lens moving;
     * reaching 50 sets ignoreLensState, which no code here ever clears again.
     */
    private static final int MAX_SKIPPED_CONSECUTIVE_SHOTS = 50;

    private android.hardware.camera2.CameraManager cameraManager;
    private TextureViewWrapper textureView;
    private Surface surface;
    private String cameraId;
    private CameraDevice camera;
    private CameraSensorInfo sensorInfo;
    private CaptureRequestsHolder captureRequestsHolder;
    private CameraCaptureSession cameraCaptureSession;
    private ImageReader imageReader;
    private CameraManagerListener listener;
    /**
     * Stays null until resume, resumeInBackground, showPreview or hidePreview sets it.
     */
    private OperationMode operationMode = null;
    private FocusIndicator focusIndicator = null;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private OrientationEventListener orientationListener;
    /**
     * Set by focusOnArea and cleared when a preview result reports focus locked, focus failed or a
     * missing AF state, when a preview frame fails, or by focusOnInfinity.
     */
    private boolean waitFocusTrigger = false;
    /**
     * Set on the background thread by takePicture; cleared once a still capture is attempted or
     * when a preview frame fails, which drops the pending shot.
     */
    private boolean waitLensAtRest = false;
    private int numSkippedConsecutiveShots = 0;
    private boolean ignoreLensState = false;
    /**
     * Focus distance read from the result that locked a tap focus. After a reopen it is reapplied
     * as manual focus when not zero, and the listener is asked to focus again; focusOnInfinity
     * resets it to null.
     */
    private Float savedFocusDistance = null;
    /**
     * Wall-clock time taken when the last still capture started, not the sensor timestamp the
     * callback receives.
     */
    private long shotTimestampMillis = 0;

    /**
     * Holds one permit. openCamera takes it and a device callback gives it back, so closeCamera,
     * which takes it too, waits until a pending open has reported.
     */
    private Semaphore cameraOpenCloseLock = new Semaphore(1); // camera open/close management
    private Semaphore captureLock = new Semaphore(1); // allows only one pending still capture

    private boolean isResumed = false;
    private boolean cameraInitInProgress = false;
    /**
     * Static, so every instance of this class locks the same monitor.
     */
    private static final Object cameraSessionSync = new Object();

    /**
     * Tracks two rotations: the display rotation, which drives the preview transform and preview
     * orientation, and the physical device rotation, which sets the orientation of still images.
     */
    private class OrientationListener extends OrientationEventListener {
        static final int BOUNDARY_0_90_DEG = 45;
        static final int BOUNDARY_90_180_DEG = 135;
        static final int BOUNDARY_180_270_DEG = 225;
        static final int BOUNDARY_270_360_DEG = 315;
        static final int HYSTERESIS_DEG = 15;

        private int screenRotation;
        private int deviceRotation;

        OrientationListener(Context context) {
            super(context);
            screenRotation = getScreenRotation();
            deviceRotation = screenRotation;
        }

        /**
         * Rounds to the nearest quarter turn by adding 45 before dividing by 90: 44 gives 89 and
         * ROTATION_0, 46 gives 91 and ROTATION_90, and 320 gives 5 after the modulo and
         * ROTATION_0. With input kept to 0..359 the default branch is not reached.
         */
        private int getDeviceRotation(int or) {
            int roundedOr = (or + BOUNDARY_0_90_DEG) % 360;
            switch (roundedOr / 90) {
                case 0: return Surface.ROTATION_0;
                case 1: return Surface.ROTATION_90;
                case 2: return Surface.ROTATION_180;
                case 3: return Surface.ROTATION_270;
                default: return Surface.ROTATION_0;
            }
        }

        private int getDeviceRotationWithHysteresis(int inputOrientation) {
            // Reverses the direction of the reading, so a sensor value of 90 becomes 270. A
            // reading of -1, which OrientationEventListener sends when the orientation cannot be
            // told, becomes 1 here.
            int orientation = (360 - inputOrientation) % 360; // there are two different rotation modes, for detecting orientation we need the other one
            // keep the current rotation while the orientation stays within its range widened by the hysteresis
            boolean keepCurrent;
            // Each current rotation keeps its 90-degree range widened by 15 degrees on both sides,
            // so switching needs a 30-degree swing: from ROTATION_0, 55 still keeps it but 65
            // switches to ROTATION_90, and from ROTATION_90, 35 keeps it while 25 switches back.
            switch (deviceRotation) {
                case Surface.ROTATION_0: {
                    keepCurrent = orientation < (BOUNDARY_0_90_DEG + HYSTERESIS_DEG) || orientation > (BOUNDARY_270_360_DEG - HYSTERESIS_DEG);
                    break;
                }
                case Surface.ROTATION_90: {
                    keepCurrent = orientation > (BOUNDARY_0_90_DEG - HYSTERESIS_DEG) && orientation < (BOUNDARY_90_180_DEG + HYSTERESIS_DEG);
                    break;
                }
                case Surface.ROTATION_180: {
                    keepCurrent = orientation > (BOUNDARY_90_180_DEG - HYSTERESIS_DEG) && orientation < (BOUNDARY_180_270_DEG + HYSTERESIS_DEG);
                    break;
                }
                case Surface.ROTATION_270: {
                    keepCurrent = orientation > (BOUNDARY_180_270_DEG - HYSTERESIS_DEG) && orientation < (BOUNDARY_270_360_DEG + HYSTERESIS_DEG);
                    break;
                }
                default: {
                    keepCurrent = false;
                    break;
                }
            }

            if (keepCurrent) {
                return deviceRotation;
            }
            return getDeviceRotation(orientation);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Display rotation is polled on every sensor event. A change reapplies the view
            // transform, updates the preview orientation in the requests and restarts the
            // repeating request so the new orientation takes effect.
            int inputScreenRotation = getScreenRotation();

            if (inputScreenRotation != screenRotation) {
                Log.i(TAG, "onOrientationChanged. old: " + screenRotation + ", new:" + inputScreenRotation);
                synchronized (cameraSessionSync) {
                    screenRotation = inputScreenRotation;
                    // Before the camera opens captureRequestsHolder is null, so only the stored
                    // rotation is updated; createCaptureRequests reads the current rotation
                    // itself.
                    if (textureView != null && textureView.isAvailable() && captureRequestsHolder != null) {
                        configureTransform(textureView.getWidth(), textureView.getHeight());
                        captureRequestsHolder.onPreviewOrientationChanged(getOrientationRelativeToSensor(screenRotation));
                        restartPreview();
                    }
                }
            }

            // Device rotation changes only update the still-image orientation; the preview is not
            // restarted for them.
            int inputDeviceRotation = getDeviceRotationWithHysteresis(orientation);
            if (inputDeviceRotation != deviceRotation) {
                synchronized (cameraSessionSync) {
                    deviceRotation = inputDeviceRotation;
                    if (captureRequestsHolder != null) {
                        captureRequestsHolder.onImageOrientationChanged(getOrientationRelativeToSensor(deviceRotation));
                    }
                }
            }
        }
    }

    public CameraApi2Manager(Context context, CameraManagerListener listener) {
        this.context = context;
        this.listener = listener;
        cameraManager = (android.hardware.camera2.CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Created here but enabled only once sensorInfo is known, since mapping a rotation to the
        // sensor needs it.
        orientationListener = new OrientationListener(context);

        // captureConditionsListener is a field initializer and so already set when this
        // constructor body runs.
        captureConditionsChecker = new CaptureConditionsChecker(10, 6, 3, captureConditionsListener);
    }

    private CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback() {

        private static final int MAX_ATTEMPTS_REINIT_CAMERA = 3;
        // Counts reopen attempts after onError; reset on every successful open.
        int reinitAttempts = 0;

        @Override
        public void onOpened(CameraDevice camera) {
            Log.i(TAG, "Camera opened");

            cameraInitInProgress = false;
            // The permit is released before cameraSessionSync is entered. closeCamera runs while
            // holding cameraSessionSync and then waits for this permit, so taking the monitor
            // first could leave both sides waiting on each other.
            cameraOpenCloseLock.release();
            reinitAttempts = 0;
            synchronized (cameraSessionSync) {
                CameraApi2Manager.this.camera = camera;

                // Requests must exist before createCameraPreview, which removes and later adds the
                // preview surface on captureRequestsHolder.
                createCaptureRequests();
                createCameraPreview();
                // A focus distance kept from before the reopen means the listener is asked to
                // trigger focusing again.
                if (savedFocusDistance != null) {
                    onFocusRequired();
                }
            }
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            Log.i(TAG, "Camera disconnected");
            // Releases the permit taken in openCamera. Unlike onError this leaves
            // cameraCaptureSession set and does not reopen the camera.
            cameraOpenCloseLock.release();
            cameraInitInProgress = false;
            cameraDevice.close();
            camera = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            Log.i(TAG, "Camera error: " + i);
            // Released before entering cameraSessionSync, as in onOpened.
            cameraOpenCloseLock.release();
            synchronized (cameraSessionSync) {
                cameraDevice.close();
                cameraCaptureSession = null;
                camera = null;

                // Cleared before reinitCamera, whose guard skips the reopen while an init is
                // marked in progress.
                cameraInitInProgress = false;
                // Try to reopen the camera; report the error once the attempts are used up
                if (reinitAttempts < MAX_ATTEMPTS_REINIT_CAMERA) {
                    reinitAttempts++;
                    // Example: three errors in a row give three reopen attempts, and a fourth
                    // error before any successful open is reported through onCameraFailed.
                    reinitCamera();
                } else {
                    onCameraFailed(CameraManagerListener.ErrorCodeMapper.mapSystemErrorCode(i));
                }
            }
        }
    };

    private CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {

        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
            synchronized (cameraSessionSync) {
                // A session configured for a camera that has since closed is ignored, so its
                // callback cannot bring back a session for a device that is gone.
                if (camera == null) {
                    Log.e(TAG, "Configured preview but camera == null. Skip stale callback");
                    return;
                }
                Log.i(TAG, "Successfully configured camera preview");
                CameraApi2Manager.this.cameraCaptureSession = cameraCaptureSession;

                // The preview surface is added to the requests only now, after the session that
                // contains it exists, and the repeating preview starts right after.
                captureRequestsHolder.addPreviewSurface(surface);
                restartPreview();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
            Log.e(TAG, "Failed to configure capture preview");
            reinitCamera();
        }
    };

    /**
     * Runs for every repeating preview frame and for the single tap-focus capture, on the
     * background handler.
     */
    private CameraCaptureSession.CaptureCallback previewSessionCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);

            synchronized (cameraSessionSync) {
                if (waitFocusTrigger) {
                    Integer state = result.get(CaptureResult.CONTROL_AF_STATE);
                    // A missing state or a focus that failed to lock ends the wait; a locked focus
                    // completes it; any other state, such as still scanning, keeps waiting on
                    // later frames.
                    if (state != null && state != CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                        if (state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED) {
                            waitFocusTrigger = false;

                            hideFocusIndicator();
                            // Saved so a reopened camera can return to the same focus distance.
                            savedFocusDistance = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
                            captureRequestsHolder.onTapFocusDone();
                            restartPreview();
                            // The frame that completes focusing does not go on to the shot check;
                            // the next frame of the restarted preview does.
                            return;
                        }
                    } else {
                        // AF state is unknown or focusing failed
                        waitFocusTrigger = false;
                        hideFocusIndicator();
                    }
                }
                // Pending shots are checked on every preview frame, still inside
                // cameraSessionSync.
                captureStillPictureIfReady(result);
            }
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);

            // Both flags are cleared without taking cameraSessionSync, so a takePicture in flight
            // is dropped when a preview frame fails.
            waitLensAtRest = false;
            waitFocusTrigger = false;
            hideFocusIndicator();
        }
    };

    private CameraCaptureSession.CaptureCallback stillCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            // The still result goes to the conditions checker before the permit is released for
            // the next shot.
            captureConditionsChecker.handleEvent(result);
            captureLock.release();
            synchronized (cameraSessionSync) {
                // The repeating preview was stopped in captureStillPicture and is restarted after
                // every still capture, whether it succeeded or not.
                restartPreview();
            }
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);

            captureLock.release();
            Log.e(TAG, "Failed to take a shot");
            synchronized (cameraSessionSync) {
                restartPreview();
            }
        }

        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            super.onCaptureStarted(session, request, timestamp, frameNumber);

            // The time of the shot, reported with its image in onImageAvailable.
            shotTimestampMillis = System.currentTimeMillis();
        }
    };

    private CaptureConditionsChecker captureConditionsChecker;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {
        Log.i(TAG, "onSurfaceTextureAvailable. Dimensions: " + i + "x" + i1);
        // In BACKGROUND mode the visible view's surface is not used for the camera.
        if (operationMode == OperationMode.BACKGROUND) {
            return;
        }
        synchronized (cameraSessionSync) {
            if (camera == null) {
                // Opens the camera unless an open is already under way. If the camera is already
                // open, the new surface needs a fresh transform and a new session.
                if (!cameraInitInProgress) {
                    cameraInitInProgress = true;
                    openCamera();
                }
                if (sensorInfo != null) {
                    orientationListener.enable();
                }
            } else {
                configureTransform(i, i1);
                createCameraPreview();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int i, int i1) {
        Log.i(TAG, "onSurfaceTextureSizeChanged. New dimensions: " + i + "x" + i1);
        if (operationMode == OperationMode.BACKGROUND) {
            return;
        }
        synchronized (cameraSessionSync) {
            configureTransform(i, i1);
            // Changes only the buffer size and restarts the repeating request; the session is not
            // recreated.
            Size previewSize = sensorInfo.getOptimalPreviewSize(textureView.getWidth(), textureView.getHeight(), getScreenRotation());
            surface.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            restartPreview();
        }
    }

    /**
     * Runs on the background handler. The image is closed in finally because the reader holds at
     * most two images and acquiring past that limit fails.
     */
    private final ImageReader.OnImageAvailableListener onImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(final ImageReader imageReader) {
            Log.d(TAG, "onImageAvailable");
            final Image img = imageReader.acquireNextImage();
            try {
                final byte[] jpegBytes = JpegExtractor.getJpegBytes(img);
                // The timestamp belongs to the last still capture that started, so it pairs with
                // this image only while one capture is in flight, as captureLock arranges.
                listener.onPictureTaken(jpegBytes, shotTimestampMillis);
            } finally {
                img.close();
            }
        }
    };

    CaptureConditionsChecker.Listener captureConditionsListener = new CaptureConditionsChecker.Listener() {
        @Override
        public void onCaptureConditionsChanged() {
            // Delivered on the main thread; the status is read from the checker when the task
            // runs, not when the change was reported.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onCaptureConditionsChanged(captureConditionsChecker.areCaptureConditionsOk());
                }
            });
        }
    };

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i(TAG, "onSurfaceTextureDestroyed");
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}

    @SuppressLint("MissingPermission")
    private void openCamera() {
        Log.i(TAG, "Open camera");
        // if not on the main thread, trigger openCamera from the UI thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openCamera();
                }
            });
            return;
        }
        // From here on the method runs on the main thread, so the waits below block the UI thread.
        Log.i(TAG, "Open camera (UI)");

        try {
            // First step: select a back-facing camera
            cameraId = getCameraFacingBack();
            // Every early return and catch below clears cameraInitInProgress so a later resume,
            // surface callback or reinitCamera can try again.
            if (cameraId == null) { // device has no back camera?
                cameraInitInProgress = false;
                onCameraFailed(CameraManagerListener.CameraErrorCode.BACK_CAMERA_NOT_FOUND);
                return;
            }
            // Second step: retrieve camera characteristics to determine the best settings
            sensorInfo = new CameraSensorInfo(cameraManager.getCameraCharacteristics(cameraId));
            // Needs backgroundHandler, so the background thread must already be running.
            setupOutputs(sensorInfo);

            textureView.setSurfaceTextureListener(this);
            int w = textureView.getWidth();
            int h = textureView.getHeight();
            configureTransform(w, h);

            // Third step: open the camera
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                cameraInitInProgress = false;
                onCameraFailed(CameraManagerListener.CameraErrorCode.CAMERA_OPENING_TIMEOUT);
                return;
            }
            try {
                // On success the permit stays taken until onOpened, onDisconnected or onError
                // releases it.
                cameraManager.openCamera(cameraId, deviceCallback, backgroundHandler);
            } catch (CameraAccessException | SecurityException e) {
                // No device callback follows a synchronous failure, so the permit is given back
                // here before the exception reaches the outer handlers.
                cameraOpenCloseLock.release();
                throw e;
            }
        } catch (InterruptedException e) {
            cameraInitInProgress = false;
            Log.e(TAG, "Interrupted while trying to acquire camera");
            e.printStackTrace();
        } catch (CameraAccessException e) {
            cameraInitInProgress = false;
            Log.e(TAG, "Failed to access camera");
            e.printStackTrace();
            listener.onNonFatalException("Failed to access camera", e);
        } catch (SecurityException e) {
            cameraInitInProgress = false;
            Log.e(TAG, "No permissions to access camera");
            onCameraFailed(CameraManagerListener.CameraErrorCode.MISSING_CAMERA_PERMISSION);
        }
    }

    private void setupOutputs(CameraSensorInfo sensorInfo) {
        Size imageSize = sensorInfo.getOptimalImageSize();
        // A JPEG reader holding at most two images; each open makes a new one, and closeCamera
        // closes the old one.
        imageReader = ImageReader.newInstance(imageSize.getWidth(), imageSize.getHeight(), ImageFormat.JPEG, 2);
        // Images are delivered on the background thread, which also carries the camera callbacks.
        imageReader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);
    }

    private void createCaptureRequests() {
        try {
            int screenRotation = getOrientationRelativeToSensor(getScreenRotation());
            // The same value is passed as both preview and image orientation; later
            // device-rotation changes update the image orientation through
            // onImageOrientationChanged.
            captureRequestsHolder = new CaptureRequestsHolder(cameraManager, camera, textureView, sensorInfo, screenRotation, screenRotation, imageReader);
            // A distance of 0.0 is infinity in Camera2, where the requests already start, so only
            // a finite saved distance is applied as manual focus.
            if (savedFocusDistance != null && savedFocusDistance != 0.0f) {
                captureRequestsHolder.onManualFocus(savedFocusDistance);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            listener.onNonFatalException("Failed to create capture requests", e);
            onCameraFailed(CameraManagerListener.CameraErrorCode.FAILED_TO_CREATE_CAPTURE_REQUESTS);
        }
    }

    private void createCameraPreview() {
        try {
            // The old preview surface is removed first, and the session is dropped so
            // restartPreview does nothing until onConfigured installs the new one.
            captureRequestsHolder.removePreviewSurface(surface);
            cameraCaptureSession = null;

            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            // With no SurfaceTexture yet the session stays null; a later onSurfaceTextureAvailable
            // creates it.
            if (surfaceTexture == null) {
                return;
            }
            Size previewSize = sensorInfo.getOptimalPreviewSize(textureView.getWidth(), textureView.getHeight(), getScreenRotation());
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            surface = new Surface(surfaceTexture);
            Log.i(TAG, "Create capture session with preview size: " + previewSize.getWidth() + " x " + previewSize.getHeight());
            // Both outputs are registered because the still request targets the reader surface and
            // a session can only use surfaces it was created with; sessionStateCallback then runs
            // on the background handler.
            camera.createCaptureSession(
                    Arrays.asList(surface, imageReader.getSurface()),
                    sessionStateCallback,
                    backgroundHandler
            );
        } catch (CameraAccessException | IllegalStateException e) {
            Log.w(TAG, "Failed to create camera preview: " + e.getMessage());
            e.printStackTrace();
            listener.onNonFatalException("Failed to create camera preview", e);
        }
    }

    private void captureStillPicture() {
        Log.i(TAG, "Start still picture capturing");
        // Waits up to 100 ms for the permit; every early return below releases it, and a
        // successful capture releases it in stillCaptureCallback.
        if (!tryAcquireCaptureLock(captureLock)) return;

        if (context == null || camera == null) {
            captureLock.release();
            return;
        }
        try {
            synchronized (cameraSessionSync) {
                if (cameraCaptureSession == null || camera == null) {
                    Log.w(TAG, "camera capture session not ready. Skip shot");
                    captureLock.release();
                    return;
                }
                // Stop the preview before taking the still picture
                cameraCaptureSession.stopRepeating();
                cameraCaptureSession.capture(captureRequestsHolder.getStillPictureRequest(), stillCaptureCallback, backgroundHandler);
            }
        } catch (CameraAccessException | IllegalStateException e) {
            // After a failed still capture the permit is returned and the whole camera is
            // reopened.
            Log.e(TAG, "Failed to capture still picture. Reopen camera");
            e.printStackTrace();
            captureLock.release();
            reinitCamera();
        }
    }

    @Override
    public void hidePreview() {
        reconfigurePreview(OperationMode.BACKGROUND, new BackgroundTextureView());
    }

    @Override
    public void showPreview(View viewFinder) {
        if (!(viewFinder instanceof TextureView)) {
            throw new IllegalArgumentException("viewFinder must be an instance of TextureView");
        }
        reconfigurePreview(OperationMode.FOREGROUND, new ForegroundTextureView((TextureView) viewFinder));
    }

    private void reconfigurePreview(OperationMode operationMode, TextureViewWrapper newTextureView) {
        Log.i(TAG, "Reconfigure preview from " + this.operationMode + " to " + operationMode);
        // Skips the rebuild only when both the mode and the exact wrapper object match.
        if (this.operationMode == operationMode && textureView == newTextureView) {
            return;
        }
        try {
            synchronized (cameraSessionSync) {
                this.operationMode = operationMode;
                textureView = newTextureView;
                textureView.setSurfaceTextureListener(this);

                // When the view or the camera is not ready, the session is rebuilt later by
                // onSurfaceTextureAvailable or by the open path.
                if (textureView.isAvailable() && camera != null) {
                    configureTransform(textureView.getWidth(), textureView.getHeight());
                    if (cameraCaptureSession != null) {
                        cameraCaptureSession.abortCaptures(); // abort ongoing captures before recreating the session
                    }
                    captureRequestsHolder.setTextureView(textureView);
                    createCameraPreview();
                }
            }
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
            reinitCamera();
        }
    }

    @Override
    public void resume(View viewFinder) {
        Log.i(TAG, "resume");
        // A second resume without pause is ignored, including one with a different view.
        if (isResumed) {
            return;
        }
        if (!(viewFinder instanceof TextureView)) {
            throw new IllegalArgumentException("viewFinder must be an instance of TextureView");
        }
        operationMode = OperationMode.FOREGROUND;
        textureView = new ForegroundTextureView((TextureView) viewFinder);
        textureView.setSurfaceTextureListener(this);

        resumeImpl();
        isResumed = true;
    }

    @Override
    public void resumeInBackground() {
        Log.i(TAG, "resumeInBackground");
        if (isResumed) {
            return;
        }
        operationMode = OperationMode.BACKGROUND;
        textureView = new BackgroundTextureView();

        resumeImpl();
        isResumed = true;
    }

    private void resumeImpl() {
        // The thread must exist before openCamera, which passes backgroundHandler to the reader
        // and the camera.
        startBackgroundThread();
        synchronized (cameraSessionSync) {
            // If the surface is not ready yet, the open happens in onSurfaceTextureAvailable
            // instead.
            if (textureView.isAvailable()) {
                if (!cameraInitInProgress) {
                    cameraInitInProgress = true;
                    openCamera();
                }
                if (sensorInfo != null) {
                    orientationListener.enable();
                }
            }
        }
    }

    private void onCameraFailed(final CameraManagerListener.CameraErrorCode errorCode) {
        // Listener failure callbacks always reach the main thread, whichever thread hit the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onCameraFailed(errorCode);
            }
        });
    }

    private void onFocusRequired() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onFocusRequired();
            }
        });
    }

    private void reinitCamera() {
        // Runs on the main thread. It does nothing while paused or while an open is under way,
        // which also keeps several reported failures from starting overlapping reopens.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (cameraSessionSync) {
                    if (!isResumed || cameraInitInProgress) {
                        return;
                    }
                    Log.i(TAG, "reinitCamera");
                    cameraInitInProgress = true;
                    // Closing first waits for any pending open and tears down the old device,
                    // reader and session before openCamera makes new ones.
                    closeCamera();
                    openCamera();
                }
            }
        });
    }

    @Override
    public void pause() {
        Log.i(TAG, "pause");
        if (!isResumed) {
            return;
        }
        // Order: stop orientation updates, close the camera under the lock, clear the init flag so
        // the next resume can open again, then stop the thread.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        synchronized (cameraSessionSync) {
            closeCamera();
            cameraInitInProgress = false;
        }
        stopBackgroundThread();

        isResumed = false;
    }

    private void closeCamera() {
        Log.i(TAG, "Close camera");

        try {
            // Blocks with no timeout until any pending open has reported through a device
            // callback.
            cameraOpenCloseLock.acquire();
            cameraCaptureSession = null;
            if (camera != null) {
                camera.close();
                camera = null;
                cameraId = null;
            }

            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }

            if (textureView != null) {
                // Detaching the listener stops surface callbacks from reopening the camera after
                // close.
                textureView.setSurfaceTextureListener(null);
            }

            // Resets the capture permits to exactly one, so a capture whose callback never came
            // cannot block shots after the next open.
            captureLock.drainPermits();
            captureLock.release();
            hideFocusIndicator();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraOpenCloseLock.release();
        }
    }

    private boolean tryAcquireCaptureLock(Semaphore captureLock) {
        try {
            // A shot is refused if the previous one has not finished within 100 ms.
            if (!captureLock.tryAcquire(100, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "Not ready to make a new shot. Skip");
                return false;
            }
            return true;
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while trying to acquire capture lock");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void takePicture() {
        // The flag is written on the background thread, where the preview results that read it are
        // delivered; while paused there is no handler and the request is dropped.
        if (backgroundHandler != null) {
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    waitLensAtRest = true;
                }
            });
        }
    }

    private void captureStillPictureIfReady(TotalCaptureResult result) {
        // No shots while the camera is being opened or reopened; the flag stays set for later
        // frames.
        if (cameraInitInProgress) {
            return;
        }
        if (waitLensAtRest) {
            Integer lensState = result.get(CaptureResult.LENS_STATE);
            // A missing lens state counts as at rest. Example: with a shot pending and the lens
            // reported moving, each frame adds one skip, and the 50th sets ignoreLensState so
            // later shots go ahead regardless.
            if (!shouldIgnoreLensState() && lensState != null && lensState == CaptureResult.LENS_STATE_MOVING) {
                Log.w(TAG, "Lens is moving! Skip making shot");
                numSkippedConsecutiveShots++;
                if (numSkippedConsecutiveShots >= MAX_SKIPPED_CONSECUTIVE_SHOTS) {
                    ignoreLensState = true;
                }
            } else {
                // Exposure settings are taken from this preview result before the still request is
                // sent.
                captureRequestsHolder.adjustCaptureRequestIsoExposure(result);
                captureStillPicture();
                // Cleared whether or not captureStillPicture got the permit, so each takePicture
                // leads to at most one attempt.
                waitLensAtRest = false;
                numSkippedConsecutiveShots = 0;
            }
        }
    }

    private boolean shouldIgnoreLensState() {
        // Lens state is never consulted on the device families flagged in DeviceInfo, or once the
        // skip limit has been reached.
        return DeviceInfo.isHonor || DeviceInfo.isHuawei || ignoreLensState;
    }

    @Override
    public void focusAuto() {
        Log.w(TAG, "Auto focus is not supported with CameraApi2Manager");
    }

    @Override
    public void focusOnArea(int x, int y) {
        if (operationMode == OperationMode.BACKGROUND) {
            return;
        }
        try {
            synchronized (cameraSessionSync) {
                if (camera == null || cameraCaptureSession == null || captureRequestsHolder == null) {
                    return;
                }
                // The repeating preview is stopped so the single tap-focus capture below goes out
                // on its own.
                cameraCaptureSession.stopRepeating();
                hideFocusIndicator();
                captureRequestsHolder.onTapFocusStart(textureView.getView(), x, y);
                // Sends once the request as prepared by onTapFocusStart; previewSessionCallback
                // then follows the AF state in this and later results.
                cameraCaptureSession.capture(captureRequestsHolder.getPreviewRequest(), previewSessionCallback, backgroundHandler);

                // Update the UI
                showFocusIndicator(x, y);
                waitFocusTrigger = true;

                // The repeating preview resumes with the request as changed by onTapFocusContinue,
                // and its frames keep reporting AF state until focus locks or fails.
                captureRequestsHolder.onTapFocusContinue();
                restartPreview();
            }
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "Failed to focus on touch area: x=" + x + ", y=" + y);
            e.printStackTrace();
        }
    }

    @Override
    public void focusOnInfinity() {
        synchronized (cameraSessionSync) {
            waitFocusTrigger = false;
            hideFocusIndicator();
            // Before the camera opens there are no requests yet; they start at infinity focus.
            if (captureRequestsHolder != null) {
                captureRequestsHolder.onInfinityFocus();
            }
            restartPreview();
            // With no saved distance, a reopen neither reapplies manual focus nor asks the
            // listener to focus again.
            savedFocusDistance = null;
        }
    }

    private void restartPreview() {
        try {
            // Does nothing while no session is configured; every caller in this class holds
            // cameraSessionSync.
            if (cameraCaptureSession != null) {
                cameraCaptureSession.setRepeatingRequest(captureRequestsHolder.getPreviewRequest(), previewSessionCallback, backgroundHandler);
            }
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
            listener.onNonFatalException("Failed to restart camera preview", e);
            reinitCamera();
        }
    }

    private void runOnUiThread(Runnable task) {
        // Runs inline on the main thread and posts otherwise, so on the main thread a task
        // finishes before this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }

    @Override
    public void setFocusIndicator(FocusIndicator focusIndicator) {
        this.focusIndicator = focusIndicator;
    }

    private void showFocusIndicator(int x, int y) {
        if (focusIndicator != null) {
            focusIndicator.show(x, y);
        }
    }

    private void hideFocusIndicator() {
        if (focusIndicator != null) {
            focusIndicator.hide();
        }
    }

    private String getCameraFacingBack() throws CameraAccessException {
        final String cameras[] = cameraManager.getCameraIdList();
        if (cameras.length == 0) {
            return null;
        }
        String backCamera = null;
        for (String cameraId : cameras) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // The first camera that faces back, or whose facing is not reported, is chosen; null
            // means none matched.
            if (facing == null || facing == CameraCharacteristics.LENS_FACING_BACK) {
                // pick the first back-facing camera, or one whose facing is unknown
                backCamera = cameraId;
                break;
            }
        }
        return backCamera;
    }

    private int getOrientationRelativeToSensor(int screenRotation) {
        // Needs sensorInfo, which exists only after openCamera has read the characteristics.
        return sensorInfo.getPreviewOrientation(screenRotation);
    }

    private int getScreenRotation() {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    private void configureTransform(int viewWidth, int viewHeight) {
        if (textureView == null || textureView.getView() == null) {
            return;
        }
        int rotation = getScreenRotation();
        Size previewSize = sensorInfo.getOptimalPreviewSize(viewWidth, viewHeight, rotation);

        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // Width and height are swapped because the preview size is given in sensor orientation,
        // which is turned a quarter turn from the portrait view.
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());

        // Center both rectangles
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
        // Scale and rotate around the center of the view
        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);

        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            // Rotate the mapping to match the scene rotation
            matrix.postRotate((rotation - 2) * 90, centerX, centerY);
            // Scale it to fill the screen while preserving aspect ratio
            float aspectScale = Math.max((float) viewHeight / previewSize.getHeight(), (float) viewWidth / previewSize.getWidth());
            matrix.postScale(aspectScale, aspectScale, centerX, centerY);
        } else {
            // Scale it to fill the screen while preserving aspect ratio
            float aspectScale = Math.max((float) viewWidth / previewSize.getHeight(), (float) viewHeight / previewSize.getWidth());
            matrix.postScale(aspectScale, aspectScale, centerX, centerY);
            if (Surface.ROTATION_180 == rotation) {
                matrix.postRotate(180, centerX, centerY);
            }
        }
        textureView.getView().setTransform(matrix);
    }

    private void startBackgroundThread() {
        Log.i(TAG, "Start background thread");
        // A new thread is made on every resume; it carries camera callbacks, reader images and
        // takePicture's flag update.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        Log.i(TAG, "Stop background thread");
        if (backgroundThread != null) {
            // quitSafely lets messages already due run first, and join waits for the thread to
            // end; the fields are cleared only if the join was not interrupted.
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
