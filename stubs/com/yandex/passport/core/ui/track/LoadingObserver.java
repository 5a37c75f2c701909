// Stand-in for the sign-in SDK's observer of a failed sign-in by a track: as the warnings' observer,
// it warns with the error and offers to try again.
package com.yandex.passport.core.ui.track;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class LoadingObserver<T> extends WarningObserver<T> {
    public LoadingObserver(AuthByTrackActivity activity) {
        super(activity);
    }
}
