package com.yandex.mrc.cameramanager;

import android.hardware.camera2.CaptureResult;

import androidx.collection.CircularArray;

/**
 * Keep track of suspicious capture results
 */
@SuppressWarnings("WeakerAccess")
public class CaptureConditionsChecker {
  /**
   * Holds the last numSamples frames, with false marking an abnormal frame. abnormalCount must
   * always equal the number of false entries it holds.
   */
  private CircularArray<Boolean> latestEvents;
  private final int numSamples;
  private final int thresholdHigh;
  private final int thresholdLow;
  private int abnormalCount = 0;
  private boolean isOk = true;
  private Listener listener;
  private static final double EXPOSURE_THRESHOLD_NANOSEC = 50E3 * 1E2; // 5 millisec

  /**
   * Creates a `CaptureConditionsChecker` to keep track of suspicious capture results within a
   * moving window.
   *
   * @param numSamples Number of most recent frames to keep in record.
   * @param thresholdHigh Maximum number of abnormal frames allowed.
   * @param thresholdLow Minimum number of abnormal frames allowed below which the capture
   *                     conditions is considered normal.
   * @param listener Listener to notify the change of capture conditions.
   */
  public CaptureConditionsChecker(int numSamples, int thresholdHigh, int thresholdLow,
                                  Listener listener) {
    // Requires 0 <= thresholdLow < thresholdHigh <= numSamples, so the state change has a
    // non-empty hysteresis band.
    if ((thresholdLow < 0) || (thresholdLow >= thresholdHigh) || (thresholdHigh > numSamples)) {
      throw new IllegalArgumentException();
    }
    this.listener = listener;
    this.numSamples = numSamples;
    this.latestEvents = new CircularArray<>(numSamples);
    this.thresholdHigh = thresholdHigh;
    this.thresholdLow = thresholdLow;
  }

  /**
   * @return `false` is capture conditions are not optimal (e.g. due to low light).
   */
  public boolean areCaptureConditionsOk() {
    return isOk;
  }

  /**
   * Must be called upon receiving preview frame events.
   *
   * @param result Capture result for the received frame.
   */
  public void handleEvent(CaptureResult result) {
    Long exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
    // A frame without an exposure time is neither counted nor added to the window.
    if (exposureTime == null) {
      return;
    }

    // When the window is full, the oldest sample drops out; uncount it if it was abnormal.
    if ((latestEvents.size() == numSamples) && (latestEvents.popFirst() == Boolean.FALSE)) {
      abnormalCount--;
    }

    // The comparison is strict, so exactly 5 ms counts as normal.
    if (exposureTime > EXPOSURE_THRESHOLD_NANOSEC) {
      latestEvents.addLast(false);
      abnormalCount++;
    } else {
      latestEvents.addLast(true);
    }

    // Counts strictly between the thresholds keep the previous state. The listener fires only on a
    // transition, on the caller's thread.
    if (abnormalCount >= thresholdHigh) {
      if (isOk) {
        isOk = false;
        listener.onCaptureConditionsChanged();
      }
    } else if (abnormalCount <= thresholdLow) {
      if (!isOk) {
        isOk = true;
        listener.onCaptureConditionsChanged();
      }
    }
  }

  public interface Listener {
    void onCaptureConditionsChanged();
  }
}
