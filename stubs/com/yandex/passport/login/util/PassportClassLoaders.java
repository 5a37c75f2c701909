// Stand-in for the sign-in SDK's class-loader helper: the stand-in's classes live in the app's
// class loader.
package com.yandex.passport.login.util;

public final class PassportClassLoaders {
    public static ClassLoader getClassLoader() {
        return PassportClassLoaders.class.getClassLoader();
    }
}
