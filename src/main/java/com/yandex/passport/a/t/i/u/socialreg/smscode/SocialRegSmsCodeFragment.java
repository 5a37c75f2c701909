/*
 * Shows the SMS-code screen of social registration. submit reports the next press and then sends
 * the track and the entered code to the view model's RegistrationHelper. resendCode asks the
 * ConfirmHelper to send the code again. A skip item like the phone screen's routes the track
 * onward. newInstance puts the SMS send result into the fragment arguments next to the track.
 */
package com.yandex.passport.a.t.i.u.socialreg.smscode;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.common.BaseSmsCodeFragment;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

public class SocialRegSmsCodeFragment extends BaseSmsCodeFragment<SmsCodeViewModel, SocialRegTrack> {

    public static final String TAG = "com.yandex.passport.a.t.i.u.e.a";

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);

        // The item is visible only when the track allows skipping.
        menu.findItem(R.id.action_skip)
            .setVisible(track.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            reporter.reportSocialRegistrationSkip();
            reporter.reportEvent(DomikEvents.SmsCode.skip);
            // Skipping routes the track with its phone but without a confirmed code.
            getDomikComponent().getDomikRouter().routeTrack(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void resendCode() {
        viewModel.sendPhoneConfirmation(track);
    }

    @Override
    public void submit() {
        reporter.reportNextPressed();
        // The outcome comes back through SmsCodeCallback, not as a return value.
        viewModel.registrationHelper.confirmPhone(track, codeInput.getCode());
    }

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.SOCIAL_REG_SMSCODE;
    }

    @NonNull
    public static SocialRegSmsCodeFragment newInstance(@NonNull SocialRegTrack track,
                                                       @NonNull SmsSendResult result) {
        SocialRegSmsCodeFragment fragment = BaseDomikFragment.baseNewInstance(track, SocialRegSmsCodeFragment::new);
        //noinspection ConstantConditions
        fragment.getArguments().putParcelable("phone_confirmation_result", result);
        return fragment;
    }

    @NonNull
    @Override
    public SmsCodeViewModel createViewModel(@NonNull PassportComponent component) {
        // Needed for the skip menu callbacks above to run.
        setHasOptionsMenu(true);
        //noinspection ConstantConditions
        return getDomikComponent().getSmsCodeViewModel();
    }
}
