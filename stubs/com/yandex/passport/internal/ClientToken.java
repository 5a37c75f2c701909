// Stand-in for the sign-in SDK's OAuth token: its text.
package com.yandex.passport.internal;

import com.yandex.passport.api.PassportToken;

public final class ClientToken implements PassportToken {
    private final String value;

    public ClientToken(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
