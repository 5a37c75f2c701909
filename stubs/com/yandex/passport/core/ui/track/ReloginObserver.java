// Stand-in for the sign-in SDK's observer of a uid to sign in again before it is sent to a track: the
// login screen opens for it.
package com.yandex.passport.core.ui.track;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

public final class ReloginObserver<T> implements Observer<Uid> {
    private final SendAuthToTrackActivity activity;

    public ReloginObserver(SendAuthToTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Uid uid) {
        SendAuthToTrackActivity.startForUid(activity, uid);
    }
}
