package com.yandex.mrc;

/**
 * Provides manager for uploading mrc data to the server
 */
public interface UploadManager {
    /**
     * Uploading state
     */
    enum UploadingState {
        /**
         * Read with getUploadingState. Changes are announced by
         * UploadManagerListener.onUploadingStateChanged, which carries no value, so read the state
         * again there.
         */
        STOPPED,
        DELAYED,
        ACTIVE
    }

    /**
     * Cellular network access used in uploading process
     */
    enum CellularNetworksAccess {
        /**
         * Controls whether uploading may use cellular networks. Read it with
         * getCellularNetworksAccess and change it with setCellularNetworksAccess.
         */
        ALLOW,
        DISALLOW
    }

    /**
     * Return validity of mrc.
     */
    boolean isValid();

    /**
     * Updates size and count of data on cache storage. You can see data size by
     * UploadManagerListener:onSizeCalculated
     */
    void calcSize();

    /**
     * Updates size and count of data on cache storage in specific path. You can see data size by
     * UploadManagerListener:onSizeCalculated
     */
    void calcSize(String ridePath);

    /**
     * Returns current state of uploading process: STOPPED, DELAYED or ACTIVE.
     */
    UploadingState getUploadingState();

    /**
     * Starts or resumes uploading process
     */
    void start();

    /**
     * Stops or pauses uploading process
     */
    void stop();

    /**
     * Forces clear of data on specific path.
     */
    void clear(String ridePath);

    /**
     * Forces clear of all data.
     */
    void clear();

    /**
     * Removes data that is no longer needed
     */
    void clearUseless();

    /**
     * Returns current enabling of cellular network access
     */
    CellularNetworksAccess getCellularNetworksAccess();

    /**
     * Sets cellular network access
     */
    void setCellularNetworksAccess(CellularNetworksAccess access);

    /**
     * Returns current uploading item
     */
    String getCurrentUploadingId();

    /**
     * Set current uploading item
     */
    void setCurrentUploadingId(String id);

    /**
     * Requests the uploading directory; the path is delivered by UploadManagerListener:onPathReceived
     */
    void requestPath();

    /**
     * Moves all uploading data to specified path.
     */
    void moveData(String path);

    /**
     * Subscription to callback about state changes.
     */
    void subscribe(UploadManagerListener listener);

    /**
     * Unsubscription from callback about state changes.
     */
    void unsubscribe(UploadManagerListener listener);
}
