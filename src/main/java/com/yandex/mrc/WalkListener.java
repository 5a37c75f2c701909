package com.yandex.mrc;

public interface WalkListener {
    /**
     * Called when a placemarks operation fails
     */
    void onError(com.yandex.runtime.Error error);

    /**
     * Takes no arguments, so reread the list with WalkManager.getPlacemarks.
     */
    void onPlacemarksUpdated();
}
