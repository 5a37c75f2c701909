/*
 * Animator listener that reacts only to an animation ending, handing its presenter to
 * DismissPresenter.hideAfterAnimation so the hiding step comes after the animation finishes.
 */
package com.yandex.passport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final DismissPresenter presenter;

    public AnimatorEndListener(DismissPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DismissPresenter.hideAfterAnimation(this.presenter);
    }
}
