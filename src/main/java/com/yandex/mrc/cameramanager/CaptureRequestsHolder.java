/*
 * Builds and keeps two camera2 capture requests: one for the preview stream and one for still JPEG
 * capture. Each has its own builder, kept for later edits. The constructor starts both with
 * autofocus off, the lens at the hyperfocal distance and auto-exposure regions from
 * CameraSensorInfo, and routes the still request to the ImageReader surface. Each update method
 * changes a builder and rebuilds the matching request, so callers must fetch the request again
 * after an update to see the new settings. Tap focus sets a START trigger that later calls reset
 * to IDLE.
 */
package com.yandex.mrc.cameramanager;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.ImageReader;
import android.view.Surface;
import android.view.View;

/**
 * The class holds and updates parameters of CaptureRequests.
 */
@SuppressWarnings({"WeakerAccess", "UnusedParameters"})
class CaptureRequestsHolder {

  // A byte because the camera2 JPEG_QUALITY key holds a Byte value.
  private static final byte JPEG_QUALITY = 90; //0-100
  // At or above this ISO, or at or below the 2 ms exposure limit below, the still request stays on
  // auto exposure.
  private static final int MANUAL_ISO_THRESHOLD = 400;
  private static final long MANUAL_EXPOSURE_THRESHOLD_NS = 2 * 1000000L;

  private android.hardware.camera2.CameraManager cameraManager;
  private CameraDevice camera;
  private String cameraId;
  // The builders outlive the requests they build: a CaptureRequest is an immutable snapshot, so
  // each change is made on a builder and then rebuilt.
  private CaptureRequest.Builder previewRequestBuilder;
  private CaptureRequest.Builder stillPictureRequestBuilder;
  private CaptureRequest previewRequest;
  private CaptureRequest stillPictureRequest;
  private CameraSensorInfo sensorInfo;
  private int imageOrientation;
  private TextureViewWrapper textureView;
  // Kept so tap focus can map view coordinates to sensor coordinates for the current rotation.
  private int previewOrientation;
  // In diopters, cached once; 0 means infinity in camera2 and is also the value used when the
  // camera does not report it.
  private float hyperfocalDistance;

  CaptureRequestsHolder(android.hardware.camera2.CameraManager cameraManager, CameraDevice camera,
                        TextureViewWrapper textureView,
                        CameraSensorInfo sensorInfo, int previewOrientation,
                        int imageOrientation, ImageReader imageReader) throws CameraAccessException {
    this.cameraManager = cameraManager;
    this.camera = camera;
    // cameraManager and cameraId must be set before getHyperfocalDistance runs, because it looks
    // up characteristics by this id.
    cameraId = camera.getId();
    this.textureView = textureView;
    this.sensorInfo = sensorInfo;
    this.imageOrientation = imageOrientation;
    this.previewOrientation = previewOrientation;
    hyperfocalDistance = getHyperfocalDistance();

    previewRequestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
    // Manual LENS_FOCUS_DISTANCE only takes effect while autofocus is OFF, so the mode is set with
    // it.
    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
    previewRequestBuilder
            .set(CaptureRequest.LENS_FOCUS_DISTANCE, hyperfocalDistance);
    // Preview metering uses the on-screen texture size, so the exposure area follows what the user
    // sees.
    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, sensorInfo
            .makePreviewExposureMeteringRectangles(
                    textureView.getWidth(), textureView.getHeight(), previewOrientation));
    previewRequest = previewRequestBuilder.build();

