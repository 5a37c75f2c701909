package com.yandex.passport.internal.ui.domik.phone;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsEvents.PhoneEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.controller.PhoneConfirmationController;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.RegRouter;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

/**
 * ViewModel для подтверждения номера телефона.
 */
public class PhoneConfirmationViewModel extends BaseDomikViewModel {

    @NonNull
    public final RegRouter router;

    @NonNull
    public final DomikReporter reporter;

    @NonNull
    public final PhoneConfirmationController loginController;

    public PhoneConfirmationViewModel(@NonNull AuthClient loginHelper,
                                      @NonNull ApiClientProvider clientChooser,
                                      @NonNull RegRouter domikRouter,
                                      @NonNull ExperimentsSchema experimentsSchema,
                                      @NonNull DomikReporter reporter
    ) {

        // The router must be assigned before the callbacks are built on the line below, since they
        // receive it directly. The reporter is read later through getReporter.
        router = domikRouter;
        this.reporter = reporter;
        PhoneConfirmationCallbacks callbacks = new PhoneConfirmationCallbacks(this, router);
        loginController = addInteraction(new PhoneConfirmationController(clientChooser,
                loginHelper,
                errors,
                callbacks,
                experimentsSchema));
    }

    /**
     * Static accessor that PhoneConfirmationCallbacks uses to reach the reporter field.
     */
    public static DomikReporter getReporter(PhoneConfirmationViewModel viewModel) {
        return viewModel.reporter;
    }

    /**
     * Lite registration path: reports liteReg, then asks the router for the lite screen.
     */
    public void onLiteRegistered(@NonNull RegTrack track) {
        reporter.reportEvent(PhoneEvent.liteReg);
        router.postLiteScreen(track);
    }
}
