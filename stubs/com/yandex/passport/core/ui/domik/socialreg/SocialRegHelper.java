// Stand-in for the sign-in SDK's rules of social registration: the login properties ask for it when
// they name an account to register; an account that came from a social network may register when
// the experiment allows it.
package com.yandex.passport.core.ui.domik.socialreg;

import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.login.LoginProperties;

public final class SocialRegHelper {
    public static boolean isSocialRegistration(LoginProperties properties) {
        return properties.getSocialRegistrationProperties().getUid() != null;
    }

    public static boolean isSocialRegistrationAllowed(LoginProperties properties, ExperimentsSchema experiments, Account2 account) {
        return account.getSocialProviderCode() != null && experiments.isSocialRegistrationEnabled();
    }
}
