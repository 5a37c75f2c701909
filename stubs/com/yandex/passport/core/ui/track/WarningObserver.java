// Stand-in for the sign-in SDK's observer of the warnings a dialog posts while signing in by a track:
// it warns with the error and offers to try again.
package com.yandex.passport.core.ui.track;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public class WarningObserver<T> implements Observer<AuthException> {
    private final AuthByTrackActivity activity;

    public WarningObserver(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AuthException error) {
        AuthByTrackActivity.handleWarningDialog(activity, error);
    }
}
