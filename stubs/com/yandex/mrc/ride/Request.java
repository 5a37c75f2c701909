// Part of the Java replacement of the MRC SDK's native core: one cancellable request (ride results, a placemark edit, a free-space watch).
package com.yandex.mrc.ride;

import com.yandex.mrc.PlacemarkEditSession;
import com.yandex.mrc.RideResultsRequestSession;
import com.yandex.mrc.WatchDeviceSpaceSession;

import java.util.concurrent.Future;

final class Request implements RideResultsRequestSession, PlacemarkEditSession, WatchDeviceSpaceSession {
    /** A cancelled request delivers nothing more. */
    volatile boolean cancelled;
    volatile Future<?> future;

    @Override
    public void cancel() {
        cancelled = true;
        Future<?> work = future;
        if (work != null) {
            work.cancel(false);
        }
    }
}
