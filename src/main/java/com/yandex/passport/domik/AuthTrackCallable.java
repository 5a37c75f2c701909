/*
 * Defers creation of the auth track fragment: the DomikResult given at construction is kept and
 * passed to the fragment's companion factory method when call() runs.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.auth.AuthTrackFragment;

import java.util.concurrent.Callable;

public final class AuthTrackCallable implements Callable<Fragment> {
    public final DomikResult authTrack;

    public AuthTrackCallable(DomikResult authTrack) {
        this.authTrack = authTrack;
    }

    @Override
    public final AuthTrackFragment call() {
        return AuthTrackFragment.Companion.newInstance(this.authTrack);
    }
}
