/*
 * Copies each loading flag from an interaction into the owning view model's loading state.
 * BaseViewModel.addInteraction registers one per interaction with observeForever.
 */
package com.yandex.passport.ui.base;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public final class InteractionFlagObserver<T> implements Observer<Boolean> {
    @Override
    public final void onChanged(@Nullable Boolean t) {
        this.viewModel.getLoadingLiveData().setValue(t);
    }

    public final BaseViewModel viewModel;

    public InteractionFlagObserver(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
