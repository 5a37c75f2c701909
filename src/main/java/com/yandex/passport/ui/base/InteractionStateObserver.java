/*
 * Copies each result, which may be null, from an interaction into the owning view model's result
 * live data. addInteraction attaches it with observeForever, so interaction results reach the
 * fragment's onResult.
 */
package com.yandex.passport.ui.base;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.AuthException;

public final class InteractionStateObserver<T> implements Observer<AuthException> {
    @Override
    public final void onChanged(@Nullable AuthException t) {
        this.viewModel.getResultLiveData().setValue(t);
    }

    public final BaseViewModel viewModel;

    public InteractionStateObserver(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
