/*
 * Builds the relogin screen when DomikRouter's fragment event is handled. call() starts from the
 * router's loginProperties at that moment and layers the stored login, account and back-action
 * flag onto the track. The account is null when the flow starts from a login hint, and
 * clearBackStack is passed to the fragment separately instead of into the track.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.ui.domik.relogin.ReloginFragment;

import java.util.concurrent.Callable;

public final class LoginCallable<V> implements Callable<Fragment> {
    public final String login;

    public final boolean allowBackAction;

    public final Account2 masterAccount;

    public final boolean clearBackStack;

    public final DomikRouter router;

    public LoginCallable(
        DomikRouter router,
        String login,
        Account2 masterAccount,
        boolean allowBackAction,
        boolean clearBackStack
    ) {

        this.router = router;
        this.login = login;
        this.masterAccount = masterAccount;
        this.allowBackAction = allowBackAction;
        this.clearBackStack = clearBackStack;
    }


    @Override
    public final ReloginFragment call() {
        return ReloginFragment.newInstance(DomikResult.DomikResultBuilder.fromLoginProperties(this.router
            .loginProperties)
            .withLogin(this.login)
            .withMasterAccount(this.masterAccount)
            .withAllowBackAction(this.allowBackAction), this.clearBackStack);
    }
}
