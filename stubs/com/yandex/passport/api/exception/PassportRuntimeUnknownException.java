// Stand-in for the sign-in SDK's unexpected-failure error (unchecked, see PassportException).
package com.yandex.passport.api.exception;

public class PassportRuntimeUnknownException extends RuntimeException {
    public PassportRuntimeUnknownException(String message) {
        super(message);
    }

    public PassportRuntimeUnknownException(Exception cause) {
        super(cause);
    }
}
