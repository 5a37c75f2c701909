package com.yandex.mrc;

/**
 * Listens to changes of rides list
 */
public interface RidesListener {
    /**
     * Takes no arguments, so reread the list with RideManager.getRides.
     */
    void onRidesUpdated();
}
