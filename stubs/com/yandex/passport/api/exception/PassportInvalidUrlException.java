// Stand-in for the sign-in SDK's "login link not understood" error (declared only: the stand-in raises none).
package com.yandex.passport.api.exception;

public class PassportInvalidUrlException extends PassportException {
    public PassportInvalidUrlException(String url) {
        super("Invalid url: " + url);
    }
}
