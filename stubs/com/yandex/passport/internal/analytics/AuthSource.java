// Stand-in for the sign-in SDK's record of how a sign-in was started; only those the code names
// are here.
package com.yandex.passport.internal.analytics;

public enum AuthSource {
    CODE,
    COOKIE,
    CREDENTIALS
}
