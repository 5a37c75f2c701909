/*
 * The SMS code screen of registration. It reports itself as SMS_CODE_ENTRY, sends the typed code
 * through the view model's RegistrationHelper, and asks its PhoneConfirmationController to resend.
 * The confirmed track comes back through ConfirmResultObserver into
 * SmsCodeViewModel.onTrackChanged, which chooses the next screen.
 */
package com.yandex.passport.internal.ui.domik.sms;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.common.BaseSmsCodeFragment;

public class SmsCodeEntryFragment extends BaseSmsCodeFragment<SmsCodeViewModel, RegTrack> {

    public static final String TAG = "com.yandex.passport.a.t.i.t.a";

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.SMS_CODE_ENTRY;
    }

    @Override
    public void onScreenShown() {
        // The flag mirrors whether the track has no account, and it is set before the base
        // handling runs.
        reporter.setFromLoginRepair(super.track.isWithoutAccount());
        super.onScreenShown();
    }

    @Override
    public void resendCode() {
        // A resend restarts the registration controller with the confirmation result stored on
        // the track.
        viewModel.startSmsCodeEntry(super.track);
    }

    @Override
    public void submit() {
        // Next-pressed is reported before the confirmation request starts, using the track and the
        // code currently in the input.
        reporter.reportNextPressed();
        viewModel.confirmSmsController.confirmPhone(this.track, codeInput.getCode());
    }

    public static SmsCodeEntryFragment newInstance(RegTrack regTrack, SmsSendResult result) {
        // The SMS send result travels in the fragment arguments under the
        // phone_confirmation_result key, next to the track passed to baseNewInstance.
        SmsCodeEntryFragment fragment = BaseDomikFragment.baseNewInstance(regTrack, SmsCodeEntryFragment::new);
        fragment.getArguments().putParcelable("phone_confirmation_result", result);
        return fragment;
    }

    @Override
    public SmsCodeViewModel createViewModel(PassportComponent component) {
        // The component argument is ignored, and the view model is taken from the domik component
        // instead.
        return getDomikComponent().getViewModel();
    }
}
