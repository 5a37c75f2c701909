/*
 * Action-mode callback for the confirmation code input. It fills the menu from the input, pastes
 * into the input when the paste item is chosen, and places the floating toolbar at a point fixed
 * at construction.
 */
package com.yandex.passport.widget;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.yandex.passport.internal.widget.ConfirmationCodeInput;

public class ConfirmationActionModeCallback extends ActionMode.Callback2 {

    public final ConfirmationCodeInput codeInput;

    public final float rectTop, rectLeft;

    public ConfirmationActionModeCallback(ConfirmationCodeInput codeInput, float rectTop, float rectLeft) {
        super();
        this.codeInput = codeInput;
        this.rectTop = rectTop;
        this.rectLeft = rectLeft;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ConfirmationCodeInput.fillActionMenu(codeInput, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == android.R.id.paste) {
            ConfirmationCodeInput.paste(codeInput);
        }
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {}

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // Callback2 uses this rectangle to place a floating toolbar. Only top and left are set,
        // and the float-to-int casts truncate, so 12.7 becomes 12.
        outRect.top = (int) rectTop;
        outRect.left = (int) rectLeft;
    }

}
