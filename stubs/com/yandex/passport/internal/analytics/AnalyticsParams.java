// Stand-in for the sign-in SDK's analytics event names and the success parameters they carry.
package com.yandex.passport.internal.analytics;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsParams {
    /** One event name. */
    public static final class EventType {
        public static final EventType TOKEN = new EventType("token");
        public static final EventType CODE = new EventType("code");

        public final String name;

        EventType(String name) {
            this.name = name;
        }
    }

    public static final class NetworkEvent {
        public static final EventType TOKEN_REQUEST = new EventType("network.token_request");
    }

    /** "success" is "1" or "0", with the error when there is one. */
    public static Map<String, String> buildParams(boolean success, String error) {
        Map<String, String> params = new HashMap<>();
        params.put("success", success ? "1" : "0");
        if (error != null) {
            params.put("error", error);
        }
        return params;
    }
}
