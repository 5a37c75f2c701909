/*
 * Walks sample buckets, giving each one's count, value range and index.
 */
package com.yandex.pulse.histogram;

public interface SampleCountIterator {
    boolean isDone();
    void next();
    int getCount();
    long getMax();
    int getMin();
    int getIndex();
    boolean isRange();
}
