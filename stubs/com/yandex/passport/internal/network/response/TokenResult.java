// Stand-in for the sign-in SDK's token answer: a token with its type and lifetime, or a code to exchange.
package com.yandex.passport.internal.network.response;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class TokenResult {
    String accessToken;
    String tokenType;
    long expiresIn;
    String code;

    public TokenResult(String accessToken, String tokenType, long expiresIn) {
        this(accessToken, tokenType, expiresIn, null);
    }

    public TokenResult(String code) {
        this(null, null, 0, code);
    }
}
