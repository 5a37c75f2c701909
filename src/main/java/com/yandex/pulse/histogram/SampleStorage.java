/*
 * Stores histogram bucket counts for one BucketRanges, finding each value's bucket by binary
 * search over the bounds. Counts start in the pending slot of the base class; once mountBuckets
 * runs, buckets is non-null and each later add goes to the atomic array. Readers (iterator,
 * sumBucketCounts) work on a copied int array from whichever store is live, and the iterator skips
 * empty buckets.
 */
package com.yandex.pulse.histogram;

import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Bucketed samples. While every sample falls into one bucket, its count lives in the pending slot
 * (addAtomic). The first sample that the slot refuses, from another bucket or past 65535, mounts a
 * count array: the slot is locked and its count moved into the array, which takes every later add.
 */
class SampleStorage extends HistogramSamples {

    private final BucketRanges ranges;
    private volatile AtomicIntegerArray buckets;

    SampleStorage(long id, BucketRanges ranges) {
        super(id, new HistogramCounts());
        this.ranges = ranges;
    }

    BucketRanges getRanges() {
        return ranges;
    }

    void add(int value, int count) {
        final int index = bucketIndex(value);
        // The unlocked null check is only a fast path; mountBuckets checks again under its lock.
        if (buckets == null && addAtomic(value, count, index)) {
            return;
        }
        mountBuckets().addAndGet(index, count);
        // Widening to long keeps the sum from overflowing int, e.g. 100000 × 50000.
        addTotals(value * 1L * count, count);
    }

    @Override
    public SampleCountIterator iterator() {
        return new BucketIterator(ranges, bucketCounts());
    }

    @Override
    int sumBucketCounts() {
        int result = 0;
        for (int count : bucketCounts()) {
            result += count;
        }
        return result;
    }

    /**
     * Entries must match a bucket of these ranges exactly; the first that doesn't stops the loop.
     */
    @Override
    boolean addIterator(SampleCountIterator iterator, int multiply) {
        while (!iterator.isDone()) {
            final int index = bucketIndex(iterator.getMin());
            // An entry counts only if both its min and max are exactly the bounds of one bucket;
            // entries before a mismatch stay added.
            if (ranges.getBound(index) != iterator.getMin()
                    || ranges.getBound(index + 1) != iterator.getMax()) {
                return false;
            }
            final int count = multiply != 0 ? -iterator.getCount() : iterator.getCount();
            if (buckets != null || !AtomicCounter.add(getPending(), index, count)) {
                mountBuckets().addAndGet(index, count);
            }
            iterator.next();
        }
        return true;
    }

    /**
     * Synchronized so that one array is made and the pending count moves into it once, even when
     * several threads mount at the same time.
     */
    private synchronized AtomicIntegerArray mountBuckets() {
        if (buckets == null) {
            final AtomicIntegerArray array = new AtomicIntegerArray(ranges.size());
            final int pending = AtomicCounter.getAndReset(getPending(), true);
            // An empty pending slot unpacks to index 0, value 0, so this adds nothing.
            array.addAndGet(Packing.getIndex(pending), Packing.getValue(pending));
            buckets = array;
        }
        return buckets;
    }

    private int[] bucketCounts() {
        final int[] counts = new int[ranges.size()];
        // Read once into a local, so a mount during the copy can't switch stores between the null
        // check and the reads.
        final AtomicIntegerArray array = buckets;
        if (array == null) {
            final int pending = AtomicCounter.get(getPending());
            counts[Packing.getIndex(pending)] += Packing.getValue(pending);
        } else {
            for (int i = 0; i < counts.length; ++i) {
                counts[i] = array.get(i);
            }
        }
        return counts;
    }

    /**
     * The last bucket whose lower bound is at most value; values below bound 1 go to bucket 0.
     */
    private int bucketIndex(int value) {
        int low = 0;
        int high = ranges.size() - 1;
        while (low < high) {
            // Rounding mid up keeps low = mid from looping forever; with bounds 0, 1, 5, 10 and
            // value 7, mid is 1 then 2, giving bucket 2, and 12 also gives 2.
            final int mid = (low + high + 1) >>> 1;
            if (ranges.getBound(mid) <= value) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    private static final class BucketIterator implements SampleCountIterator {
        private final BucketRanges ranges;
        private final int[] counts;
        private int index = -1;

        BucketIterator(BucketRanges ranges, int[] counts) {
            this.ranges = ranges;
            this.counts = counts;
            // Starts at -1 and advances to the first non-empty bucket, or straight to done when
            // every count is 0.
            next();
        }

        @Override
        public boolean isDone() {
            return index >= counts.length;
        }

        @Override
        public void next() {
            do {
                ++index;
            } while (index < counts.length && counts[index] == 0);
        }

        @Override
        public int getCount() {
            return counts[index];
        }

        @Override
        public long getMax() {
            return ranges.getBound(index + 1);
        }

        @Override
        public int getMin() {
            return ranges.getBound(index);
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public boolean isRange() {
            // A bucket of width 1 holds a single value.
            return getMax() - getMin() > 1;
        }
    }
}
