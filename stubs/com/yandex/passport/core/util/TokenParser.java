// Stand-in for the sign-in SDK's OAuth token check: the stand-in's tokens are opaque text, so any
// non-empty token reads as itself and an empty one as none.
package com.yandex.passport.core.util;

public final class TokenParser {
    /** Null for a token that can't be read. */
    public static String parse(String token) {
        return token == null || token.trim().isEmpty() ? null : token;
    }
}
