/*
 * Base fragment for screens backed by a BaseViewModel. onCreate obtains the model through
 * ViewModels.obtain with a factory that passes the injected component to the subclass's
 * createViewModel. The save and restore callbacks forward to the model. From onStart to onStop it
 * observes the model's result events and loading state, calling the abstract onResult and
 * onLoadingChanged. Dialogs registered through addDialog are held weakly and dismissed when the
 * view is destroyed.
 */
package com.yandex.passport.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ViewModels;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.core.util.Checks;
import com.yandex.passport.internal.util.ViewHelper;
import com.yandex.passport.core.util.WindowInsetsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for each view on MV-VM pattern.
 */
public abstract class BaseAuthFragment<V extends BaseViewModel> extends Fragment {

    /**
     * Assigned in onCreate, and the restore, start, stop and save callbacks all dereference it.
     */
    public V viewModel;

    /**
     * Weak references, so a dialog that is already collected is skipped instead of being kept
     * alive by this list.
     */
    public final List<WeakReference<Dialog>> dialogRefs = new ArrayList<>();

    public Bundle getArgsBundle() {
        Bundle args = getArguments();
        Checks.checkNotNull(args);
        return args;
    }

    public void showKeyboard(View view) {
        // Focus comes first, then the keyboard is requested now on the view's queue and again
        // after 250 ms, so a request that comes too early gets another try.
        view.requestFocus();
        view.post(() -> ViewHelper.showKeyboard(view));
        view.postDelayed(() -> ViewHelper.showKeyboard(view), 250L);
    }

    public void hideKeyboard(View view) {
        // Hidden at once, then again on the view's queue and after 250 ms, matching the retries in
        // showKeyboard.
        ViewHelper.hideKeyboard(view);
        view.post(() -> ViewHelper.hideKeyboard(view));
        view.postDelayed(() -> ViewHelper.hideKeyboard(view), 250L);
    }

    @NonNull
    public abstract V createViewModel(@NonNull PassportComponent component);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PassportComponent component = PassportInjector.getComponent();
        this.viewModel = ViewModels.obtain(this, () -> provideViewModel(component));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        viewModel.restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        WindowInsetsHelper.apply(view);
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract void onResult(@NonNull AuthException result);

    public abstract void onLoadingChanged(boolean isLoading);

    @Override
    public void onStart() {
        super.onStart();
        // Observers are added on each start and removed in onStop, so repeated start and stop
        // cycles do not stack duplicate callbacks.
        viewModel.getResultLiveData().observeEvent(this, this::onResult);
        viewModel.getLoadingLiveData().observeState(this, this::onLoadingChanged);
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.getResultLiveData().removeObservers(this);
        viewModel.getLoadingLiveData().removeObservers(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (WeakReference<Dialog> dialogRef : dialogRefs) {
            Dialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // Emptied after dismissing, so a recreated view tracks only its own dialogs.
        dialogRefs.clear();
    }

    @NonNull
    private BaseViewModel provideViewModel(@NonNull PassportComponent component) {
        return createViewModel(component);
    }

    /**
     * Returns the same dialog so that registering and showing can be chained in one expression.
     */
    public Dialog addDialog(Dialog dialog) {
        dialogRefs.add(new WeakReference<>(dialog));
        return dialog;
    }
}
