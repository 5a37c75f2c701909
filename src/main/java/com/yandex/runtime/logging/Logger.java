/*
 * Sends messages at four Android log levels, all under one fixed tag so they can be filtered
 * together.
 */
package com.yandex.runtime.logging;

import android.util.Log;

public class Logger {
    private static final String TAG = "yandex.maps";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
