/*
 * Receives the outcome of a password-step registration from LoginController. Success reports the
 * choose-password success event and passes the track and result to SocialRegRouter.dispatchResult.
 * Failure is converted through the view model's errors into an error code, which is posted on its
 * result live data.
 */
package com.yandex.passport.a.t.i.u.socialreg.choosepassword;

import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

public final class SocialRegChoosePasswordCallback implements LoginController.Listener {

    public final SocialRegChoosePasswordViewModel viewModel;

    public final DomikReporter reporter;

    public final SocialRegRouter socialRegRouter;

    public SocialRegChoosePasswordCallback(SocialRegChoosePasswordViewModel viewModel,
                                           DomikReporter reporter,
                                           SocialRegRouter socialRegRouter) {
        this.viewModel = viewModel;
        this.reporter = reporter;
        this.socialRegRouter = socialRegRouter;
    }

    @Override
    public void onSuccess(SocialRegTrack regTrack, AuthResult domikResult) {
        // Reporting comes first, so the event is recorded before the router acts on the result.
        reporter.reportEvent(DomikEvents.SocialRegChoosePassword.regSuccess);
        socialRegRouter.dispatchResult(regTrack, domikResult);
    }

    @Override
    public void onError(Exception e) {
        viewModel.getResultLiveData().postValue(SocialRegChoosePasswordViewModel.getErrors(viewModel).exceptionToErrorCode(e));
    }
}
