/*
 * Deferred builder for the social registration username screen. It keeps the track and creates a
 * SocialRegUsernameFragment each time call() runs, for SocialRegRouter's ShowFragmentInfo.
 */
package com.yandex.passport.internal.ui.domik.track;

import androidx.fragment.app.Fragment;

import com.yandex.passport.a.t.i.u.socialreg.username.SocialRegUsernameFragment;

import java.util.concurrent.Callable;

public final class NameFragmentCallable<V> implements Callable<Fragment> {
    public final SocialRegTrack track;

    @Override
    public final SocialRegUsernameFragment call() {
        return SocialRegUsernameFragment.newInstance(this.track);
    }

    public NameFragmentCallable(SocialRegTrack socialRegTrack) {
        this.track = socialRegTrack;
    }
}
