// Stand-in for the sign-in SDK's error banner: a text view that ErrorViewLayoutListener places
// below its anchor view, when it has one, with a vertical offset. The actions queued for the end of
// its animation run through ErrorViewAnimatorListener; its listener hears when it is done
// (ErrorViewInvoker).
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.yandex.passport.widget.ErrorViewLayoutListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class ErrorView extends TextView {
    private final List<Function0<?>> animationEndActions = new ArrayList<>();
    private boolean animationFinished = true;
    private View anchorView;
    private int verticalOffset;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ErrorViewLayoutListener(this));
    }

    public static void setAnimationFinished(ErrorView view, boolean finished) {
        view.animationFinished = finished;
    }

    public List<Function0<?>> getAnimationEndActions(ErrorView view) {
        return view.animationEndActions;
    }

    public View getAnchorView(ErrorView view) {
        return view.anchorView;
    }

    public View requireAnchorView(ErrorView view) {
        if (view.anchorView == null) {
            throw new IllegalStateException("No anchor view");
        }
        return view.anchorView;
    }

    public int getVerticalOffset(ErrorView view) {
        return view.verticalOffset;
    }

    public interface Listener {
        void onErrorViewDone();

        static void notifyListener(Listener listener) {
            listener.onErrorViewDone();
        }
    }
}
