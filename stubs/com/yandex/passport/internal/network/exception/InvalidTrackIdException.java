// Stand-in for the sign-in SDK's "track id rejected" error.
package com.yandex.passport.internal.network.exception;

public class InvalidTrackIdException extends ApiException {
    public InvalidTrackIdException(String error) {
        super(error);
    }
}
