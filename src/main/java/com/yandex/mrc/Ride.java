package com.yandex.mrc;

import com.yandex.mapkit.LocalizedValue;

/**
 * You can get active ride list using {@link RideManager}. Classes below implement methods to work with mrc data.
 */
public interface Ride {
    /**
     * Return ride id.
     * You can access rides using {@link RideManager#getRides}
     */
    String getId();

    /**
     * Return mrc validity.
     */
    boolean isValid();

    /**
     * Subscription to callback about state changes.
     */
    void subscribe(RideListener listener);

    /**
     * Unsubscription from callback about state changes.
     */
    void unsubscribe(RideListener listener);

    /**
     * Error in data stored from mrc.
     */
    com.yandex.runtime.Error getStorageError();

    /**
     * Requests the recorded track of the ride; results are delivered to the listener.
     */
    RideResultsRequestSession getTrack(RideResultsRequestSession.Listener listener, int offset, int limit);

    /**
     * Number of photos recorded during ride
     */
    long getPhotosCount();

    /**
     * Start time of the ride
     */
    Long getStarted();

    /**
     * Requests photos recorded during ride; results are delivered to the listener.
     */
    RideResultsRequestSession getPhotos(RideResultsRequestSession.Listener listener, int offset, int limit);

    /**
     * Duration of a recorded ride
     */
    LocalizedValue getDuration();
}