    stillPictureRequestBuilder = camera
            .createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
    // Only the still request gets a target here; the preview request has none until
    // addPreviewSurface is called.
    stillPictureRequestBuilder.addTarget(imageReader.getSurface());
    stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
    stillPictureRequestBuilder
            .set(CaptureRequest.LENS_FOCUS_DISTANCE, hyperfocalDistance);
    stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, sensorInfo
            .makeImageExposureMeteringRectangles(imageOrientation));

    stillPictureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, imageOrientation);
    stillPictureRequestBuilder.set(CaptureRequest.JPEG_QUALITY, JPEG_QUALITY);

    stillPictureRequest = stillPictureRequestBuilder.build();
  }

  // Missing hyperfocal distance falls back to 0, so the lens is set to infinity.
  private float getHyperfocalDistance() throws CameraAccessException {
    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
    Float hyperfocalDistance = cameraCharacteristics
            .get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
    return (hyperfocalDistance != null) ? hyperfocalDistance : 0;
  }

  // A null surface is ignored; otherwise the request is rebuilt so getPreviewRequest includes the
  // new target.
  void addPreviewSurface(Surface previewSurface) {
    if (previewSurface != null) {
      previewRequestBuilder.addTarget(previewSurface);
      previewRequest = previewRequestBuilder.build();
    }
  }

  // Keeps auto exposure when exposure is at most 2 ms, when ISO is at least 400, or when either is
  // unknown. Otherwise it fixes one of the two and scales the other so ISO x exposure is
  // preserved. Example: 10 ms at ISO 100 becomes ISO 400 at 2.5 ms. stillPictureRequest is
  // rebuilt so it reflects the change.
  void adjustCaptureRequestIsoExposure(TotalCaptureResult previewResult) {
    Long currentExposureTime = previewResult.get(CaptureResult.SENSOR_EXPOSURE_TIME);
    Integer currentIso = previewResult.get(CaptureResult.SENSOR_SENSITIVITY);
    if ((currentExposureTime == null) || (currentExposureTime <= MANUAL_EXPOSURE_THRESHOLD_NS) ||
            (currentIso == null) || (currentIso >= MANUAL_ISO_THRESHOLD)) {
      stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
      stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, sensorInfo
              .makeImageExposureMeteringRectangles(imageOrientation));
      stillPictureRequest = stillPictureRequestBuilder.build();
      return;
    }

    // preserve ISO and exposure output of full auto
    double isoCompensationFactor = currentIso.doubleValue() / MANUAL_ISO_THRESHOLD;
    double exposureCompensationFactor = (double) MANUAL_EXPOSURE_THRESHOLD_NS / currentExposureTime;
    long newExposureTime;
    int newIso;

    // Whichever change is smaller is used. For 8 ms at ISO 200, the factors are 0.25 for exposure
    // and 0.5 for ISO, so ISO becomes 400 and exposure 4 ms. For 2.5 ms at ISO 300 they are 0.8
    // and 0.75, so exposure becomes 2 ms and ISO 375. The product is unchanged in both cases.
    if (exposureCompensationFactor < isoCompensationFactor) {
      newIso = MANUAL_ISO_THRESHOLD;
      newExposureTime = (long) (currentExposureTime * isoCompensationFactor);
    } else {
      newIso = (int) (currentIso / exposureCompensationFactor);
      newExposureTime = MANUAL_EXPOSURE_THRESHOLD_NS;
    }

    // With AE off, the regions are cleared and the fixed exposure and sensitivity below drive the
    // capture.
    stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, null);
    stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
    stillPictureRequestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, newExposureTime);
    stillPictureRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, newIso);
    stillPictureRequest = stillPictureRequestBuilder.build();
  }

  CaptureRequest getPreviewRequest() {
    return previewRequest;
  }

  CaptureRequest getStillPictureRequest() {
    return stillPictureRequest;
  }

  // The crop behind the AE regions swaps axes for 90 and 270, so the regions are rebuilt along
  // with JPEG_ORIENTATION.
  void onImageOrientationChanged(int imageOrientation) {
    // update capture request
    this.imageOrientation = imageOrientation;
    stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, sensorInfo
            .makeImageExposureMeteringRectangles(imageOrientation));
    stillPictureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, imageOrientation);
    stillPictureRequest = stillPictureRequestBuilder.build();
  }

  // Reuses the distance cached at construction rather than querying the camera again.
  void onInfinityFocus() {
    onManualFocus(hyperfocalDistance);
  }

  // Applies to both requests, replacing any AUTO mode left over from a tap focus.
  void onManualFocus(float focusDistance) {
    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
    previewRequestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
    previewRequest = previewRequestBuilder.build();

    stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
    stillPictureRequestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
    stillPictureRequest = stillPictureRequestBuilder.build();
  }

  // Recomputes preview metering from the current texture view size and the new rotation.
  void onPreviewOrientationChanged(int previewOrientation) {
    // update capture request
    this.previewOrientation = previewOrientation;
    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, sensorInfo
            .makePreviewExposureMeteringRectangles(
                    textureView.getWidth(), textureView.getHeight(), previewOrientation));
    previewRequest = previewRequestBuilder.build();
  }

  // Resets the trigger to IDLE so rebuilding the request does not start another scan, while AUTO
  // mode stays on.
  void onTapFocusContinue() {
    // continue focusing
    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
            CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
            CameraMetadata.CONTROL_AF_MODE_AUTO);
    previewRequest = previewRequestBuilder.build();
  }

  // The still request also switches to AUTO with an idle trigger, so stills no longer use the
  // fixed manual distance.
  void onTapFocusDone() {
    // signal focus done
    previewRequestBuilder
            .set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
    previewRequest = previewRequestBuilder.build();

    stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    stillPictureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
    stillPictureRequest = stillPictureRequestBuilder.build();
  }

  // Maps the tap to a sensor-space AF region using the stored previewOrientation. The START
  // trigger stays in the builder until onTapFocusContinue or onTapFocusDone sets it back to IDLE.
  void onTapFocusStart(View view, int eventXPixels, int eventYPixels) {
    MeteringRectangle meteringRect = sensorInfo.getFocusMeteringRectangle(
            view, eventXPixels, eventYPixels, previewOrientation);
    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{meteringRect});
    // it should initiate one-time scan
    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
    previewRequest = previewRequestBuilder.build();
  }

  // Only edits the builder; previewRequest still holds the surface until a later method rebuilds
  // it.
  void removePreviewSurface(Surface previewSurface) {
    if (previewSurface != null) {
      previewRequestBuilder.removeTarget(previewSurface);
    }
  }

  // Only swaps the reference; existing AE regions keep the old size until the next preview
  // orientation change.
  void setTextureView(TextureViewWrapper textureView) {
    this.textureView = textureView;
  }
}
