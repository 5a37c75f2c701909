package com.yandex.maps.recording;

import com.yandex.runtime.recording.ReportData;

/**
 * The ReportSink interface.
 *
 * Observes submitted reports (disk files) and provides
 * api for recently submitted reports upload.
 */
public interface ReportSink {
    /**
     * Checks validity of the sink.
     * @return true if sink is valid.
     */
    boolean isValid();

    /**
     * Add new subscriber for all RecordingSink events.
     * @param listener Listener for events RecordingSink.
     */
    void subscribe(ReportSinkListener listener);

    /**
     * Unsubscribe from all RecordingSink events.
     * @param listener Listener for events RecordingSink.
     */
    void unsubscribe(ReportSinkListener listener);

    /**
     * Report uploads if available or internal error otherwise.
     * @param reportData Report to upload.
     * @return Request ID for ReportSink listener.
     */
    int submit(ReportData reportData);
}
