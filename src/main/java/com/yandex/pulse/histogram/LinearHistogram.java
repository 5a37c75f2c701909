/*
 * Variant of ExponentialHistogram with evenly spaced bounds, built through its own
 * HistogramFactory.
 */
package com.yandex.pulse.histogram;

class LinearHistogram extends ExponentialHistogram {

    LinearHistogram(String name, BucketRanges ranges) {
        super(name, ranges);
    }

    static HistogramBase create(String name, int minValue, int maxValue, int bucketCount) {
        final Params params = getParams(name, minValue, maxValue, bucketCount);
        // getParams adjusts the arguments as for the exponential form, but no summary error is
        // logged here.
        return new HistogramFactory(name, params.min, params.max, params.bucketCount).build();
    }

    /**
     * Bound i interpolates linearly from minValue at i = 1 to maxValue at i = size - 1, rounded
     * half up. Example: size 4, min 1, max 5 gives 1, 3, 5, then Integer.MAX_VALUE at index 4.
     */
    static void fillLinear(int minValue, int maxValue, BucketRanges ranges) {
        final double min = minValue;
        final double max = maxValue;
        final int count = ranges.size();
        for (int i = 1; i < count; ++i) {
            ranges.setBound(i, (int)(((count - 1 - i) * min + (i - 1) * max) / (count - 2) + 0.5));
        }
        ranges.setBound(ranges.size(), Integer.MAX_VALUE);
        ranges.freeze();
    }

    static class HistogramFactory extends ExponentialHistogram.HistogramFactory {

        HistogramFactory(String name, int minimum, int maximum, int bucketCount) {
            // Passing LinearHistogram.class makes build reject a name already held by a histogram
            // of another class.
            super(name, LinearHistogram.class, minimum, maximum, bucketCount);
        }

        @Override
        HistogramBase create(BucketRanges ranges) {
            return new LinearHistogram(name, ranges);
        }

        @Override
        BucketRanges buildRanges() {
            final BucketRanges ranges = new BucketRanges(bucketCount + 1);
            LinearHistogram.fillLinear(minimum, maximum, ranges);
            return ranges;
        }

    }

}
