// Stand-in for the sign-in SDK's "one-time password required or wrong" error, with its track.
package com.yandex.passport.internal.network.exception;

public class OtpException extends ApiException {
    public final String trackId;

    public OtpException(String error, String description, String trackId) {
        super(error);
        this.trackId = trackId;
    }
}
