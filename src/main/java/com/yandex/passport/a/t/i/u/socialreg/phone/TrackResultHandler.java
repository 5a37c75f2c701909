/*
 * Adapts the phone view model's result path to a two-argument Kotlin function. invoke casts its
 * first argument to a SocialRegTrack and its second to an SmsSendResult, then passes both through
 * SocialRegPhoneViewModel.onPhoneResult.
 */
package com.yandex.passport.a.t.i.u.socialreg.phone;

import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TrackResultHandler extends Lambda implements Function2 {
    public final SocialRegPhoneViewModel viewModel;

    public TrackResultHandler(SocialRegPhoneViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    public final void onResult(SocialRegTrack socialRegTrack, SmsSendResult phoneConfirmationResult) {
        SocialRegPhoneViewModel.onPhoneResult(viewModel, socialRegTrack, phoneConfirmationResult);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Argument order matters: the track comes first and the result second, and swapping them
        // fails the casts.
        onResult((SocialRegTrack) o, (SmsSendResult) o1);
        return Unit.INSTANCE;
    }
}
