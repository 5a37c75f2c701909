package com.yandex.passport.internal.ui.domik.sms;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.flags.ExperimentsSchema;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.RegRouter;

/**
 * Arguments are passed through in the constructor's order, so any change to that constructor's
 * parameters must be mirrored here.
 */
public final class SmsCodeViewModelFactory implements d.b.e_2<SmsCodeViewModel> {
    public static SmsCodeViewModel create(AuthClient authClient, ErrorReporter errorReporter, ApiClientProvider apiClientProvider, DomikRouter router, RegRouter regRouter, ExperimentsSchema experimentsSchema, DomikReporter analyticsHelper) {
        return new SmsCodeViewModel(authClient, errorReporter, apiClientProvider, router, regRouter, experimentsSchema, analyticsHelper);
    }
}
