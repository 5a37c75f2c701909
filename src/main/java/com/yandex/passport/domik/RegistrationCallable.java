/*
 * Holds a RegTrack until the fragment event is handled, then passes it unchanged to
 * RegistrationFragment.newInstance; DomikRouter creates one for each registration screen it shows.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.registration.RegistrationFragment;

import java.util.concurrent.Callable;

public final class RegistrationCallable<V> implements Callable<Fragment> {
    public final RegTrack regTrack;

    public RegistrationCallable(RegTrack regTrack) {
        this.regTrack = regTrack;
    }

    @Override
    public final RegistrationFragment call() {
        return RegistrationFragment.newInstance(this.regTrack);
    }
}
