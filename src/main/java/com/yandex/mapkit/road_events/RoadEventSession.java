/*
 * Declares a session whose listener receives an added road event as a GeoObject or gets an Error,
 * and retry takes a listener for another attempt.
 */
package com.yandex.mapkit.road_events;

import com.yandex.mapkit.GeoObject;

public interface RoadEventSession {
    public interface RoadEventListener {
        public void onRoadEventReceived(GeoObject event);
        public void onRoadEventError(com.yandex.runtime.Error error);
    }

    public void retry(RoadEventListener listener);
    public void cancel();
}
