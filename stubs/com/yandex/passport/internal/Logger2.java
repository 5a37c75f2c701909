// Stand-in for the sign-in SDK's logger: writes to Android's log under the tag "Passport".
package com.yandex.passport.internal;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "Passport";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        debug(message);
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        error(message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logException(String message, Throwable throwable) {
        error(message, throwable);
    }

    public static void error(Throwable throwable) {
        error("", throwable);
    }
}
