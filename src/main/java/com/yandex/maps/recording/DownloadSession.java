package com.yandex.maps.recording;

import com.yandex.runtime.recording.ReportData;

/**
 * The DownloadSession interface.
 */
public interface DownloadSession {
    /**
     * The DownloadListener interface.
     */
    public interface DownloadListener {
        /**
         * Download result.
         * @param reportData Report that is downloaded.
         */
        void onDownloadResult(ReportData reportData);

        /**
         * Download error.
         * @param error Error.
         */
        void onDownloadError(com.yandex.runtime.Error error);
    }

    /**
     * Cancel download.
     */
    void cancel();

    /**
     * Retry same download on errors.
     * @param listener Download listener.
     */
    void retry(DownloadListener listener);
}
