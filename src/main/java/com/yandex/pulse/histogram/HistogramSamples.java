/*
 * Keeps a sample set's totals in HistogramCounts and leaves per-bucket storage to subclasses
 * through iterator and addIterator.
 */
package com.yandex.pulse.histogram;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class HistogramSamples {

    private final HistogramCounts counts;

    /**
     * An id already set on counts is kept; the argument fills it only while it is 0.
     */
    HistogramSamples(long id, HistogramCounts counts) {
        this.counts = counts;
        if (this.counts.id == 0) {
            this.counts.id = id;
        }
    }

    void add(HistogramSamples samples) {
        addTotals(samples.getSum(), samples.getCount());
        addIterator(samples.iterator(), 0);
    }

    long getId() {
        return counts.id;
    }

    int getCount() {
        return counts.count.get();
    }

    AtomicInteger getPending() {
        return counts.pending;
    }

    public long getSum() {
        return counts.sum.get();
    }

    public abstract SampleCountIterator iterator();

    abstract int sumBucketCounts();

    abstract boolean addIterator(SampleCountIterator iterator, int multiply);

    /**
     * Passing 1 as multiply makes addIterator subtract the counts, as SparseHistogramSamples does.
     */
    void subtract(HistogramSamples samples) {
        addTotals(-samples.getSum(), -samples.getCount());
        addIterator(samples.iterator(), 1);
    }

    void addTotals(long sum, int count) {
        counts.sum.getAndAdd(sum);
        counts.count.getAndAdd(count);
    }

    /**
     * Sum and count change only when AtomicCounter.add accepts the pending increment; multiplying
     * by 1L keeps value times count in long range.
     */
    boolean addAtomic(int value, int count, int bucketIndex) {
        final AtomicInteger pending = getPending();

        boolean success = AtomicCounter.add(pending, bucketIndex, count);
        if (success) {
            addTotals(value * 1L * count, count);
        }
        return success;
    }

}
