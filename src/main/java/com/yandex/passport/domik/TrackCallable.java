/*
 * Builds the social-registration phone screen from a track held in a Ref.ObjectRef. call() reads
 * and casts the ref's element only when the fragment is created, so the element must be a
 * SocialRegTrack by then.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;
import com.yandex.passport.a.t.i.u.socialreg.phone.SocialRegPhoneFragment;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

public final class TrackCallable<V> implements Callable<Fragment> {
    public final Ref.ObjectRef trackRef;

    public TrackCallable(Ref.ObjectRef trackRef) {
        this.trackRef = trackRef;
    }


    @Override
    public final SocialRegPhoneFragment call() {
        return SocialRegPhoneFragment.newInstance((SocialRegTrack) this.trackRef.element);
    }
}
