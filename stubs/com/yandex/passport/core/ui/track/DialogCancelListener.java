// Stand-in for the sign-in SDK's back press on a dialog of signing in by a track: as its cancel button.
package com.yandex.passport.core.ui.track;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class DialogCancelListener extends CancelListener {
    public DialogCancelListener(AuthByTrackActivity activity) {
        super(activity);
    }
}
