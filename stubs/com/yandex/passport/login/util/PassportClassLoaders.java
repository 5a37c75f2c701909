// Stand-in for the sign-in SDK's class-loader helper: the stand-in's classes live in the app's
// class loader. Strict mode (misused options fail loudly) is on in debuggable builds.
package com.yandex.passport.login.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class PassportClassLoaders {
    public static ClassLoader getClassLoader() {
        return PassportClassLoaders.class.getClassLoader();
    }

    public static boolean isStrictMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
