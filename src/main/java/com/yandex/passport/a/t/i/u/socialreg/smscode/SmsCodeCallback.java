/*
 * Receives the track that RegistrationHelper reports after the code check. It forwards that track
 * through SmsCodeViewModel.handlePhoneConfirmed, which records phoneConfirmed and shows the track.
 */
package com.yandex.passport.a.t.i.u.socialreg.smscode;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.interaction.RegistrationHelper;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

public class SmsCodeCallback implements RegistrationHelper.Callback<SocialRegTrack> {
    public final SmsCodeViewModel viewModel;

    public SmsCodeCallback(SmsCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(@NonNull SocialRegTrack track) {
        SmsCodeViewModel.handlePhoneConfirmed(viewModel, track);
    }
}
