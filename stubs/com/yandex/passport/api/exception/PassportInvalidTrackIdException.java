// Stand-in for the sign-in SDK's "track id rejected" error.
package com.yandex.passport.api.exception;

public class PassportInvalidTrackIdException extends PassportException {
    public PassportInvalidTrackIdException(String trackId) {
        super("Invalid track id: " + trackId);
    }
}
