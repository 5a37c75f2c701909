package com.yandex.passport.internal.ui.domik.phone;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsEvents.PhoneEvent;
import com.yandex.passport.internal.controller.PhoneConfirmationController;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.domik.RegRouter;
import com.yandex.passport.domik.RegTrack;

/**
 * Действие, вызываемое по результатам подтверждения номера телефона пользователем.
 */
public class PhoneConfirmationCallbacks implements PhoneConfirmationController.Callbacks {
    @NonNull
    public final PhoneConfirmationViewModel viewModel;

    @NonNull
    public final RegRouter router;

    public PhoneConfirmationCallbacks(@NonNull PhoneConfirmationViewModel viewModel,
                                         @NonNull RegRouter router) {
        this.viewModel = viewModel;
        this.router = router;
    }

    /**
     * Each callback reports its event through the view model's reporter before asking the router
     * for the next step.
     */
    @Override
    public void onPhoneConfirmed(@NonNull RegTrack track) {
        PhoneConfirmationViewModel.getReporter(viewModel).reportEvent(PhoneEvent.phoneConfirmed);
        router.postRegistration(track);
    }

    /**
     * A sent SMS and a requested call take different router paths: postResultScreen with false
     * here, and postResult for a call.
     */
    @Override
    public void onSmsSent(@NonNull RegTrack track, @NonNull SmsSendResult result) {
        PhoneConfirmationViewModel.getReporter(viewModel).reportEvent(PhoneEvent.smsSent);
        router.postResultScreen(track, result, false);
    }

    @Override
    public void onCallRequested(@NonNull RegTrack track, @NonNull SmsSendResult result) {
        PhoneConfirmationViewModel.getReporter(viewModel).reportEvent(PhoneEvent.callRequested);
        router.postResult(track, result);
    }
}
