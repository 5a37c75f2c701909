/*
 * On each global layout, places the error view below its anchor through top padding and moves the
 * view up by its own measured height.
 */
package com.yandex.passport.widget;

import android.view.ViewTreeObserver;

public final class ErrorViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final com.yandex.passport.internal.widget.ErrorView errorView;

    public ErrorViewLayoutListener(com.yandex.passport.internal.widget.ErrorView errorView) {
        this.errorView = errorView;
    }

    public void onGlobalLayout() {
        // Until an anchor exists, the listener stays registered and only the translation is
        // applied. With the anchor at screen y 200 and an offset of 16, padding becomes 216 at the
        // top and 16 at the bottom, and then the listener removes itself.
        if (errorView.getAnchorView(errorView) != null) {
            int[] ints = new int[2];
            errorView.requireAnchorView(errorView).getLocationOnScreen(ints);
            errorView.setPadding(0, ints[1] + errorView.getVerticalOffset(errorView), 0, errorView.getVerticalOffset(errorView));
            errorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        errorView.setTranslationY(-((float) errorView.getMeasuredHeight()));
    }
}
