// Stand-in for the sign-in SDK's UI helpers; only the locale lookup the code calls is here.
package com.yandex.passport.internal.util;

import android.content.Context;

import java.util.Locale;

public final class UiUtil {
    /** The first locale of the context's configuration. */
    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
