// Stand-in for the sign-in SDK's error shown on a login screen: its code and its cause.
package com.yandex.passport.internal.ui;

import lombok.Value;

@Value
public class AuthException {
    String errorCode;
    Throwable throwable;
}
