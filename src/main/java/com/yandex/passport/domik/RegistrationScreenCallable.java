/*
 * Defers creation of the personal info fragment: call() passes the registration track kept at
 * construction to the fragment's create method, and RegRouter uses it as the registration screen.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.personalinfo.PersonalInfoFragment;

import java.util.concurrent.Callable;

public final class RegistrationScreenCallable implements Callable<Fragment> {
    public final RegTrack track;

    public RegistrationScreenCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final PersonalInfoFragment call() {
        return PersonalInfoFragment.create(this.track);
    }
}
