/*
 * When the error view's animation ends, marks the view as finished and then runs each stored end
 * action in list order.
 */
package com.yandex.passport.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class ErrorViewAnimatorListener extends AnimatorListenerAdapter {
    public final com.yandex.passport.internal.widget.ErrorView errorView;

    public ErrorViewAnimatorListener(com.yandex.passport.internal.widget.ErrorView errorView) {
        super();
        this.errorView = errorView;
    }

    public void onAnimationEnd(Animator animation) {
        // The flag is set before the actions run, so an action that reads it already sees the
        // animation as finished.
        com.yandex.passport.internal.widget.ErrorView.setAnimationFinished(this.errorView, true);
        Iterator i = this.errorView.getAnimationEndActions(this.errorView).iterator();
        while (i.hasNext()) {
            ((Function0) i.next()).invoke();
        }
    }
}
