/*
 * Histogram whose bucket bounds grow roughly geometrically from a minimum to a maximum, followed
 * by a last bound of Integer.MAX_VALUE. create passes the requested arguments through getParams,
 * which adjusts them into a usable range, and then through HistogramFactory.build. build reuses a
 * histogram found under the name in StatisticsRecorder, or builds new ranges and a new instance.
 * Samples go into primary, and snapshotSamples moves what has gathered there into secondary.
 * LinearHistogram reuses all of this with evenly spaced bounds.
 */
package com.yandex.pulse.histogram;

import android.util.Log;

import java.util.Locale;

class ExponentialHistogram extends HistogramBase {

    /**
     * Holds samples not yet taken by snapshotSamples; its id, the MD5-based hash of the name,
     * doubles as the checksum.
     */
    private final SampleStorage primary;
    /**
     * Accumulates every snapshot taken so far, under the same id as primary.
     */
    private final SampleStorage secondary;

    ExponentialHistogram(String name, BucketRanges ranges) {
        super(name);
        primary = new SampleStorage(Hashes.md5(name), ranges);
        secondary = new SampleStorage(primary.getId(), ranges);
    }

    static HistogramBase create(String name, int minValue, int maxValue, int bucketCount) {
        final Params params = getParams(name, minValue, maxValue, bucketCount);
        if (!params.valid) {
            Log.e("Histogram", "Requested histogram construction arguments were changed. See details above.");
        }
        // Construction goes ahead with the adjusted arguments even when they were changed; only
        // build throws.
        return new HistogramFactory(name, ExponentialHistogram.class, params.min, params.max, params.bucketCount).build();
    }

    @Override
    long getChecksum() {
        return primary.getId();
    }

    @Override
    HistogramSamples snapshotSamples() {
        // The copy is subtracted from primary rather than primary being cleared, so anything added
        // after the copy stays in primary for the next snapshot.
        final SampleStorage samples = createSnapshot();
        primary.subtract(samples);
        secondary.add(samples);
        return samples;
    }

    int getBucketCount() {
        return getRanges().size();
    }

    BucketRanges getRanges() {
        return primary.getRanges();
    }

    /**
     * Returns bound size - 1, the last finite bound, because the bound at index size is
     * Integer.MAX_VALUE; returns -1 below two buckets.
     */
    int getMax() {
        final BucketRanges ranges = getRanges();
        if (ranges.size() < 2) {
            return -1;
        }
        return ranges.getBound(ranges.size() - 1);
    }

    int getMin() {
        final BucketRanges ranges = getRanges();
        if (ranges.size() < 2) {
            return -1;
        }
        return ranges.getBound(1);
    }

    SampleStorage createSnapshot() {
        final SampleStorage snapshot = new SampleStorage(primary.getId(), getRanges());
        snapshot.add(primary);
        return snapshot;
    }

    int getBucketBound(int index) {
        return getRanges().getBound(index);
    }

    @Override
    public void add(int value) {
        add(value, 1);
    }

    @Override
    public void add(int value, int count) {
        // Values are clamped into 0..Integer.MAX_VALUE - 1 before they reach primary; a count of
        // zero or less adds nothing.
        if (value > Integer.MAX_VALUE - 1) {
            value = Integer.MAX_VALUE - 1;
        }
        if (value < 0) {
            value = 0;
        }
        if (count <= 0) {
            return;
        }
        primary.add(value, count);
    }

    /**
     * Lets build reject a later request for the same name with different arguments; it compares
     * against the adjusted min, max and bucket count.
     */
    @Override
    boolean matchesArgs(int min, int max, int buckets) {
        return buckets == getBucketCount() &&
                min == getMin() &&
                max == getMax();
    }

    @Override
    int computeFlags(HistogramSamples snapshot) {
        int flags = 0;

        int lastBound = -1;
        for (int i = 0; i < getBucketCount(); i++) {
            final int bound = getBucketBound(i);
            if (lastBound >= bound) {
                flags |= 2; // bounds are not strictly increasing
            }
            lastBound = bound;
        }

        if (!getRanges().isValid()) {
            flags |= 1; // ranges are not valid
        }

        // The long difference is narrowed to int, and a difference that does not fit is treated as
        // Integer.MAX_VALUE. Example: count 100 against a bucket sum of 90 gives 10 and sets bit
        // 4; a difference of 3 either way sets nothing.
        final long countDifference = snapshot.getCount() - snapshot.sumBucketCounts();
        if (countDifference != 0) {
            final int clampedCountDiff;
            final int realDifference = (int)countDifference;
            if (realDifference == countDifference) {
                clampedCountDiff = realDifference;
            } else {
                clampedCountDiff = Integer.MAX_VALUE;
            }
            if (clampedCountDiff > 0) {
                if (clampedCountDiff > 5) {
                    flags |= 4; // more total count than bucket counts
                }
            } else if (-clampedCountDiff > 5) {
                flags |= 8; // less total count than bucket counts
            }
        }
        return flags;
    }

