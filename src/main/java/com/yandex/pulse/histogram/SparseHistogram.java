package com.yandex.pulse.histogram;

/**
 * Counts each exact value, for values with no known range. New samples go into unlogged; each
 * snapshot moves them into logged.
 */
class SparseHistogram extends HistogramBase {

    private final SparseHistogramSamples unlogged;
    private final SparseHistogramSamples logged;

    private SparseHistogram(String name) {
        super(name);
        unlogged = new SparseHistogramSamples(Hashes.md5(name));
        logged = new SparseHistogramSamples(unlogged.getId());
    }

    /**
     * Returns the histogram already registered under this name, or registers a new one. A name
     * taken by another type throws IllegalStateException.
     */
    static HistogramBase create(String name) {
        HistogramBase histogram = StatisticsRecorder.findByName(name);
        if (histogram == null) {
            histogram = StatisticsRecorder.deduplicate(new SparseHistogram(name));
        }
        if (histogram.getClass() != SparseHistogram.class) {
            throw new IllegalStateException("Histogram " + name + " has mismatched type");
        }
        return histogram;
    }

    @Override
    long getChecksum() {
        return unlogged.getId();
    }

    @Override
    synchronized HistogramSamples snapshotSamples() {
        final SparseHistogramSamples snapshot = new SparseHistogramSamples(unlogged.getId());
        snapshot.add(unlogged);
        unlogged.subtract(snapshot);
        logged.add(snapshot);
        return snapshot;
    }

    @Override
    public void add(int value) {
        add(value, 1);
    }

    @Override
    public synchronized void add(int value, int count) {
        unlogged.addValue(value, count);
    }

    /**
     * A sparse histogram has no min, max or bucket count to match.
     */
    @Override
    boolean matchesArgs(int min, int max, int buckets) {
        return false;
    }
}
