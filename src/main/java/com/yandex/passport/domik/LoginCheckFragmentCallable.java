/*
 * Creates an empty login-check screen on demand. Unlike the credentials variant, the result built
 * from the router's login properties carries no login or password, and no prior error is passed.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.core.ui.domik.login.LoginCheckFragment;

import java.util.concurrent.Callable;

public final class LoginCheckFragmentCallable<V> implements Callable<Fragment> {
    public final DomikRouter router;

    @Override
    public final LoginCheckFragment call() {
        return LoginCheckFragment.newInstance(DomikResult.Companion.from(this.router.loginProperties), (AuthException) null);
    }

    public LoginCheckFragmentCallable(DomikRouter router) {
        this.router = router;
    }
}
