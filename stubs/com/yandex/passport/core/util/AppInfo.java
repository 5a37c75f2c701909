// Stand-in for the sign-in SDK's app facts; only the User-Agent its requests carry is here.
package com.yandex.passport.core.util;

import android.os.Build;

public final class AppInfo {
    public static final String USER_AGENT = "passport-stand-in (Android " + Build.VERSION.RELEASE + ")";
}
