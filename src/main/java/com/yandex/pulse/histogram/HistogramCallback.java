/*
 * Receives one histogram together with a set of its samples.
 */
package com.yandex.pulse.histogram;

public interface HistogramCallback {
    void onHistogram(HistogramBase histogram, HistogramSamples values);
}
