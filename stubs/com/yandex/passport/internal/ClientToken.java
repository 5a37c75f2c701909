// Stand-in for the sign-in SDK's OAuth token: its text and the client id it was issued for.
package com.yandex.passport.internal;

import com.yandex.passport.api.PassportToken;

/**
 * Token text plus an optional client id; toString shows the client id, never the token text.
 */
public final class ClientToken implements PassportToken {
    public static final Companion Companion = new Companion();
    public static final Companion Factory = Companion;

    private final String value;
    private final String clientId;

    public ClientToken(String value) {
        this(value, null);
    }

    private ClientToken(String value, String clientId) {
        this.value = value;
        this.clientId = clientId;
    }

    @Override
    public String getValue() {
        return value;
    }

    public String getClientId() {
        return clientId;
    }

    @Override
    public String toString() {
        return "ClientToken(clientId=" + clientId + ")";
    }

    public static final class Companion {
        public ClientToken create(String value, String clientId) {
            return new ClientToken(value, clientId);
        }
    }
}
