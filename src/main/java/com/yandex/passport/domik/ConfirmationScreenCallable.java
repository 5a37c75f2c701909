/*
 * Defers creation of the confirmation fragment: the registration track kept at construction is
 * passed to the fragment's companion factory method when call() runs.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.confirmation.ConfirmationFragment;

import java.util.concurrent.Callable;

public final class ConfirmationScreenCallable implements Callable<Fragment> {
    public final RegTrack track;

    public ConfirmationScreenCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final ConfirmationFragment call() {
        return ConfirmationFragment.Companion.newInstance(this.track);
    }
}
