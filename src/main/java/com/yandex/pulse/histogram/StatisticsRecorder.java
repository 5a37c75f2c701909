package com.yandex.pulse.histogram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide registry: one histogram per name, and one shared BucketRanges per set of bounds.
 */
class StatisticsRecorder {

    private static final Map<String, HistogramBase> histograms = new HashMap<>();
    private static final List<BucketRanges> ranges = new ArrayList<>();

    static synchronized HistogramBase findByName(String name) {
        return histograms.get(name);
    }

    /**
     * Registers the histogram, or returns the one already registered under its name.
     */
    static synchronized HistogramBase deduplicate(HistogramBase histogram) {
        final HistogramBase existing = histograms.get(histogram.getName());
        if (existing != null) {
            return existing;
        }
        histograms.put(histogram.getName(), histogram);
        return histogram;
    }

    /**
     * Returns registered ranges with the same bounds, or registers these.
     */
    static synchronized BucketRanges deduplicate(BucketRanges candidate) {
        for (BucketRanges known : ranges) {
            if (known.hasSameBounds(candidate)) {
                return known;
            }
        }
        ranges.add(candidate);
        return candidate;
    }
}
