/*
 * Deferred builder for the social registration credentials screen. It keeps the track and creates
 * a SocialRegCredentialsFragment for it each time call() runs; SocialRegRouter wraps it in a
 * ShowFragmentInfo.
 */
package com.yandex.passport.internal.ui.domik.track;

import androidx.fragment.app.Fragment;

import com.yandex.passport.a.t.i.u.socialreg.credentials.SocialRegCredentialsFragment;

import java.util.concurrent.Callable;

public final class LoginFragmentCallable<V> implements Callable<Fragment> {
    public final SocialRegTrack track;

    @Override
    public final SocialRegCredentialsFragment call() {
        return SocialRegCredentialsFragment.newInstance(this.track);
    }

    public LoginFragmentCallable(SocialRegTrack socialRegTrack) {
        this.track = socialRegTrack;
    }
}
