// Stand-in for the sign-in SDK's web session of an account: its environment, session ids and the
// track it came with, kept as given.
package com.yandex.passport.internal;

import com.yandex.passport.core.Environment;

import lombok.Value;

@Value
public class Cookie {
    Environment environment;
    String sessionId;
    String sslSessionId;
    String trackId;
}
