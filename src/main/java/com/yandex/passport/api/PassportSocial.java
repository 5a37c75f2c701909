package com.yandex.passport.api;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class PassportSocial {

    /**
     * Checks whether Google Play Services are available on the device.
     *
     * @return true if the availability check reports success; false otherwise.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        // Every code other than 0 is reported as unavailable.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        switch (result) {
            case 0: // ConnectionResult.SUCCESS
                return true;
            default:
                return false;
        }
    }
}
