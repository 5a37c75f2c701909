// Stand-in for the sign-in SDK's observer of the account to send to a track: it asks whether to
// send it.
package com.yandex.passport.core.ui.track;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

public final class AccountObserver<T> implements Observer<Account2> {
    private final SendAuthToTrackActivity activity;

    public AccountObserver(SendAuthToTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Account2 account) {
        SendAuthToTrackActivity.showDisplayNameDialog(activity, account);
    }
}
