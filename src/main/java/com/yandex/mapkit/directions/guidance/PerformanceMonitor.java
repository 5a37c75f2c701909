package com.yandex.mapkit.directions.guidance;

import java.util.List;

/**
 * An instance of PerformanceMonitor measures metric durations and returns measured durations.
 */
public interface PerformanceMonitor {
    /** Tags to describe what is measured by monitor */
    enum MetricTag { EMIT_FRAME_DURATION,
        /**
         * The trailing comma is legal Java, so a tag can be appended after it without editing this
         * line.
         */
        LOCATION_PROCESSING_TIME, 
    }

    /** Start measurement. */
    public void start();

    /** Stop measurement. */
    public void stop();

    /** Get metric Tag. */
    public MetricTag tag();

    /** Get metric distribution. */
    public List<Float> quantiles(List<Float> quantiles);
}
