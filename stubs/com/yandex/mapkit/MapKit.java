// Stand-in for MapKit: location comes from Android's location service; there is no map service to sign in to.
package com.yandex.mapkit;

import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.location.internal.AndroidLocationManager;
import com.yandex.runtime.auth.Account;

public class MapKit {
    /** Needs MapKitFactory.initialize first. */
    public LocationManager createLocationManager() {
        return new AndroidLocationManager(com.yandex.runtime.Runtime.getApplicationContext());
    }

    // No map service here: the account and the start and stop calls have nothing to act on.
    public void setAccount(Account account) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
