// Stand-in for the sign-in SDK's device identity for requests: a device id and a primary token,
// kept as given.
package com.yandex.passport.core;

import lombok.Value;

@Value
public class TokenProvider {
    String deviceId;
    String primaryToken;
}
