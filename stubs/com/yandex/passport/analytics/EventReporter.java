// Stand-in for the sign-in SDK's analytics event reporter: it writes each event to Android's log.
package com.yandex.passport.analytics;

import android.util.Log;

import java.util.Map;

public class EventReporter {
    public void report(String event, Map<String, String> params) {
        Log.d("PassportEvents", event + " " + params);
    }
}
