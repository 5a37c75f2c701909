/*
 * When run, takes the fragment's current dialog as a BottomSheetDialog and gets the behavior of
 * its design_bottom_sheet frame. It sets that behavior to state 3 and attaches a
 * BottomSheetCancelCallback, so that later collapsing or hiding the sheet cancels the dialog.
 * Nothing happens while the fragment has no dialog.
 */
package com.yandex.passport.ui.base;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yandex.passport.R;

public final class BottomSheetSetupRunnable implements Runnable {
    @Override
    public final void run() {
        // The cast requires the fragment's dialog to be a BottomSheetDialog, and any other dialog
        // type throws ClassCastException here.
        BottomSheetDialog dialog = (BottomSheetDialog) fragment.getDialog();

        if (dialog != null) {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

            // Expand the sheet and cancel the dialog once it collapses or hides
            behavior.setState(3);
            behavior.addBottomSheetCallback(new BottomSheetCancelCallback(this, dialog));
        }

    }


    public final BaseDialogFragment fragment;

    public BottomSheetSetupRunnable(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

}
