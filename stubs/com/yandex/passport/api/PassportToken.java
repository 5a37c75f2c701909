// Stand-in for the sign-in SDK's OAuth token type: the token's text.
package com.yandex.passport.api;

public interface PassportToken {
    String getValue();
}
