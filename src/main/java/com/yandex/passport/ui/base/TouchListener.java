/*
 * Touch listener that feeds each motion event to the presenter's gesture detector and always
 * returns true, consuming the touch before the view's own handling.
 */
package com.yandex.passport.ui.base;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {

    public final DismissPresenter presenter;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DismissPresenter.getGestureDetector(presenter).onTouchEvent(motionEvent);
        // Consuming the down event keeps the later move and up events coming to this listener,
        // which scroll and tap detection need.
        return true;
    }


    public TouchListener(DismissPresenter presenter) {
        this.presenter = presenter;
    }

}
