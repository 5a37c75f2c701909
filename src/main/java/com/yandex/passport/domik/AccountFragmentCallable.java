/*
 * Lazily builds the phone-number binding screen. The login properties and auth result captured at
 * construction are combined into a bind-phone track only when call runs, and the fragment is
 * created from that track.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.bindphone.number.BindPhoneNumberFragment;

import java.util.concurrent.Callable;

public final class AccountFragmentCallable<V> implements Callable<Fragment> {
    public final LoginProperties properties;
    public final AuthResult result;

    /**
     * The return type is narrowed to the concrete fragment, which still satisfies
     * Callable<Fragment>.
     */
    @Override
    public final BindPhoneNumberFragment call() {
        return BindPhoneNumberFragment.newInstance(BindPhoneTrack.Companion.create(this.properties, this.result));
    }

    public AccountFragmentCallable(LoginProperties properties, AuthResult result) {
        this.properties = properties;
        this.result = result;
    }
}
