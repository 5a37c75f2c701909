// Stand-in for the sign-in SDK's raw backend answer: its body, JSON, request time and ETag as given.
package com.yandex.passport.internal;

import org.json.JSONObject;

import lombok.Value;

@Value
public class ApiResult {
    public static final FactoryHolder Factory = new FactoryHolder();

    JSONObject json;
    String body;
    Integer requestTime;
    String eTag;

    public static final class FactoryHolder {
        public ApiResult create(String body, Integer requestTime) {
            return new ApiResult(null, body, requestTime, null);
        }

        public ApiResult create(JSONObject json, String body, int requestTime, String eTag) {
            return new ApiResult(json, body, requestTime, eTag);
        }
    }
}
