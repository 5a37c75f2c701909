/*
 * Mutable totals behind a samples object: id, sum, count and the packed pending bucket counter.
 */
package com.yandex.pulse.histogram;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

class HistogramCounts {
    public long id;
    public final AtomicLong sum = new AtomicLong(0);
    public final AtomicInteger count = new AtomicInteger(0);
    public final AtomicInteger pending = new AtomicInteger(0);
}
