// Stand-in for the sign-in SDK's context helper that requests to the backend take the app's details
// from: its package name and the device's language.
package com.yandex.passport.internal;

import android.content.Context;

import java.util.Locale;

public class ContextUtils {
    private final Context context;

    public ContextUtils(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
