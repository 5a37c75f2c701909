// Stand-in for the sign-in SDK's checked exception base. PassportApi.getToken declares
// PassportAccountNotAuthorizedException, so that one is checked; the app catches
// PassportAccountNotFoundException and PassportRuntimeUnknownException around calls that declare
// nothing, so those two are unchecked.
package com.yandex.passport.api.exception;

public class PassportException extends Exception {
    public PassportException(String message) {
        super(message);
    }

    public PassportException(Throwable cause) {
        super(cause);
    }
}
