package com.yandex.maps.recording;

/**
 * The ReportSinkListener interface.
 *
 * Events listener for ReportSink.
 */
public interface ReportSinkListener {
    /**
     * Cancel request upload. Calls on sink initiated error.
     * @param requestId ID of request previously added into ReportSink.
     * @param error Error.
     */
    void onUploadFailed(int requestId, com.yandex.runtime.Error error);

    /**
     * Successfully upload data for request.
     * @param requestId ID of request previously added into ReportSink.
     */
    void onUploadSucceeded(int requestId);
}
