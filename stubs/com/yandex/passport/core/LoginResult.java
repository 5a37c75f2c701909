// Stand-in for the sign-in SDK's login result: the uid of the account that signed in and how, as
// the extras of the login screen's result intent.
package com.yandex.passport.core;

import android.os.Bundle;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportLoginResult;
import com.yandex.passport.internal.Uid;

public final class LoginResult implements PassportLoginResult {
    public static final Companion Companion = new Companion();
    private static final String KEY_UID = "passport-login-result-uid";
    private static final String KEY_ACTION = "passport-login-result-action";

    private final Uid uid;
    private final PassportLoginAction loginAction;

    private LoginResult(Uid uid, PassportLoginAction loginAction) {
        this.uid = uid;
        this.loginAction = loginAction;
    }

    @Override
    public Uid getUid() {
        return uid;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_UID, uid.serialize());
        bundle.putString(KEY_ACTION, loginAction.name());
        return bundle;
    }

    public static final class Companion {
        public LoginResult create(Uid uid, PassportLoginAction loginAction) {
            return new LoginResult(uid, loginAction);
        }

        /** Null for a bundle that toBundle did not write. */
        public LoginResult fromBundleOrNull(Bundle bundle) {
            return bundle == null || !bundle.containsKey(KEY_UID) ? null : fromBundle(bundle);
        }

        /** Throws IllegalStateException for a bundle that toBundle did not write. */
        public LoginResult fromBundle(Bundle bundle) {
            if (bundle == null || !bundle.containsKey(KEY_UID)) {
                throw new IllegalStateException("Bundle has no LoginResult");
            }
            return new LoginResult(Uid.Companion.from(bundle.getString(KEY_UID)),
                    PassportLoginAction.valueOf(bundle.getString(KEY_ACTION)));
        }
    }
}
