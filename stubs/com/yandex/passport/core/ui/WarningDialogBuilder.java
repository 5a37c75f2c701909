// Stand-in for the sign-in SDK's builder of its warning dialogs: AppCompat's alert dialog builder.
package com.yandex.passport.core.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class WarningDialogBuilder extends AlertDialog.Builder {
    public WarningDialogBuilder(Context context) {
        super(context);
    }
}
