// Stand-in for the sign-in SDK's request analytics parameters: the defaults it is given, and those
// plus the calling app's id and version.
package com.yandex.passport.analytics;

import java.util.HashMap;
import java.util.Map;

public class TokenCallback {
    private final Map<String, String> defaults;

    public TokenCallback(Map<String, String> defaults) {
        this.defaults = defaults;
    }

    public Map<String, String> getDefaultParams() {
        return new HashMap<>(defaults);
    }

    public Map<String, String> getParams(String appId, String appVersion) {
        Map<String, String> params = getDefaultParams();
        params.put("app_id", appId);
        params.put("app_version", appVersion);
        return params;
    }
}
