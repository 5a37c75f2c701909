package com.yandex.mrc.cameramanager;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** This class is responsible for processing camera sensor characteristics. */
class CameraSensorInfo {
  /**
   * Maps each Surface.ROTATION_* constant to a degree offset that getPreviewOrientation adds to
   * the sensor orientation. It is filled once in the static block.
   */
  private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
  private static final int METERING_AREA_HALF_SIZE = 150;  // measured in camera coordinates. [0.. sensorWidth]

  // Image size bounds. The smallest available size above the minimum and within the maximum
  // that is close to a 16x9 aspect ratio is preferred.
  private static final int MIN_IMAGE_WIDTH = 1280;
  private static final int MIN_IMAGE_HEIGHT = 960;
  private static final float DESIRED_ASPECT_RATIO = 16.0f / 9.0f;
  private static final int MAX_IMAGE_WIDTH = 2080;
  private static final int MAX_IMAGE_HEIGHT = 1560;
  private final Size imageSize;

  private int sensorOrientation = 0;

  private static final int MIN_PREVIEW_WIDTH = 640;
  private static final int MIN_PREVIEW_HEIGHT = 480;

  private final Rect sensorRectangle;
  private final CameraCharacteristics cameraCharacteristics;

  /**
   * Sorts by pixel count, smallest first. It compares with < rather than subtracting, so the
   * result never depends on integer overflow.
   */
  private static final Comparator<Size> BY_AREA_COMPARATOR = new Comparator<Size>() {
    @Override
    public int compare(Size lhs, Size rhs) {
      int sizeA = lhs.getWidth() * lhs.getHeight();
      int sizeB = rhs.getWidth() * rhs.getHeight();
      if (sizeA < sizeB) {
        return -1;
      }
      if (sizeB < sizeA) {
        return 1;
      }
      return 0;
    }
  };

  static {
    ORIENTATIONS.append(Surface.ROTATION_0, 90);
    ORIENTATIONS.append(Surface.ROTATION_90, 0);
    ORIENTATIONS.append(Surface.ROTATION_180, 270);
    ORIENTATIONS.append(Surface.ROTATION_270, 180);
  }

  /**
   * cameraCharacteristics and sensorRectangle must be assigned before calcOptimalImageSize runs,
   * because it reads cameraCharacteristics. A missing SENSOR_ORIENTATION is treated as 0.
   */
  CameraSensorInfo(CameraCharacteristics cameraCharacteristics) {
    this.cameraCharacteristics = cameraCharacteristics;
    sensorRectangle = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    imageSize = calcOptimalImageSize();
    Integer sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    this.sensorOrientation = (sensorOrientation != null) ? sensorOrientation : 0;
  }

  private Size calcOptimalImageSize() {
    StreamConfigurationMap map =
        cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    Size[] sizes = map.getOutputSizes(ImageFormat.JPEG);
    return chooseSizeMatchingRatio(Arrays.asList(sizes),
        DESIRED_ASPECT_RATIO, MIN_IMAGE_WIDTH, MIN_IMAGE_HEIGHT, MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT);
  }

