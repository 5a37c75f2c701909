// Stand-in for the sign-in SDK's observer of the yes to sending the account to the track: it is sent.
package com.yandex.passport.core.ui.track;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

public final class AcceptObserver<T> implements Observer<Boolean> {
    private final SendAuthToTrackActivity activity;

    public AcceptObserver(SendAuthToTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean accepted) {
        SendAuthToTrackActivity.getViewModel(activity).sendAuthToTrack(SendAuthToTrackActivity.getUid(activity),
                SendAuthToTrackActivity.getTrackId(activity));
    }
}
