// Stand-in for the sign-in SDK's "no account can be signed in automatically" error.
package com.yandex.passport.api.exception;

public class PassportAutoLoginImpossibleException extends PassportException {
    public PassportAutoLoginImpossibleException(String message) {
        super(message);
    }
}
