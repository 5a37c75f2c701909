/*
 * Holds a registration track and turns it into a registration progress screen only when call runs;
 * every call builds a new fragment from the same track.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.registration.ProgressFragment;

import java.util.concurrent.Callable;

public final class ProgressFragmentCallable<V> implements Callable<Fragment> {
    public final RegistrationTrack registrationTrack;

    @Override
    public final ProgressFragment call() {
        return ProgressFragment.Companion.newInstance(this.registrationTrack);
    }

    public ProgressFragmentCallable(RegistrationTrack registrationTrack) {
        this.registrationTrack = registrationTrack;
    }
}
