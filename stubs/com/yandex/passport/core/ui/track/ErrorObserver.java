// Stand-in for the sign-in SDK's observer of the error that ends a track screen: sending an account
// to a track shows it and ends; signing in by a track reports it and ends cancelled.
package com.yandex.passport.core.ui.track;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

public final class ErrorObserver<T> implements Observer<AuthException> {
    private final AuthByTrackActivity authByTrack;
    private final SendAuthToTrackActivity sendAuthToTrack;

    public ErrorObserver(AuthByTrackActivity activity) {
        authByTrack = activity;
        sendAuthToTrack = null;
    }

    public ErrorObserver(SendAuthToTrackActivity activity) {
        authByTrack = null;
        sendAuthToTrack = activity;
    }

    @Override
    public void onChanged(AuthException error) {
        if (sendAuthToTrack != null) {
            SendAuthToTrackActivity.showErrorAndFinish(sendAuthToTrack, error);
        } else {
            AuthByTrackActivity.getReporter(authByTrack).reportError(AuthByTrackActivity.getTrackId(authByTrack));
            authByTrack.finish();
        }
    }
}
