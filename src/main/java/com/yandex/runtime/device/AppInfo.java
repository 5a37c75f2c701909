/*
 * Reads a string value from the app's manifest meta-data by key, returning null on failure.
 */
package com.yandex.runtime.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    public static String appInfo(String key) {
        try {
            Context context = com.yandex.runtime.Runtime.getApplicationContext();
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key or non-string value gives null, and any exception, such as absent
            // meta-data, is also turned into null.
            return ai.metaData.getString(key);
        } catch (Exception e) {
            return null;
        }
    }
}
