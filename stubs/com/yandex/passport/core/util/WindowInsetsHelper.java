// Stand-in for the sign-in SDK's window insets helper: a screen's view asks for the insets again once
// it is attached, so it is laid out inside the system bars.
package com.yandex.passport.core.util;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class WindowInsetsHelper {
    public static void apply(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
