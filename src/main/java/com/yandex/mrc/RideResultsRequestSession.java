package com.yandex.mrc;

import com.yandex.mapkit.location.Location;

import java.util.List;

/**
 * Handles ride details requests
 */
public interface RideResultsRequestSession {
    /**
     * You should cancel request session if you no more interested in getting results
     */
    void cancel();

    /**
     * Receives ride details
     */
    interface Listener {
        /**
         * Returns recorded points of the ride
         */
        void onTrack(List<Location> track);

        /**
         * @brief returns list of photos with their positions
         */
        void onPhotos(List<PositionedPhoto> photos);

        /**
         * @brief error handler
         */
        void onError(com.yandex.runtime.Error error);
    }
}