    /**
     * Each step spreads the remaining log distance to maxValue evenly over the remaining bounds,
     * so gaps grow by a near-constant ratio. When rounding gives no growth, the bound is raised by
     * one, which keeps bounds strictly increasing. Example: size 4, min 1, max 100 gives 1, 10,
     * 100, then Integer.MAX_VALUE at index 4.
     */
    static void fillExponential(int minValue, int maxValue, BucketRanges ranges) {
        final double maxLog = Math.log(maxValue);
        int last = minValue;
        ranges.setBound(1, minValue);
        final int count = ranges.size();
        for (int i = 2; i < count; ++i) {
            final double logCurrent = Math.log(last);
            final double logRatio = (maxLog - logCurrent) / (count - i);
            int value = (int)Math.round(Math.exp(logCurrent + logRatio));
            if (value > last) {
                last = value;
            } else {
                ++last;
            }
            ranges.setBound(i, last);
        }
        ranges.setBound(ranges.size(), Integer.MAX_VALUE);
        ranges.freeze();
    }

    /**
     * Adjusts the arguments in this order: min is raised to at least 1, max is lowered to
     * Integer.MAX_VALUE - 1, and the bucket count is capped at 16383 without clearing valid. Then
     * min and max are swapped if reversed, and the count is raised to 3, capped at 502 and capped
     * at max - min + 2. Each of these later changes logs and clears valid. Example: min 1, max 5,
     * 50 buckets gives a limit of 6, so 6 buckets and valid false.
     */
    static Params getParams(String uniqueName, int minValue, int maxValue, int bucketCount) {
        final Params result = new Params();
        result.valid = true;

        result.min = minValue;
        result.max = maxValue;
        result.bucketCount = bucketCount;

        if (result.min < 1) {
            result.min = 1;
        }

        if (result.max >= Integer.MAX_VALUE) {
            result.max = Integer.MAX_VALUE - 1;
        }

        if (result.bucketCount >= 16384) {
            result.bucketCount = 16383;
        }

        if (result.min > result.max) {
            Log.e("Histogram", "Minimum value is greater than maximum value, they were swaped.");
            result.valid = false;
            final int temp = result.min;
            result.min = result.max;
            result.max = temp;
        }

        if (result.bucketCount < 3) {
            Log.e("Histogram", String.format(
                    Locale.US,
                    "Minimum number backets was increased to 3 instead of requested %d.",
                    result.bucketCount));
            result.valid = false;
            result.bucketCount = 3;
        }
        if (result.bucketCount > 502) {
            Log.e("Histogram", String.format(
                    Locale.US,
                    "Number buckets was limited to 500 instead of requested %d.",
                    result.bucketCount));
            result.valid = false;
            result.bucketCount = 502;
        }

        final int limit = result.max - result.min + 2;
        if (result.bucketCount > limit) {
            Log.e("Histogram", String.format(
                    Locale.US,
                    "Number buckets was limited to %d according to minimum and maximum value.",
                    limit));
            result.valid = false;
            result.bucketCount = limit;
        }

        return result;
    }

    static final class Params {
        public boolean valid;
        public int min;
        public int max;
        public int bucketCount;
    }

    static class HistogramFactory {
        String name;
        int minimum;
        int maximum;
        int bucketCount;
        Class<? extends HistogramBase> type;

        HistogramFactory(String name, Class<? extends HistogramBase> type, int minimum, int maximum, int bucketCount) {
            this.name = name;
            this.type = type;
            this.minimum = minimum;
            this.maximum = maximum;
            this.bucketCount = bucketCount;
        }

        HistogramBase create(BucketRanges ranges) {
            return new ExponentialHistogram(name, ranges);
        }

        BucketRanges buildRanges() {
            final BucketRanges ranges = new BucketRanges(bucketCount + 1);
            ExponentialHistogram.fillExponential(minimum, maximum, ranges);
            return ranges;
        }

        /**
         * Uses the histogram found under name if there is one; otherwise it passes new ranges and
         * a new histogram through StatisticsRecorder.deduplicate and keeps what comes back. Either
         * way, a class other than type, or non-matching min, max and count when bucketCount is not
         * zero, throws IllegalStateException.
         */
        HistogramBase build() {
            HistogramBase histogram = StatisticsRecorder.findByName(name);
            if (histogram == null) {
                final BucketRanges ranges = StatisticsRecorder.deduplicate(buildRanges());
                // A bucket count of zero takes min, max and count from the built ranges.
                if (bucketCount == 0) {
                    bucketCount = ranges.size();
                    minimum = ranges.getBound(1);
                    maximum = ranges.getBound(bucketCount - 1);
                }
                histogram = StatisticsRecorder.deduplicate(create(ranges));
            }

            if (type != histogram.getClass()) {
                throw new IllegalStateException("Histogram " + name + " has mismatched type");
            }

            if (bucketCount != 0 && !histogram.matchesArgs(minimum, maximum, bucketCount)) {
                throw new IllegalStateException("Histogram " + name + " has mismatched construction arguments");
            }

            return histogram;
        }
    }

}
