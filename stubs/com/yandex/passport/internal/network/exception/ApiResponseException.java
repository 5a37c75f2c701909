// Stand-in for the sign-in SDK's failed backend response: its error code or status is the message.
package com.yandex.passport.internal.network.exception;

public class ApiResponseException extends Exception {
    public ApiResponseException(String message) {
        super(message);
    }
}
