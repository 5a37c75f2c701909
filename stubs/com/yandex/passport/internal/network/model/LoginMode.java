// Stand-in for the sign-in SDK's ways of signing up, each with the backend's track type.
package com.yandex.passport.internal.network.model;

public enum LoginMode {
    LITE,
    FULL;

    public String getTrackType() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
