// Stand-in for the sign-in SDK's view helpers: the soft keyboard, a text or its default, a progress
// bar's colour, and a screen's view made ready for the keyboard.
package com.yandex.passport.internal.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class ViewHelper {
    public static void showKeyboard(View view) {
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setTextOrDefault(TextView view, String text, int defaultText) {
        if (TextUtils.isEmpty(text)) {
            view.setText(defaultText);
        } else {
            view.setText(text);
        }
    }

    public static void tintProgressBar(Context context, ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, color)));
    }

    /** The screen's content is laid out above the keyboard. */
    public static void prepareView(View view) {
        view.setFitsSystemWindows(true);
        if (view.getContext() instanceof android.app.Activity) {
            ((android.app.Activity) view.getContext()).getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