  /**
   * Sorts choices in place, so a list from Arrays.asList reorders the caller's array. The result
   * is chosen in this order: the smallest in-bounds size within 10% of desiredRatio; then the
   * smallest in-bounds size of any ratio; then the smallest size above a maximum; then the largest
   * size overall. An empty list throws on get(-1).
   */
  private Size chooseSizeMatchingRatio(List<Size> choices, final float desiredRatio,
                                       final int minWidth,
                                       final int minHeight,
                                       final int maxWidth,
                                       final int maxHeight) {
    Collections.sort(choices, BY_AREA_COMPARATOR);

    Size firstBiggest = null;
    Size firstSmallest = null;
    for (Size curSize : choices) {
      int curWidth = curSize.getWidth();
      int curHeight = curSize.getHeight();
      // Minimum bounds are exclusive. For example, a size of exactly 1280x960 is skipped for JPEG.
      if ((curWidth <= minWidth) || (curHeight <= minHeight)) {
        continue;
      }
      float ratio = ((float) curWidth) / curHeight;
      if ((curWidth > maxWidth) || (curHeight > maxHeight)) {
        if (firstSmallest == null) {
          firstSmallest = curSize;
        }
        continue;
      }
      // Relative tolerance. 1920x1080 gives 1.778, an error of 0, and is accepted. 1600x1200 gives
      // 1.333, an error of 0.25, and is rejected.
      if ((Math.abs(ratio - desiredRatio) / desiredRatio) <= 0.1f) {
        return curSize;
      }
      // The list is ascending, so this keeps the smallest in-bounds size as the fallback.
      if (firstBiggest == null) {
        firstBiggest = curSize;
      }
    }

    if (firstBiggest != null) {
      return firstBiggest;
    } else if (firstSmallest != null) {
      return firstSmallest;
    }
    return choices.get(choices.size() - 1);
  }

  /**
   * Crops the active array centrally so its aspect matches the viewport. For sensor orientation 90
   * or 270 the viewport ratio is inverted. Example: a 4000x3000 sensor (1.333) with a 1080x1920
   * viewport at 90 gives a ratio of 1.778. The cropped height is 4000/1.778 = 2250, so top = 375
   * and bottom = 2625.
   */
  private Rect getActiveSensorRectangle(
      final int viewportWidth, final int viewportHeight, final int sensorOrientation) {
    final float sensorWidth = sensorRectangle.width();
    final float sensorHeight = sensorRectangle.height();
    final boolean swapTransform = (sensorOrientation == 90) || (sensorOrientation == 270);
    final float sensorRatio = sensorWidth / sensorHeight;

    final float viewportRatio = swapTransform ? viewportHeight / (float) viewportWidth :
        viewportWidth / (float) viewportHeight;

    // With equal ratios, the full active rectangle is returned as a copy.
    final Rect result = new Rect(sensorRectangle);

    if (sensorRatio > viewportRatio) {  // means that sensor height is snapped to viewport height when orientation = 0
      // scale by height. Ox's of sensor is cropped
      final float newSensorSnippedWidth = sensorHeight * viewportRatio;
      final float sensorWidthRemainder = sensorWidth - newSensorSnippedWidth;
      result.left = (int) sensorWidthRemainder / 2;
      result.right = (int) (sensorWidth + newSensorSnippedWidth) / 2;
    } else if (sensorRatio < viewportRatio) {  // means that sensor width is snapped to viewport width when orientation = 0
      // scale by width. Oy's of sensor is cropped
      final float newSensorSnippedHeight = sensorWidth / viewportRatio;
      final float sensorHeightRemainder = sensorHeight - newSensorSnippedHeight;
      result.top = (int) sensorHeightRemainder / 2;
      result.bottom = (int) (sensorHeight + newSensorSnippedHeight) / 2;
    }

    return result;
  }

