// Stand-in for the sign-in SDK's social sign-in choices; only the one the code names is here.
package com.yandex.passport.api;

public enum PassportSocialConfiguration {
    MAILISH_OTHER
}
