// Stand-in for the sign-in SDK's "session cookie rejected" error.
package com.yandex.passport.api.exception;

public class PassportCookieInvalidException extends PassportException {
    public PassportCookieInvalidException() {
        super("Cookie invalid");
    }
}
