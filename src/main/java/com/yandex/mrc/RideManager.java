package com.yandex.mrc;

import java.util.List;

/**
 * Allows to operate with driving session and list of active rides
 */
public interface RideManager {
    /**
     * Returns List of active rides.
     */
    List<Ride> getRides();

    /**
     * Return mrc validity.
     */
    boolean isValid();

    /**
     * Subscribe for rides list updates.
     */
    void subscribe(RidesListener listener);

    /**
     * Unsubscribe from rides list updates
     */
    void unsubscribe(RidesListener listener);

    /**
     * Starts a driving session without targets; the session is delivered to the listener.
     */
    void newDrivingSession(CreateDrivingSessionListener listener);

    /**
     * Starts a driving session with targets; the session is delivered to the listener.
     */
    void newTargetsDrivingSession(CreateDrivingSessionListener listener);
}
