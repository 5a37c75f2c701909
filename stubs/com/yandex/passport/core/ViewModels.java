// Stand-in for the sign-in SDK's view model lookup: the activity's or fragment's view model of the
// class (a fragment's one view model), made by the given supplier when there is none yet.
package com.yandex.passport.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.concurrent.Callable;

public final class ViewModels {
    private static final String KEY = "passport-view-model";

    public static <T extends ViewModel> T obtain(FragmentActivity activity, Class<T> type, Callable<? extends T> create) {
        return ViewModelProviders.of(activity, factory(create)).get(type);
    }

    /** The fragment's one view model, whatever its class. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewModel> T obtain(Fragment fragment, Callable<? extends ViewModel> create) {
        return (T) ViewModelProviders.of(fragment, factory(create)).get(KEY, ViewModel.class);
    }

    private static ViewModelProvider.Factory factory(Callable<? extends ViewModel> create) {
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <V extends ViewModel> V create(Class<V> type) {
                try {
                    return (V) create.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
