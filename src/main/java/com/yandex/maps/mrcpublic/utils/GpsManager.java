/*
 * Checks whether the GPS provider is on and, from a dialog, sends the user to the system location
 * settings, all through the activity given at construction.
 */
package com.yandex.maps.mrcpublic.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.yandex.maps.mrcpublic.R;

public class GpsManager {
    private final Activity activity;

    public GpsManager(Activity activity) {
        this.activity = activity;
    }

    public boolean isGpsEnabled() {
        LocationManager locationManager =
            (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service reads as GPS off instead of throwing.
        return locationManager != null
            && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Offers to open the system location settings.
     */
    public void showGpsEnableDialog() {
        // The dialog is only shown; whether GPS was then turned on is not tracked here, so callers
        // check isGpsEnabled again later.
        new AlertDialog.Builder(activity, R.style.AlertDialog)
            .setMessage(R.string.gps_disabled)
            .setPositiveButton(R.string.to_settings, (dialog, which) ->
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }
}
