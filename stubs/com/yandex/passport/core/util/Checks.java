// Stand-in for the sign-in SDK's argument checks.
package com.yandex.passport.core.util;

public final class Checks {
    /** Throws NullPointerException for null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
