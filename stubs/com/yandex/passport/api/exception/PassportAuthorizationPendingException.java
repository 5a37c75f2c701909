// Stand-in for the sign-in SDK's "the user has not yet approved the device code" error.
package com.yandex.passport.api.exception;

public class PassportAuthorizationPendingException extends PassportException {
    public PassportAuthorizationPendingException() {
        super("authorization_pending");
    }
}
