// Stand-in for the sign-in SDK's error shown on a login screen: its code and its cause.
package com.yandex.passport.internal.ui;

public class AuthException {
    private final String errorCode;
    private final Throwable throwable;

    public AuthException(String errorCode, Throwable throwable) {
        this.errorCode = errorCode;
        this.throwable = throwable;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
