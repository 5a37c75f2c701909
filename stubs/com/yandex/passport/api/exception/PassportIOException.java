// Stand-in for the sign-in SDK's "backend could not be reached or read" error.
package com.yandex.passport.api.exception;

public class PassportIOException extends PassportException {
    public PassportIOException(Exception cause) {
        super(cause);
    }
}
