package com.yandex.maps.recording;

import com.yandex.runtime.recording.ReportData;

/**
 * The Report interface.
 *
 * Extended ReportData with additional Records info.
 */
public interface Report extends ReportData {
    /**
     * Report human readable display name.
     * @return Report human readable display name.
     */
    String getDisplayName();

    /**
     * @return Report was completed by RecordCollector::finishReport.
     */
    boolean isFinished();

    /**
     * @return Report was marked as problem by RecordCollector::markProblem.
     */
    boolean isHasMarkedProblem();
}
