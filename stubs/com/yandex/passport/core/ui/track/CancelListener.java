// Stand-in for the sign-in SDK's cancel button of signing in by a track: the cancel is reported and
// the screen ends cancelled.
package com.yandex.passport.core.ui.track;

import android.content.DialogInterface;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public class CancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final AuthByTrackActivity activity;

    public CancelListener(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onCancel(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AuthByTrackActivity.getReporter(activity).reportCancel(AuthByTrackActivity.getTrackId(activity));
        activity.finish();
    }
}
