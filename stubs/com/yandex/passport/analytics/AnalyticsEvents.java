// Stand-in for the sign-in SDK's analytics event names; only the one the code names is here.
package com.yandex.passport.analytics;

public final class AnalyticsEvents {
    public static final class Errors {
        public static final String DOMIK_ERROR = "domik.error";
    }
}
