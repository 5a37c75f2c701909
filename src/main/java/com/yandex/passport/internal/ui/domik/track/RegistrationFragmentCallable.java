/*
 * Deferred builder for the social registration choose-password screen. It keeps the track and
 * creates a SocialRegChoosePasswordFragment through its companion each time call() runs, for
 * SocialRegRouter's ShowFragmentInfo.
 */
package com.yandex.passport.internal.ui.domik.track;

import androidx.fragment.app.Fragment;

import com.yandex.passport.a.t.i.u.socialreg.choosepassword.SocialRegChoosePasswordFragment;

import java.util.concurrent.Callable;

public final class RegistrationFragmentCallable<V> implements Callable<Fragment> {
    public final SocialRegTrack track;

    @Override
    public final SocialRegChoosePasswordFragment call() {
        return SocialRegChoosePasswordFragment.Companion.newInstance(this.track);
    }

    public RegistrationFragmentCallable(SocialRegTrack socialRegTrack) {
        this.track = socialRegTrack;
    }
}
