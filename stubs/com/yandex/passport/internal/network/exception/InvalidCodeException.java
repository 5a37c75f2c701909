// Stand-in for the sign-in SDK's "authorization code or cookie rejected" error.
package com.yandex.passport.internal.network.exception;

public class InvalidCodeException extends Exception {
    public InvalidCodeException(String message) {
        super(message);
    }
}
