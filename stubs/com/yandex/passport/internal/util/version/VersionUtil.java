// Stand-in for the sign-in SDK's version helper: the installed app's version code.
package com.yandex.passport.internal.util.version;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtil {
    /** 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
