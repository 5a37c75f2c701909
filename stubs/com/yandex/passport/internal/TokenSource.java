// Stand-in for the sign-in SDK's source of an account's master token: its value. copy follows a
// data-class copy: null keeps the value.
package com.yandex.passport.internal;

import lombok.Value;

@Value
public class TokenSource {
    String value;

    public TokenSource copy(String value) {
        return new TokenSource(value != null ? value : this.value);
    }
}
