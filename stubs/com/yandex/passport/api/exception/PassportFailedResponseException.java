// Stand-in for the sign-in SDK's "backend answered with an error" error.
package com.yandex.passport.api.exception;

public class PassportFailedResponseException extends PassportException {
    public PassportFailedResponseException(String message) {
        super(message);
    }
}
