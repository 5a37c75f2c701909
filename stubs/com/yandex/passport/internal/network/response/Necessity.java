// Stand-in for the sign-in SDK's need for one piece of account data.
package com.yandex.passport.internal.network.response;

import java.util.Locale;

public enum Necessity {
    NOT_NEEDED,
    OPTIONAL,
    REQUIRED;

    public static final FactoryHolder Factory = new FactoryHolder();

    public static final class FactoryHolder {
        /** "required" gives REQUIRED; no name, or one not known, gives NOT_NEEDED. */
        public Necessity create(String name) {
            for (Necessity necessity : values()) {
                if (name != null && necessity.name().equals(name.toUpperCase(Locale.US))) {
                    return necessity;
                }
            }
            return NOT_NEEDED;
        }
    }
}
