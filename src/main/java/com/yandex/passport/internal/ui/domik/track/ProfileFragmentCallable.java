/*
 * Deferred builder for the social registration choose-login screen. It keeps the track and creates
 * a SocialRegChooseLoginFragment through its companion each time call() runs, for
 * SocialRegRouter's ShowFragmentInfo.
 */
package com.yandex.passport.internal.ui.domik.track;

import androidx.fragment.app.Fragment;

import com.yandex.passport.a.t.i.u.socialreg.chooselogin.SocialRegChooseLoginFragment;

import java.util.concurrent.Callable;

public final class ProfileFragmentCallable<V> implements Callable<Fragment> {
    public final SocialRegTrack track;

    @Override
    public final SocialRegChooseLoginFragment call() {
        return SocialRegChooseLoginFragment.Companion.newInstance(this.track);
    }

    public ProfileFragmentCallable(SocialRegTrack socialRegTrack) {
        this.track = socialRegTrack;
    }
}
