package com.yandex.maps.recording;

import com.yandex.runtime.recording.ReportData;
import com.yandex.runtime.recording.ReportFactory;

/**
 * The StartrekClient interface.
 */
public interface StartrekClient {
    /**
     * Submit report as Issue into the Test systems.
     * @param queue Name of queue.
     * @param summary Test case name.
     * @param service Service to upload recording for.
     * @param report Submitted recording.
     * @param listener Listener to receive results.
     */
    UploadSession submitReport(String queue, String summary,
            Service service, ReportData report, UploadSession.UploadListener listener);

    /**
     * Download report as Issue from the Test systems.
     * Succeeds if the report Is already uploaded.
     * @param startrekIssueId Issue Id.
     * @param service Service to download recording from.
     * @param factory Factory to deserialise report.
     * @param listener Listener to receive results.
     */
    DownloadSession fetchReport(String startrekIssueId,
            Service service, ReportFactory factory, DownloadSession.DownloadListener listener);

    /**
     * Checks validity of the client.
     * @return true if client is valid.
     */
    boolean isValid();
}
