// Stand-in for the sign-in SDK's "captcha required" error: the captcha image and the track.
package com.yandex.passport.internal.network.exception;

public class CaptchaException extends ApiException {
    public final String captchaUrl;
    public final String trackId;

    public CaptchaException(String error, String description, String captchaUrl, String trackId) {
        super(error);
        this.captchaUrl = captchaUrl;
        this.trackId = trackId;
    }
}
