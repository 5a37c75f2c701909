/*
 * Shows the code-entry screen of the bind-phone flow. It passes resend and submit actions with the
 * current track to BindPhoneSmsViewModel and locks the code field while a request runs. Returned
 * error codes are sorted the same way as on the phone-number screen, but with SMS-screen analytics
 * events.
 */
package com.yandex.passport.bindphone.sms;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.internal.ui.domik.common.BaseSmsFragment;

public class BindPhoneSmsFragment extends BaseSmsFragment<BindPhoneSmsViewModel, BindPhoneTrack> {
    public static final String TAG = "com.yandex.passport.a.t.g.b.a";
    /**
     * Set in createViewModel and null before that, so the handlers below depend on it running
     * first.
     */
    public ErrorReporter statistics;

    @Override
    public void onProgressChanged(boolean inProgress) {
        super.onProgressChanged(inProgress);
        // Blocks editing while a request is in progress, so the code cannot change under a pending
        // check.
        codeInput.setEditable(!inProgress);
    }

    @NonNull
    public static BindPhoneSmsFragment newInstance(@NonNull BindPhoneTrack track,
                                                   @NonNull SmsSendResult confirmationResult) {
        BindPhoneSmsFragment fragment = new BindPhoneSmsFragment();
        Bundle args = new Bundle();
        args.putAll(track.toBundle());
        // The send result from the number screen travels under its own key beside the track's
        // entries.
        args.putParcelable("phone_confirmation_result", confirmationResult);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public BindPhoneSmsViewModel createViewModel(@NonNull PassportComponent component) {
        statistics = component.getErrorReporter();
        return getDomikComponent().getBindPhoneSmsViewModel();
    }

    @NonNull
    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.BIND_PHONE_SMS;
    }

    @Override
    public void onResend() {
        statistics.reportResend();
        // Resends with the track this fragment holds; the view model returns only the send result,
        // not a new track.
        viewModel.resendSms(track);
    }

    @Override
    public void onSubmit() {
        statistics.reportCodeSubmit();
        viewModel.verifySms(track, codeInput.getCode());
    }

    @Override
    public void onError(@NonNull AuthException exception) {
        String errorCode = exception.getErrorCode();
        statistics.reportError(errorCode);
        // An already confirmed phone counts as done and takes the same route as a successful
        // confirmation.
        if ("phone_secure.bound_and_confirmed".equals(errorCode) || "phone.confirmed".equals(errorCode)) {
            reporter.reportEvent(AnalyticsEvents.SmsEvent.phoneConfirmed);
            getDomikComponent().getDomikRouter().showBindPhoneTrack(track);
            reporter.reportErrorEvent(exception);
        } else if ("oauth_token.invalid".equals(errorCode) || "account.not_found".equals(errorCode)) {
            reporter.reportEvent(AnalyticsEvents.SmsEvent.relogin);
            getDomikComponent().getDomikRouter().onBindPhoneTrack(track);
            reporter.reportErrorEvent(exception);
        } else {
            super.onError(exception);
        }
    }
}
