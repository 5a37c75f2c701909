// Part of the sign-in stand-in: the sign-in backend is not rebuilt, so the calls that need it fail
// with this I/O error.
package com.yandex.passport.internal;

import java.io.IOException;

public final class NoBackend {
    public static IOException error() {
        return new IOException("The sign-in backend is not available in the stand-in");
    }
}
