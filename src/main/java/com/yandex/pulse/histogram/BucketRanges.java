package com.yandex.pulse.histogram;

import java.util.Arrays;

/**
 * Bucket bounds: bucket i holds the values from getBound(i) up to getBound(i + 1). Built with
 * bucketCount + 1 bounds, bound 0 stays 0, and size() is the bucket count.
 */
class BucketRanges {

    private final int[] bounds;
    private int checksum;
    private boolean frozen;

    BucketRanges(int boundCount) {
        bounds = new int[boundCount];
    }

    int size() {
        return bounds.length - 1;
    }

    void setBound(int index, int value) {
        bounds[index] = value;
    }

    int getBound(int index) {
        return bounds[index];
    }

    /**
     * Records a checksum of the finished bounds; a later change of a bound makes isValid false.
     */
    void freeze() {
        checksum = Arrays.hashCode(bounds);
        frozen = true;
    }

    boolean isValid() {
        return frozen && checksum == Arrays.hashCode(bounds);
    }

    boolean hasSameBounds(BucketRanges other) {
        return Arrays.equals(bounds, other.bounds);
    }
}
