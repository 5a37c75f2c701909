// Stand-in for the sign-in SDK's client credentials: a client id and secret, kept as given.
package com.yandex.passport.core;

import com.yandex.passport.api.PassportCredentials;

/**
 * Built only through Companion.create, since the constructor is private.
 */
public final class TokenRequest implements PassportCredentials {
    public static final Companion Companion = new Companion();

    public final String clientId;
    public final String clientSecret;

    private TokenRequest(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public static final class Companion {
        public TokenRequest create(String clientId, String clientSecret) {
            return new TokenRequest(clientId, clientSecret);
        }
    }
}
