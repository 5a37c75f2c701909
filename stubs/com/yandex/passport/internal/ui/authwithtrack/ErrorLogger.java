// Stand-in for the sign-in SDK's error log: errors go to Android's log.
package com.yandex.passport.internal.ui.authwithtrack;

import android.util.Log;

final class ErrorLogger {
    static void log(Throwable error) {
        Log.e("Passport", "Sending the account to the track failed", error);
    }
}
