package com.yandex.passport.internal.ui.domik.phone;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.ui.domik.RegRouter;

import d.b.e_2;

/**
 * Static creator forwarding all five arguments, in order, to the PhoneConfirmationViewModel
 * constructor. The router argument is a RegRouter.
 */
public final class PhoneConfirmationViewModelFactory implements e_2<PhoneConfirmationViewModel> {
    public static PhoneConfirmationViewModel create(
            AuthClient loginHelper,
            ApiClientProvider clientChooser,
            RegRouter domikRouter,
            ExperimentsSchema experimentsSchema,
            DomikReporter reporter
    ) {
        return new PhoneConfirmationViewModel(loginHelper, clientChooser, domikRouter, experimentsSchema, reporter);
    }
}
