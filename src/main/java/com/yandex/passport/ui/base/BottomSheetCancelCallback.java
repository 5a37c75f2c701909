/*
 * Bottom-sheet callback attached by BottomSheetSetupRunnable. When the sheet reaches state 4 or 5,
 * it calls onCancel on the runnable's fragment with the dialog. Slide progress is ignored.
 */
package com.yandex.passport.ui.base;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCancelCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetSetupRunnable owner;

    public final BottomSheetDialog dialog;

    public BottomSheetCancelCallback(BottomSheetSetupRunnable owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // Collapsed or hidden sheet cancels the dialog
        if (newState == 4 || newState == 5) {
            // The fragment is reached through the owning runnable and not stored here.
            owner.fragment.onCancel(dialog);
        }
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }
}
