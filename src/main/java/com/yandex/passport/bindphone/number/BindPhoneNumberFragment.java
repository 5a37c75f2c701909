/*
 * Shows the phone-number screen of the bind-phone flow. It prefills the field from the bind-phone
 * properties; on submit it stores the typed number in the track and hands both to
 * BindPhoneNumberViewModel, which requests the SMS. Returned error codes are sorted: an already
 * confirmed phone ends the flow as bound, an invalid token or missing account sends the user to
 * re-login, and anything else goes to the base fragment.
 */
package com.yandex.passport.bindphone.number;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.internal.ui.domik.common.BasePhoneFragment;

public class BindPhoneNumberFragment extends BasePhoneFragment<BindPhoneNumberViewModel, BindPhoneTrack> {
    public static final String TAG = "com.yandex.passport.a.t.g.a.a";
    /**
     * Assigned in createViewModel, so it stays null until the view model is created; submit and
     * onError depend on that order.
     */
    public ErrorReporter statistics;

    @NonNull
    public static BindPhoneNumberFragment newInstance(@NonNull BindPhoneTrack track) {
        BindPhoneNumberFragment fragment = new BindPhoneNumberFragment();
        Bundle args = new Bundle();
        // Copies the track's bundle entries into the arguments rather than storing the object
        // itself.
        args.putAll(track.toBundle());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public BindPhoneNumberViewModel createViewModel(@NonNull PassportComponent component) {
        statistics = component.getErrorReporter();
        return getDomikComponent().getBindPhoneNumberViewModel();
    }

    @NonNull
    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.BIND_PHONE_NUMBER;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefill happens only when the properties carry a number, and phonePrefilled is set only
        // on this path.
        if (track.getBindPhoneProperties2().getPhoneNumber() != null) {
            phoneInput.setText(track.getBindPhoneProperties2().getPhoneNumber());
            phoneInput.setSelection(phoneInput.getText().length());
            // A prefilled number can be locked: when it is not editable, the field is disabled but
            // keeps the text.
            if (!track.getBindPhoneProperties2().isPhoneEditable()) {
                phoneInput.setEnabled(false);
            }
            phonePrefilled = true;
            showKeyboard(phoneInput);
        }
    }

    @Override
    public boolean isSkipAllowed() {
        return true;
    }

    @Override
    public boolean isInputValid(@NonNull String phone) {
        // Accepts every string, including an empty one.
        return true;
    }

    @Override
    public void submit() {
        statistics.reportSubmit();
        String number = phoneInput.getText().toString();
        // The track is updated before the request, so the error routes below pass a track that
        // carries the typed number.
        track = track.withPhoneNumber(number);
        viewModel.sendSms(track, number);
    }

    @Override
    public void onError(@NonNull AuthException exception) {
        String errorCode = exception.getErrorCode();
        statistics.reportError(errorCode);
        // Both codes mean the phone is already bound, so this takes the same route the SMS screen
        // takes after a successful confirmation.
        if ("phone_secure.bound_and_confirmed".equals(errorCode)
                || "phone.confirmed".equals(errorCode)) {
            reporter.reportEvent(AnalyticsEvents.NumberEvent.phoneConfirmed);
            getDomikComponent().getDomikRouter().showBindPhoneTrack(track);
            reporter.reportErrorEvent(exception);

        } else if ("oauth_token.invalid".equals(errorCode) || "account.not_found".equals(errorCode)) {
            reporter.reportEvent(AnalyticsEvents.NumberEvent.relogin);
            getDomikComponent().getDomikRouter().onBindPhoneTrack(track);
            reporter.reportErrorEvent(exception);
        } else {
            super.onError(exception);
        }
    }
}
