// Stand-in for the sign-in SDK's origin of a sign-in, as analytics name it.
package com.yandex.passport.internal.analytics;

public enum FromValue {
    LOGIN,
    REGISTRATION
}
