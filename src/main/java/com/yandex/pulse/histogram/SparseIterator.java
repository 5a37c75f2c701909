/*
 * Iterates a SparseIntArray in ascending key order, treating each key as a one-value bucket and
 * skipping zero counts, such as values subtracted back to zero.
 */
package com.yandex.pulse.histogram;

import android.util.SparseIntArray;

class SparseIterator implements SampleCountIterator {
    private final SparseIntArray values;
    private int index;

    SparseIterator(SparseIntArray values) {
        this.values = values;
        index = 0;
        skipEmpty();
    }

    private void skipEmpty() {
        if (isDone()) {
            return;
        }

        while (index < values.size()) {
            if (values.valueAt(index) != 0) {
                return;
            }
            ++index;
        }
    }

    @Override
    public boolean isDone() {
        return index >= values.size();
    }

    @Override
    public void next() {
        ++index;
        skipEmpty();
    }

    @Override
    public int getCount() {
        return values.valueAt(index);
    }

    @Override
    public long getMax() {
        // Computed as a long, so a key of Integer.MAX_VALUE gives 2147483648 instead of wrapping.
        return values.keyAt(index) + 1L;
    }

    @Override
    public int getMin() {
        return values.keyAt(index);
    }

    @Override
    public int getIndex() {
        // Sparse values have no bucket index, so -1 is returned.
        return -1;
    }

    @Override
    public boolean isRange() {
        return false;
    }
}
