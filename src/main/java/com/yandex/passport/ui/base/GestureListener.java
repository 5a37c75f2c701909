/*
 * Gesture handler for a DismissPresenter: a single tap goes to onTap. A scroll step whose vertical
 * distance exceeds 30 dismisses the presenter and removes the touch listener from its view, so no
 * further gestures arrive.
 */
package com.yandex.passport.ui.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yandex.passport.internal.Logger2;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public final DismissPresenter presenter;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        this.presenter.onTap();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Logger2.debug("onScroll: " + distanceY);
        // distanceY is the previous y minus the current y, so it is positive for upward movement,
        // for example going from 200 to 160 gives 40 and dismisses.
        if (distanceY > ((float) 30)) {
            this.presenter.onDismiss();
            this.presenter.getView().setOnTouchListener(null);
            return true;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }


    public GestureListener(DismissPresenter presenter) {
        this.presenter = presenter;
    }

}
