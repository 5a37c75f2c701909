/*
 * Defers creation of the password creation fragment for a registration track; RegRouter builds its
 * phone screen from it, used as the default entry screen when the login screen experiment is off.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.password.PasswordCreationFragment;

import java.util.concurrent.Callable;

public final class PhoneScreenCallable implements Callable<Fragment> {
    public final RegTrack track;

    public PhoneScreenCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final PasswordCreationFragment call() {
        return PasswordCreationFragment.newInstance(this.track);
    }
}
