/*
 * Bridges the code-confirmation helper back to the SMS view model: each confirmed track it
 * receives goes straight to onTrackChanged, which picks the next registration step.
 */
package com.yandex.passport.internal.ui.domik.sms;

import com.yandex.passport.internal.interaction.RegistrationHelper;
import com.yandex.passport.domik.RegTrack;

public class ConfirmResultObserver implements RegistrationHelper.Callback<RegTrack> {

    public final SmsCodeViewModel viewModel;

    public ConfirmResultObserver(SmsCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(RegTrack regTrack) {
        viewModel.onTrackChanged(regTrack);
    }
}
