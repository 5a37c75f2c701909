package com.yandex.maps.mrcpublic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Asks the user to lift the system's background data restriction for the app, once per screen
 * instance, so returning from the settings does not ask again.
 */
public class BackgroundDataUsageManager {
    private final Activity activity;
    private boolean requested = false;

    public BackgroundDataUsageManager(Activity activity) {
        this.activity = activity;
    }

    public boolean isBackgroundDataRestricted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        ConnectivityManager connectivityManager =
            (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getRestrictBackgroundStatus()
            == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    public void requestBackgroundDataUsage() {
        if (requested || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        requested = true;
        activity.startActivity(new Intent(
            Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
            Uri.parse("package:" + activity.getPackageName())));
    }
}
