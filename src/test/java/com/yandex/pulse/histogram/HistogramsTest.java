/*
 * Checks Histograms factories and snapshots: which bucket a sample lands in, counts and sums, and
 * that a name stays tied to one histogram kind and its arguments. It also checks that
 * snapshotSamples hands back only what was added since the previous snapshot. Each test uses its
 * own histogram names, since a name reused with other arguments throws.
 */
package com.yandex.pulse.histogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistogramsTest {

    /** Non-empty entries of a snapshot as "min-max:count". */
    private static List<String> entries(HistogramSamples samples) {
        final List<String> result = new ArrayList<>();
        // Walks the iterator until isDone, adding one line per bucket it yields.
        for (SampleCountIterator it = samples.iterator(); !it.isDone(); it.next()) {
            result.add(it.getMin() + "-" + it.getMax() + ":" + it.getCount());
        }
        return result;
    }

    @Test
    public void samplesLandInTheBucketsOfTheirRanges() {
        final HistogramBase linear = Histograms.linear("test.linear", 10);
        linear.add(-3);
        linear.add(5, 2);
        linear.add(10);
        linear.add(1000);
        linear.add(7, 0);
        HistogramSamples snapshot = linear.snapshotSamples();
        // -3 is counted in the lowest bucket, 5 twice in its own bucket, and both 10 and 1000 in
        // the last, open-ended bucket. The zero-count add leaves no trace.
        assertEquals(List.of("0-1:1", "5-6:2", "10-2147483647:2"), entries(snapshot));
        assertEquals(5, snapshot.getCount());
        // The sum is 1020: -3 counts as 0, 5 times 2 gives 10, plus 10 and 1000.
        assertEquals(0 + 10 + 10 + 1000, snapshot.getSum());
        assertEquals(0, linear.computeFlags(snapshot));

        // Bounds 0, 1, 2, 4, 10, MAX; one bucket past the 16-bit pending count still counts all.
        final HistogramBase exponential = Histograms.custom("test.exponential", 1, 10, 5);
        exponential.add(3, 65535);
        exponential.add(3);
        exponential.add(9);
        exponential.add(Integer.MAX_VALUE);
        snapshot = exponential.snapshotSamples();
        // 9 falls in 4-10, and Integer.MAX_VALUE in the last bucket.
        assertEquals(List.of("2-4:65536", "4-10:1", "10-2147483647:1"), entries(snapshot));
        assertEquals(0, exponential.computeFlags(snapshot));
    }

    @Test
    public void aNameKeepsItsHistogramTypeAndArguments() {
        final HistogramBase counts = Histograms.counts("test.counts");
        // counts matches custom with 1, 1000000 and 50, so the same instance comes back. Other
        // arguments, or another kind under the same name, throw.
        assertSame(counts, Histograms.custom("test.counts", 1, 1000000, 50));
        assertThrows(IllegalStateException.class, () -> Histograms.custom("test.counts", 1, 1000, 50));
        assertThrows(IllegalStateException.class, () -> Histograms.sparse("test.counts"));
        assertThrows(IllegalStateException.class, () -> Histograms.enumeration("test.counts"));
    }

    @Test
    public void aSnapshotHandsOverTheDeltaOnce() {
        final HistogramBase enumeration = Histograms.enumeration("test.snapshot");
        enumeration.add(3);
        enumeration.add(3);
        assertEquals(List.of("3-4:2"), entries(enumeration.snapshotSamples()));

        final HistogramSamples empty = enumeration.snapshotSamples();
        assertEquals(List.of(), entries(empty));
        // A second snapshot taken right away is empty, with zero count and zero sum.
        assertEquals(0, empty.getCount());
        assertEquals(0, empty.getSum());

        enumeration.add(7);
        enumeration.add(50);
        assertEquals(List.of("7-8:1", "50-51:1"), entries(enumeration.snapshotSamples()));
        assertEquals(List.of(), entries(enumeration.snapshotSamples()));
    }

    @Test
    public void aSparseHistogramCountsArbitraryValues() {
        final HistogramBase sparse = Histograms.sparse("test.sparse");
        sparse.add(1000000, 3);
        sparse.add(-5);
        sparse.add(-5);
        final HistogramSamples snapshot = sparse.snapshotSamples();
        // Sparse buckets are one value wide anywhere, negatives included. The sum is 3000000 - 10
        // = 2999990.
        assertEquals(List.of("-5--4:2", "1000000-1000001:3"), entries(snapshot));
        assertEquals(5, snapshot.getCount());
        assertEquals(3000000 - 10, snapshot.getSum());

        // A snapshot empties the histogram, and the next add starts again at 1.
        assertEquals(List.of(), entries(sparse.snapshotSamples()));
        sparse.add(-5);
        assertEquals(List.of("-5--4:1"), entries(sparse.snapshotSamples()));
    }
}
