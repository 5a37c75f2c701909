// Stand-in for the sign-in SDK's presenter of a view that the user swipes away: it feeds the view's
// touches to a gesture detector (GestureListener); a tap runs the tap action, and a dismiss slides
// the view up and out, then hides it and runs the dismiss action.
package com.yandex.passport.ui.base;

import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public class DismissPresenter {
    private final View view;
    private final Runnable onTap;
    private final Runnable onDismissed;
    private final GestureDetectorCompat gestureDetector;

    public DismissPresenter(View view, Runnable onTap, Runnable onDismissed) {
        this.view = view;
        this.onTap = onTap;
        this.onDismissed = onDismissed;
        this.gestureDetector = new GestureDetectorCompat(view.getContext(), new GestureListener(this));
        view.setOnTouchListener(new TouchListener(this));
    }

    public View getView() {
        return view;
    }

    public void onTap() {
        onTap.run();
    }

    public void onDismiss() {
        view.animate().translationY(-view.getHeight()).setListener(new AnimatorEndListener(this)).start();
    }

    public static void hideAfterAnimation(DismissPresenter presenter) {
        presenter.view.setVisibility(View.GONE);
        presenter.onDismissed.run();
    }

    public static GestureDetectorCompat getGestureDetector(DismissPresenter presenter) {
        return presenter.gestureDetector;
    }
}
