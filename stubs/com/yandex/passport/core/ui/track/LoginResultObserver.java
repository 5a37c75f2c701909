// Stand-in for the sign-in SDK's observer of the account signed in by a track: a social account goes
// on to complete its registration when the experiments allow it; otherwise its uid is the result.
package com.yandex.passport.core.ui.track;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class LoginResultObserver<T> implements Observer<MasterAccount> {
    private final AuthByTrackActivity activity;

    public LoginResultObserver(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MasterAccount account) {
        if (account.getSocialProviderCode() != null
                && AuthByTrackActivity.getExperimentsSchema(activity).isSocialRegistrationEnabled()) {
            AuthByTrackActivity.handleSocialRegistration(activity, account);
        } else {
            AuthByTrackActivity.getReporter(activity).reportSuccess(AuthByTrackActivity.getTrackId(activity));
            AuthByTrackActivity.handleLoginResult(activity, account.getUid());
        }
    }
}