  /**
   * Returns one max-weight region inside the crop. Orientations 0, 90, 180 and 270 trim one edge
   * by a quarter or third and the opposite edge by a sixth. Any other value keeps only the 1-pixel
   * inset. Example: a height of 3000 at 0 gives top + 750 and bottom - 500.
   */
  private MeteringRectangle[] makeExposureMeteringRectangles(
      final int viewportWidth, final int viewportHeight, final int sensorOrientation) {
    final Rect activeSensorRectangle =
        getActiveSensorRectangle(viewportWidth, viewportHeight, sensorOrientation);

    final int width = activeSensorRectangle.width();
    final int height = activeSensorRectangle.height();

    int left = activeSensorRectangle.left + 1;
    int right = activeSensorRectangle.right - 1;
    int top = activeSensorRectangle.top + 1;
    int bottom = activeSensorRectangle.bottom - 1;

    switch (sensorOrientation) {
      case 0: {
        // phone is in natural orientation; usually should be portrait
        // ignore top to ease in holding the phone
        top = activeSensorRectangle.top + height / 4;
        bottom = activeSensorRectangle.bottom - height / 6;
        break;
      }
      case 90: {
        // phone is in portrait orientation. Display rotation = 270 (phone top is right - when sensor orientation is 0)
        // ignore left ease in holding the phone
        left = activeSensorRectangle.left + width / 3;
        right = activeSensorRectangle.right - width / 6;
        break;
      }
      case 180: {
        // phone is in landscape orientation. Display rotation = 180 (phone top is down - when sensor orientation is 0)
        // ignore bottom to ease holding the phone
        top = activeSensorRectangle.top + height / 6;
        bottom = activeSensorRectangle.bottom - height / 4;
        break;
      }
      case 270: {
        // phone is in portrait orientation. Display rotation = 90 (phone top is left - when sensor orientation is 0)
        // ignore right ease in holding the phone
        left = activeSensorRectangle.left + width / 6;
        right = activeSensorRectangle.right - width / 3;
        break;
      }
    }

    final Rect meteringRectangleRect = new Rect(left, top, right, bottom);
    final MeteringRectangle meteringRectangle =
        new MeteringRectangle(meteringRectangleRect, MeteringRectangle.METERING_WEIGHT_MAX);
    return new MeteringRectangle[] { meteringRectangle };
  }

  /**
   * Maps a tap in view pixels to sensor coordinates. At 90 and 270 the view's y drives sensor x
   * and the view's x drives sensor y, with one axis reversed. Any orientation outside 0, 90, 180
   * and 270 throws.
   */
  MeteringRectangle getFocusMeteringRectangle(
      final View view, final int eventXPixels, final int eventYPixels, final int previewOrientation) {
    final Rect activeSensorRectangle =
        getActiveSensorRectangle(view.getWidth(), view.getHeight(), previewOrientation);
    float eventX = 0;
    float eventY = 0;

    switch (previewOrientation) {
      case (0): {
        eventX = activeSensorRectangle.left +
            (activeSensorRectangle.width() * ((float) eventXPixels / view.getWidth()));
        eventY = activeSensorRectangle.top +
            (activeSensorRectangle.height() * ((float) eventYPixels / view.getHeight()));
        break;
      }
      case (90): {
        eventX = activeSensorRectangle.left +
            (activeSensorRectangle.width() * ((float) eventYPixels / view.getHeight()));
        eventY = activeSensorRectangle.bottom -
            (activeSensorRectangle.height() * ((float) eventXPixels / view.getWidth()));
        break;
      }
      case (180): {
        eventX = activeSensorRectangle.right -
            (activeSensorRectangle.width() * ((float) eventXPixels / view.getWidth()));
        eventY = activeSensorRectangle.bottom -
            (activeSensorRectangle.height() * ((float) eventYPixels / view.getHeight()));
        break;
      }
      case (270): {
        eventX = activeSensorRectangle.right -
            (activeSensorRectangle.width() * ((float) eventYPixels / view.getHeight()));
        eventY = activeSensorRectangle.top +
            (activeSensorRectangle.height() * ((float) eventXPixels / view.getWidth()));
        break;
      }
      default: {
        throw new RuntimeException("Invalid sensor orientation: " + previewOrientation);
      }
    }

    // Clamps the square 1 pixel inside the crop, so near an edge it shrinks below 300. Example:
    // orientation 0, a view 1000 wide, a tap at x = 500 and a crop 0..4000 give eventX = 2000 and
    // a range of 1850..2150.
    int left = (int) Math.max(eventX - METERING_AREA_HALF_SIZE, activeSensorRectangle.left + 1);
    int top = (int) Math.max(eventY - METERING_AREA_HALF_SIZE, activeSensorRectangle.top + 1);
    int right = (int) Math.min(eventX + METERING_AREA_HALF_SIZE, activeSensorRectangle.right - 1);
    int bottom = (int) Math.min(eventY + METERING_AREA_HALF_SIZE, activeSensorRectangle.bottom - 1);
    final Rect meteringRect = new Rect(left, top, right, bottom);

    return new MeteringRectangle(meteringRect, MeteringRectangle.METERING_WEIGHT_MAX);
  }

