// Stand-in for the sign-in SDK's router of the sign-in screens after the login is entered: password,
// error and sign-in link sent. The stand-in shows none of them, so it asks for the start screen,
// where the stand-in's own login screen (DomikActivity) takes over.
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.core.ui.base.FragmentEvent;
import com.yandex.passport.core.ui.domik.start.DomikFragment;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.AuthException;

public class AuthRouter {
    private final CommonViewModel commonViewModel;

    public AuthRouter(CommonViewModel commonViewModel) {
        this.commonViewModel = commonViewModel;
    }

    private void showStart(DomikResult track) {
        commonViewModel.getShowFragmentEvent().postValue(
                new FragmentEvent(() -> DomikFragment.Companion.newInstance(track), DomikFragment.TAG, true));
    }

    public void startWithTrack(DomikResult track, boolean addToBackStack, boolean allowBack) {
        showStart(track);
    }

    public void showPassword(DomikResult track, boolean accountChangingAllowed) {
        showStart(track);
    }

    public void showError(DomikResult track, AuthException error) {
        showStart(track);
    }

    public void showMagicLinkSent(RegistrationTrack track) {
        showStart(track.toAuthTrack());
    }
}
