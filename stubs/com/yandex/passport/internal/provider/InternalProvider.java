// Stand-in for the sign-in SDK's own-process provider: the stand-in runs in the app's process only.
package com.yandex.passport.internal.provider;

public final class InternalProvider {
    public static boolean inPassportProcess;
}
