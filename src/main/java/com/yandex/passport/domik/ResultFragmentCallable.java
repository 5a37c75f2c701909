/*
 * Converts a stored auth result into a registration track when call runs, marks that the password
 * step may be skipped, and builds the registration result screen from it.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.registration.ResultFragment;

import java.util.concurrent.Callable;

public final class ResultFragmentCallable<V> implements Callable<Fragment> {
    public final DomikResult domikResult;

    @Override
    public final ResultFragment call() {
        return ResultFragment.Companion.newInstance(RegistrationTrack.Companion.fromAuthTrack(this.domikResult).withCanSkipPassword(true));
    }

    public ResultFragmentCallable(DomikResult domikResult) {
        this.domikResult = domikResult;
    }
}
