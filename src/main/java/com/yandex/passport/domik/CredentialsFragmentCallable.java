/*
 * Defers creation of a login-check screen prefilled with credentials. Call builds a fresh result
 * from the router's login properties, adds the login and password, and passes no prior error.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.core.ui.domik.login.LoginCheckFragment;

import java.util.concurrent.Callable;

public final class CredentialsFragmentCallable<V> implements Callable<Fragment> {
    public final DomikRouter router;
    public final UserCredentials credentials;

    @Override
    public final LoginCheckFragment call() {
        // The router's loginProperties is read when call runs, not at construction, so the screen
        // uses whatever the router holds at that moment.
        return LoginCheckFragment.newInstance(DomikResult.Companion.from(this.router.loginProperties).withLogin(this.credentials.getLogin()).withPassword(this.credentials.getPassword()), (AuthException) null);
    }

    public CredentialsFragmentCallable(DomikRouter router, UserCredentials credentials) {
        this.router = router;
        this.credentials = credentials;
    }
}
