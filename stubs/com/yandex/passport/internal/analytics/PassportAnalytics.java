// Stand-in for the sign-in SDK's analytics reporter: it writes each event to Android's log.
package com.yandex.passport.internal.analytics;

import android.util.Log;

import java.util.Map;

public class PassportAnalytics {
    public void reportEvent(AnalyticsParams.EventType event, Map<String, String> params) {
        Log.d("PassportAnalytics", event.name + " " + params);
    }
}
