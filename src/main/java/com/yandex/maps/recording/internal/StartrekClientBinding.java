/*
 * Implements StartrekClient over a native handle; submitting and fetching reports are native and
 * hand back session objects that report through the listener passed in.
 */
package com.yandex.maps.recording.internal;

import com.yandex.maps.recording.DownloadSession;
import com.yandex.maps.recording.Service;
import com.yandex.maps.recording.StartrekClient;
import com.yandex.maps.recording.UploadSession;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.recording.ReportData;
import com.yandex.runtime.recording.ReportFactory;

public class StartrekClientBinding implements StartrekClient {
    private final NativeObject nativeObject;

    protected StartrekClientBinding(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public native boolean isValid();

    /**
     * Returns an UploadSession whose listener receives the created issue ID or an error.
     */
    @Override
    public native UploadSession submitReport(String queue, String summary,
            Service service, ReportData report, UploadSession.UploadListener listener);

    /**
     * The ReportFactory argument deserialises the downloaded report before the DownloadListener
     * receives it.
     */
    @Override
    public native DownloadSession fetchReport(String startrekIssueId,
            Service service, ReportFactory factory, DownloadSession.DownloadListener listener);
}
