// Stand-in for the sign-in SDK's server answer with the server time (whole seconds) it was given at.
package com.yandex.passport.internal.network.response;

import org.json.JSONObject;

import lombok.Value;

@Value
public class TimestampedResponse {
    public static final FactoryHolder Factory = new FactoryHolder();

    JSONObject json;
    String timestamp;

    public static final class FactoryHolder {
        public TimestampedResponse create(JSONObject json, String timestamp) {
            return new TimestampedResponse(json, timestamp);
        }
    }
}
