// Stand-in for the sign-in SDK's text watcher that hands each changed text to one callback.
package com.yandex.passport.internal.ui.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.util.Consumer;

public class TextWatcherAdapter implements TextWatcher {
    private final Consumer<Editable> afterChanged;

    public TextWatcherAdapter(Consumer<Editable> afterChanged) {
        this.afterChanged = afterChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterChanged.accept(s);
    }
}
