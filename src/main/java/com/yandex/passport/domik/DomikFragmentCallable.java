/*
 * Keeps an already-built result so the start screen fragment is created only when call runs; each
 * call makes a new fragment from the same stored result.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.start.DomikFragment;

import java.util.concurrent.Callable;

public final class DomikFragmentCallable<V> implements Callable<Fragment> {
    public final DomikResult domikResult;

    @Override
    public final DomikFragment call() {
        return DomikFragment.Companion.newInstance(this.domikResult);
    }

    public DomikFragmentCallable(DomikResult domikResult) {
        this.domikResult = domikResult;
    }
}
