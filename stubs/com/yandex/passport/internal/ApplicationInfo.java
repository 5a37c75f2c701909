// Stand-in for the sign-in SDK's information about the app, as the DI graph hands it out: the
// context helper (ContextUtils) the screen models take.
package com.yandex.passport.internal;

import android.content.Context;

public class ApplicationInfo extends ContextUtils {
    public ApplicationInfo(Context context) {
        super(context);
    }
}
