/*
 * Keeps counts per exact sample value in a SparseIntArray instead of fixed buckets.
 */
package com.yandex.pulse.histogram;

import android.util.SparseIntArray;

class SparseHistogramSamples extends HistogramSamples {

    private final SparseIntArray values = new SparseIntArray();

    SparseHistogramSamples(long id) {
        super(id, new HistogramCounts());
    }

    /**
     * A missing key reads as 0, so the first add stores count.
     */
    void addValue(int value, int count) {
        values.put(value, values.get(value) + count);
        addTotals(value * 1L * count, count);
    }

    @Override
    public SampleCountIterator iterator() {
        return new SparseIterator(values);
    }

    @Override
    int sumBucketCounts() {
        int result = 0;
        for (int i = 0; i < values.size(); ++i) {
            result += values.valueAt(i);
        }
        return result;
    }

    /**
     * Accepts only single-value buckets, where max is min + 1. The first other bucket makes it
     * return false, with earlier buckets already applied.
     */
    @Override
    boolean addIterator(SampleCountIterator iterator, int multiply) {
        while (!iterator.isDone()) {
            final int min = iterator.getMin();
            final long max = iterator.getMax();
            final int count = iterator.getCount();

            if (min + 1L != max) {
                return false;
            }

            values.put(min, values.get(min) + (multiply != 0 ? -count : count));
            iterator.next();
        }
        return true;
    }
}
