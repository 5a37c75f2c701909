/*
 * An ImageView that marks a point on screen by setting its left and top layout margins and
 * toggling its visibility. show and hide may be called from any thread: off the main thread the
 * change is posted to the main looper. isVisible reports only changes already applied, so right
 * after a posted call it can still return the old state.
 */
package com.yandex.mrc.cameramanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

@SuppressWarnings("WeakerAccess")
public class FocusIndicator extends ImageView {
  private boolean isVisible = false;

  public FocusIndicator(Context context) {
    super(context);
  }

  public FocusIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void hideImpl() {
    setVisibility(GONE);
    isVisible = false;
  }

  private void showImpl(int x, int y) {
    // The cast requires the parent to be a RelativeLayout; x and y become the top-left margins,
    // not the center.
    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
    layoutParams.leftMargin = x;
    layoutParams.topMargin = y;
    setLayoutParams(layoutParams);
    setVisibility(VISIBLE);
    isVisible = true;
  }

  public void hide() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      hideImpl();
    } else {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          hideImpl();
        }
      });
    }
  }

  public boolean isVisible() {
    return isVisible;
  }

  public void show(final int x, final int y) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      showImpl(x, y);
    } else {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          showImpl(x, y);
        }
      });
    }
  }
}
