package com.yandex.mrc;

import java.util.List;

/**
 * Receives UploadManager results: calcSize gives onSizeCalculated, requestPath gives
 * onPathReceived, and moveData reports progress, completion or onDataOperationError.
 */
public interface UploadManagerListener {
    /**
     * Invokes when current uploading item changes
     */
    void onCurrentUploadingItemChanged();

    /**
     * Invokes when clearing local path is complete. Return cleared directories
     */
    void onClearCompleted(List<String> array);

    /**
     * Invokes when error occurs during uploading
     */
    void onUploadingError(com.yandex.runtime.Error error);

    /**
     * Invokes when uploading state changes
     */
    void onUploadingStateChanged();

    /**
     * Contains size and count of data
     */
    void onSizeCalculated(List<String> array, long size, long count);

    /**
     * Contains path with uploading data
     */
    void onPathReceived(String path);

    /**
     * Invokes when moving data to the specified path is complete
     */
    void onDataMoveCompleted();

    /**
     * Shows progress of moving data
     */
    void onDataMoveProgress(int progress);

    /**
     * Invokes when error occurs while moving data
     */
    void onDataOperationError(com.yandex.runtime.Error error);
}
