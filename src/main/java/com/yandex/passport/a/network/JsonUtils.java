package com.yandex.passport.a.network;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    // Returns null if the key is absent or the value is an empty string
    public static String optNonEmptyString(JSONObject jsonObject, String key) throws JSONException {
        String value = null;
        if (jsonObject.has(key)) {
            // has() is checked first, so a missing key gives null instead of the JSONException
            // that getString throws for an absent name.
            String optString = jsonObject.getString(key);
            if (!(optString == null || optString.length() == 0)) {
                value = optString;
            }
        }
        return value;
    }
}
