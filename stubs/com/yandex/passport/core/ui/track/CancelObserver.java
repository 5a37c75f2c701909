// Stand-in for the sign-in SDK's observer of the no to sending the account to the track: the screen
// ends cancelled.
package com.yandex.passport.core.ui.track;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

public final class CancelObserver<T> implements Observer<Boolean> {
    private final SendAuthToTrackActivity activity;

    public CancelObserver(SendAuthToTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean cancelled) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
