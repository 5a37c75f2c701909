// Stand-in for the sign-in SDK's backend error: the error code the response named, or its status.
package com.yandex.passport.internal.network.exception;

public class ApiException extends ApiResponseException {
    public ApiException(String error) {
        super(error);
    }
}
