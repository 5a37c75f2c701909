package com.yandex.maps.recording;

/**
 * The UploadSession interface.
 */
public interface UploadSession {
    /**
     * The UploadListener interface.
     */
    public interface UploadListener {
        /**
         * Upload result.
         * @param startrekIssueId Created StarTrek issue id.
         */
        void onUploadResult(String startrekIssueId);

        /**
         * Upload error.
         * @param error Error.
         */
        void onUploadError(com.yandex.runtime.Error error);
    }

    /**
     * Cancel upload.
     */
    void cancel();

    /**
     * Retry same upload on errors.
     * @param listener Upload listener.
     */
    void retry(UploadListener listener);
}
