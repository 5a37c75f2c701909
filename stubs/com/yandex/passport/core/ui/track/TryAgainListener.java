// Stand-in for the sign-in SDK's button that signs in by the screen's track (again).
package com.yandex.passport.core.ui.track;

import android.content.DialogInterface;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class TryAgainListener implements DialogInterface.OnClickListener {
    private final AuthByTrackActivity activity;

    public TryAgainListener(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AuthByTrackActivity.getViewModel(activity).authorize(AuthByTrackActivity.getTrackId(activity));
    }
}
