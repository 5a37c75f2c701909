package com.yandex.mrc;

/**
 * Callbacks about ride updates
 */
public interface RideListener {
    /**
     * Called when ride updated.
     */
    void onRideChanged(Ride ride);

    /**
     * Base error handler.
     */
    void onRideError(Ride ride, com.yandex.runtime.Error error);
}
