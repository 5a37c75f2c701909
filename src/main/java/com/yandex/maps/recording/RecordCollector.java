package com.yandex.maps.recording;

import java.util.List;

/**
 * The RecordCollector interface.
 *
 * Collects and contains reports records.
 */
public interface RecordCollector {
    /**
     * Checks validity of the collector.
     * @return true if collector is valid.
     */
    boolean isValid();

    /**
     * Contained finished reports.
     * @return Finished reports list.
     */
    List<Report> reports();

    /**
     * Clear collected reports.
     */
    void clear();

    /**
     * Mark start of records collection.
     */
    void startReport();

    /**
     * Mark end of records collection.
     */
    void finishReport();

    /**
     * Mark report as problem.
     */
    void markProblem();
}
