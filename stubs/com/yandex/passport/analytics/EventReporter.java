// Stand-in for the sign-in SDK's analytics event reporter: it writes each event to Android's log.
package com.yandex.passport.analytics;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

public class EventReporter {
    public void report(String event, Map<String, String> params) {
        Log.d("PassportEvents", event + " " + params);
    }

    public void reportLoginResult(long uid, boolean hasValidToken) {
        report("login.result", Collections.singletonMap("uid", uid + (hasValidToken ? "" : " (no valid token)")));
    }

    public void reportEmptyBackStack() {
        report("ui.empty_back_stack", Collections.emptyMap());
    }
}
