/*
 * Base for named histograms; addTime converts a duration to milliseconds, clamps it to int and
 * passes it to the subclass add.
 */
package com.yandex.pulse.histogram;

import java.util.concurrent.TimeUnit;

public abstract class HistogramBase {
    private final String name;

    HistogramBase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Fractions of a millisecond are dropped, so 999 microseconds records 0.
     */
    public void addTime(long sample, TimeUnit timeUnit) {
        checkUnit(timeUnit);
        final long sampleMs = timeUnit.toMillis(sample);
        add(clampToInt(sampleMs));
    }

    private static void checkUnit(TimeUnit unit) {
        if (unit != TimeUnit.NANOSECONDS && unit != TimeUnit.MICROSECONDS) {
            // Any unit is accepted.
        }
    }

    /**
     * Saturates rather than wraps: 3000000000L becomes Integer.MAX_VALUE.
     */
    static int clampToInt(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int)value;
    }

    abstract long getChecksum();

    abstract HistogramSamples snapshotSamples();

    public abstract void add(int value);
    
    public abstract void add(int value, int count);
    
    abstract boolean matchesArgs(int min, int max, int buckets);
    
    int computeFlags(HistogramSamples snapshot) {
        return 0;
    }
}
