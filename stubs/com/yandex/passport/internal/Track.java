// Stand-in for the sign-in SDK's sign-in track: an authorization code (its value) with its
// environment and lifetime in seconds.
package com.yandex.passport.internal;

import com.yandex.passport.core.Environment;

import lombok.Value;

@Value
public class Track {
    Environment environment;
    String value;
    int expiresIn;
}