  MeteringRectangle[] makeImageExposureMeteringRectangles(final int sensorOrientation) {
    // Passes the JPEG size as the viewport so the crop follows the still image's aspect rather
    // than the screen's.
    // The JPEG size is already in sensor orientation, so its axes are swapped here for 90 and 270
    // to cancel the viewport inversion in getActiveSensorRectangle.
    final boolean swapTransform = (sensorOrientation == 90) || (sensorOrientation == 270);
    return makeExposureMeteringRectangles(
        swapTransform ? imageSize.getHeight() : imageSize.getWidth(),
        swapTransform ? imageSize.getWidth() : imageSize.getHeight(), sensorOrientation);
  }

  MeteringRectangle[] makePreviewExposureMeteringRectangles(
      final int viewportWidth, final int viewportHeight, final int sensorOrientation) {
    return makeExposureMeteringRectangles(viewportWidth, viewportHeight, sensorOrientation);
  }

  Size getOptimalImageSize() {
    return imageSize;
  }

  /**
   * Given {@code viewportWidth} and {@code viewportHeight}, determines the best size for the
   * preview from the camera output.
   *
   * @param viewportWidth  The width of the viewport.
   * @param viewportHeight The height of the viewport.
   * @param displayRotation The display rotation, one of the {@code Surface.ROTATION_*} constants.
   * @return The optimal {@code Size} for preview
   */
  Size getOptimalPreviewSize(final int viewportWidth, final int viewportHeight, final int displayRotation) {
    // Raises the viewport to at least 640x480. It swaps axes for preview orientation 90 or 270 so
    // the bounds are in sensor orientation. It then accepts sizes above 0.8x and up to 1.6x.
    // Example: 1080x1920 at 90 gives a ratio of 1.778 and a minimum of 1920x1080. The window is
    // then above 1536x864 and up to 3072x1728.
    final StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    final int bigEnough = Math.max(viewportWidth, MIN_PREVIEW_WIDTH);
    final int bigEnoughHeight = Math.max(viewportHeight, MIN_PREVIEW_HEIGHT);
    final List<Size> sizes = Arrays.asList(map.getOutputSizes(SurfaceTexture.class));

    final int displayOrientation = getPreviewOrientation(displayRotation);
    final boolean swappedDimensions = ((displayOrientation == 90) || (displayOrientation == 270));

    final float visualRatio = swappedDimensions ? ((float) bigEnoughHeight) / bigEnough : ((float) bigEnough) / bigEnoughHeight;

    int minWidth = swappedDimensions ? bigEnoughHeight : bigEnough;
    int minHeight = swappedDimensions ? bigEnough : bigEnoughHeight;

    return chooseSizeMatchingRatio(sizes, visualRatio,
        (int) (minWidth * 0.8), (int) (minHeight * 0.8), (int) (minWidth * 1.6), (int) (minHeight * 1.6));
  }

  /**
   * Gets the orientation of the preview frame for the given display rotation, taking the sensor
   * orientation into account.
   *
   * @param displayRotation one of the {@code Surface.ROTATION_*} constants
   */
  int getPreviewOrientation(final int displayRotation) {
    // Rotations not in ORIENTATIONS read as 0 from SparseIntArray. Example: ROTATION_0 (90) plus
    // sensor 90 plus 270 gives 450 % 360 = 90.
    return (ORIENTATIONS.get(displayRotation) + sensorOrientation + 270) % 360;
  }
}
