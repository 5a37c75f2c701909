// Stand-in for the Dagger factory of the sign-in SDK's one-time password screen model: the first
// commit's TotpViewModelFactory makes it from the parts it uses.
package com.yandex.passport.internal.ui.domik.totp;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.totp.TotpViewModel;
import com.yandex.passport.domik.totp.TotpViewModelFactory;
import com.yandex.passport.internal.di.AuthClient;

public final class TotpViewModel_Factory {
    public static TotpViewModel newInstance(AuthClient authClient, ErrorReporter errorReporter, Object clients,
                                            DomikRouter router, Object authRouter, Object environment, DomikReporter reporter) {
        return TotpViewModelFactory.create(authClient, errorReporter, router, reporter);
    }
}
