// Stand-in for the sign-in SDK's theme helper: the stand-in's themes are LIGHT and DARK, each an
// AppCompat theme without action bar.
package com.yandex.passport.core.ui.util;

import android.content.Context;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;

public final class ThemeUtils {
    /** The theme to show; the stand-in has no theme that depends on the device, so it is the one given. */
    public static PassportTheme resolveTheme(PassportTheme theme, Context context) {
        return theme == null ? PassportTheme.LIGHT : theme;
    }

    public static int toStyle(PassportTheme theme) {
        return theme == PassportTheme.DARK ? R.style.Theme_AppCompat_NoActionBar : R.style.Theme_AppCompat_Light_NoActionBar;
    }
}
