// Stand-in for the sign-in SDK's OAuth grant error with its description.
package com.yandex.passport.internal.network.exception;

public class OAuthException extends ApiException {
    public final String description;

    public OAuthException(String error, String description) {
        super(error);
        this.description = description;
    }
}
