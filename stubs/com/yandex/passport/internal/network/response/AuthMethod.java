// Stand-in for the sign-in SDK's ways to sign in; only those the code names are here.
package com.yandex.passport.internal.network.response;

import java.util.Locale;

public enum AuthMethod {
    MAGIC_LINK,
    OTP;

    public static final FactoryHolder Factory = new FactoryHolder();

    public static final class FactoryHolder {
        /** "magic_link" gives MAGIC_LINK; a name the stand-in does not know gives null. */
        public AuthMethod create(String name) {
            for (AuthMethod method : values()) {
                if (method.name().equals(name.toUpperCase(Locale.US))) {
                    return method;
                }
            }
            return null;
        }
    }
}
