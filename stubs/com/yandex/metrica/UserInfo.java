// Stand-in for the analytics service's user info value.
package com.yandex.metrica;

import java.util.Map;

/**
 * A mutable holder whose toString alone reads its fields.
 */
public class UserInfo {
    private String userId;
    private String type;
    private Map<String, String> options;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "UserInfo{id=" + userId + ", type=" + type + ", options=" + options + "}";
    }
}
