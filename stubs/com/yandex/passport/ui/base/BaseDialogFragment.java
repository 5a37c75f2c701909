// Stand-in for the sign-in SDK's base of its bottom sheet dialogs: once shown, the sheet is set up
// (BottomSheetSetupRunnable: expanded, cancelled when it collapses or hides).
package com.yandex.passport.ui.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseDialogFragment extends BottomSheetDialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        if (getView() != null) {
            getView().post(new BottomSheetSetupRunnable(this));
        }
    }
}
