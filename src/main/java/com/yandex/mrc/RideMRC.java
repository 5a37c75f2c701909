package com.yandex.mrc;

/**
 * Entry point for all MRC services
 */
public interface RideMRC extends MRC {
    /**
     * Manager for data collection session
     */
    RideManager getRideManager();

    /**
     * Operates with walking data
     */
    WalkManager getWalkManager();

    /**
     * Manages upload requests and handles errors
     */
    UploadManager getUploadManager();
}
