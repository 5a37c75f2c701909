/*
 * Public shortcuts that fix arguments for common histogram shapes and pass them to
 * LinearHistogram.create, ExponentialHistogram.create or SparseHistogram.create.
 */
package com.yandex.pulse.histogram;

import java.util.concurrent.TimeUnit;

/**
 * Provides factory methods for building histograms,
 * you can also create custom histogram with {@link #custom(String, int, int, int)}
 */
public class Histograms {

    /**
     * Asks for maxValue + 1 buckets over 1..maxValue, which equals the max - min + 2 limit in
     * getParams.
     */
    public static HistogramBase linear(String name, int maxValue) {
        return LinearHistogram.create(name, 1, maxValue, maxValue + 1);
    }

    /**
     * Asks for 10 ms to 180000 ms, that is 3 minutes, in 50 exponential buckets.
     */
    public static HistogramBase longTimes(String name) {
        return customTimesMillis(name, 10, TimeUnit.MINUTES.toMillis(3), 50);
    }

    /**
     * Asks for 102 buckets, the getParams limit for the range 1..101.
     */
    public static HistogramBase enumeration(String name) {
        return LinearHistogram.create(name, 1, 101, 102);
    }

    public static HistogramBase sparse(String name) {
        return SparseHistogram.create(name);
    }

    public static HistogramBase shortTimes(String name) {
        return customTimesMillis(name, 1, TimeUnit.SECONDS.toMillis(10), 50);
    }

    public static HistogramBase counts(String name) {
        return custom(name, 1, 1000000, 50);
    }

    public static HistogramBase custom(String name, int min, int max, int bucketCount) {
        return ExponentialHistogram.create(name, min, max, bucketCount);
    }

    /**
     * min and max are converted to milliseconds and clamped to int before the exponential
     * histogram is built.
     */
    public static HistogramBase customTimes(String name, long min, long max, TimeUnit timeUnit, int bucketCount) {
        return customTimesMillis(name, timeUnit.toMillis(min), timeUnit.toMillis(max), bucketCount);
    }

    private static HistogramBase customTimesMillis(String name, long minMillis, long maxMillis, int bucketCount) {
        return custom(name, HistogramBase.clampToInt(minMillis), HistogramBase.clampToInt(maxMillis), bucketCount);
    }

}
