// Stand-in for the sign-in SDK's "time-based one-time password required or wrong" error, with its track.
package com.yandex.passport.internal.network.exception;

public class TotpException extends ApiException {
    public final String trackId;

    public TotpException(String error, String description, String trackId) {
        super(error);
        this.trackId = trackId;
    }
}
