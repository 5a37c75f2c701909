// Stand-in for the sign-in SDK's screen outcomes (type only: the stand-in's screens report none).
package com.yandex.passport.analytics;

public final class ScreenResults {
    public static final class ScreenResult {
    }
}
