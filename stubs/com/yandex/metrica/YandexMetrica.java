// Stand-in for the analytics service's reporting API (not available here): events go to the log.
package com.yandex.metrica;

import android.util.Log;

import java.util.Map;

public final class YandexMetrica {
    static final String TAG = "YandexMetrica";

    public static void reportEvent(String eventName) {
        Log.i(TAG, "reportEvent " + eventName);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i(TAG, "reportEvent " + eventName + " " + attributes);
    }
}
