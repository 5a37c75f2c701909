/*
 * Defers creating the social sign-in fragment until the fragment event is handled.
 * DomikRouter.showSocialAuth stores its arguments here, and call() reads the router's
 * loginProperties at that moment to build a SocialAuthFragment.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.SocialProvider;
import com.yandex.passport.core.ui.social.SocialAuthFragment;

import java.util.concurrent.Callable;

public final class BindPhoneCallable<V> implements Callable<Fragment> {
    public final DomikRouter router;

    public final SocialProvider selectedItem;

    public final boolean fromSocial;

    public final Account2 masterAccount;

    public BindPhoneCallable(
        DomikRouter router,
        SocialProvider socialProvider,
        boolean fromSocial,
        Account2 passportMasterAccount
    ) {

        this.router = router;
        this.selectedItem = socialProvider;
        this.fromSocial = fromSocial;
        this.masterAccount = passportMasterAccount;
    }


    @Override
    public final SocialAuthFragment call() {
        // masterAccount may be null, as when startFromExtras opens social sign-in from a
        // configuration.
        return SocialAuthFragment.Companion.newInstance(this.router.loginProperties, this.selectedItem, this.fromSocial, this.masterAccount);
    }
}
