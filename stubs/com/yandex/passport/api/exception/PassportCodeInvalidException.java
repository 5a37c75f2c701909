// Stand-in for the sign-in SDK's "authorization code rejected" error.
package com.yandex.passport.api.exception;

public class PassportCodeInvalidException extends PassportException {
    public PassportCodeInvalidException() {
        super("Code invalid");
    }
}
