/*
 * Defers creation of the login fragment: call() passes the registration track kept at construction
 * to the fragment's companion factory method.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.login.LoginFragment;

import java.util.concurrent.Callable;

public final class LoginScreenCallable implements Callable<Fragment> {
    public final RegTrack track;

    public LoginScreenCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final LoginFragment call() {
        return LoginFragment.Companion.newInstance(this.track);
    }
}
