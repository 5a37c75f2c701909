/*
 * Declares a session whose listener receives event information as a GeoObject or gets an Error,
 * and retry takes a listener for another attempt.
 */
package com.yandex.mapkit.road_events;

import com.yandex.mapkit.GeoObject;

public interface EventInfoSession {
    public interface EventInfoListener {
        public void onEventInfoReceived(GeoObject event);
        public void onEventInfoError(com.yandex.runtime.Error error);
    }

    public void retry(EventInfoListener listener);
    public void cancel();
}
