package com.yandex.pulse.histogram;

import java.util.concurrent.atomic.AtomicInteger;

// The pending value packs a bucket index together with a count. It is changed with a CAS loop, and the special
// value -1 marks the bucket data as locked, which prevents new values from being added.
// The CAS loop checks that the count does not leave the range 0..65535 during the increment.
class AtomicCounter {

    /**
     * Reads the packed pending value, treating the locked marker -1 as empty (0).
     */
    static int get(AtomicInteger counter) {
        int value = counter.get();
        if (value == -1) {
            value = 0;
        }
        return value;
    }

    /**
     * Leaves the slot empty (0) or locked (-1). A locked slot reads as 0, so a second reset
     * returns nothing.
     */
    static int getAndReset(AtomicInteger counter, boolean locked) {
        int value = counter.getAndSet(locked ? -1 : 0);
        if (value == -1) {
            value = 0;
        }
        return value;
    }

    // Adds `increment` to the bucket with `bucketIndex`. If index is out of bounds, buckets are locked, counters would
    // overflow or underflow, or slot is occupied by other bucket, returns false.
    static boolean add(AtomicInteger pending, int bucketIndex, int increment) {
        if (increment == 0) {
            return true;
        }

        // First, validate `increment` to ensure it fits within the 16-bit space.
        if (       increment > 65535
                || increment < -65535
                || bucketIndex > 65535) {
            return false;
        }

        while (true) {
            final int oldPacked = pending.get();
            if (oldPacked == -1) {
                return false; // Already locked.
            }
            final int packed;
            // 0 means no bucket has claimed the slot yet, so any index may take it.
            if (oldPacked == 0) {
                // Create the initial packed equivalent of `bucketIndex` and 0.
                packed = Packing.pack(bucketIndex, 0);
            } else if (Packing.getIndex(oldPacked) == bucketIndex) {
                // Same bucket, so adjust the value by `increment`.
                packed = oldPacked;
            } else {
                return false; // A different bucket.
            }

            // The range is checked after adding, so a negative increment can only drain down to 0.
            // Example: count 3 plus -5 gives -2 and is refused.
            int count = Packing.getValue(packed) + increment;
            if (count < 0 || count > 65535) {
                return false; // Value out of range.
            }

            final int newPacked = Packing.pack(bucketIndex, count);

            // A result equal to the locked marker is rejected.
            if (newPacked == -1) {
                return false;
            }

            // Another thread changed pending since it was read, so retry with the fresh value.
            if (pending.compareAndSet(oldPacked, newPacked)) {
                return true;
            }
        }
    }
}
