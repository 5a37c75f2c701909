package com.yandex.mrc;

/**
 * Session that watches the amount of space on the device.
 */
public interface WatchDeviceSpaceSession {

    interface WatchDeviceSpaceSessionListener {
        /**
         * Invokes when device space info is updated
         */
        void onDeviceSpaceUpdated(DeviceSpaceInfo info);

        /**
         * Reports failures of the watch started by StorageManager.watchDeviceSpace.
         */
        void onError(com.yandex.runtime.Error error);
    }

    /**
     * Cancel watching device space.
     */
    void cancel();
}
