/*
 * Exposes a validity check and opens device-space watch sessions that report to the given
 * listener.
 */
package com.yandex.mrc;

public interface StorageManager {

    boolean isValid();

    WatchDeviceSpaceSession watchDeviceSpace(WatchDeviceSpaceSession.WatchDeviceSpaceSessionListener listener,
                                             long changedRateKB);
}
