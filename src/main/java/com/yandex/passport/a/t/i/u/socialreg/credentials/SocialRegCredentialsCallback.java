/*
 * Handles LoginController results for the combined login-and-password screen. On success it logs
 * the credentials success event and forwards the track and result to
 * SocialRegRouter.dispatchResult. On error it maps the exception with the view model's errors and
 * posts the resulting code to the result live data.
 */
package com.yandex.passport.a.t.i.u.socialreg.credentials;

import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

public class SocialRegCredentialsCallback implements LoginController.Listener {

    public final SocialRegCredentialsViewModel viewModel;

    public final DomikReporter reporter;

    public final SocialRegRouter socialRegRouter;

    public SocialRegCredentialsCallback(SocialRegCredentialsViewModel viewModel,
                                        DomikReporter reporter,
                                        SocialRegRouter socialRegRouter) {
        this.viewModel = viewModel;
        this.reporter = reporter;
        this.socialRegRouter = socialRegRouter;
    }

    @Override
    public void onSuccess(SocialRegTrack regTrack, AuthResult domikResult) {
        reporter.reportEvent(DomikEvents.SocialRegCredentials.regSuccess);
        socialRegRouter.dispatchResult(regTrack, domikResult);
    }

    @Override
    public void onError(Exception e) {
        // getErrors is needed because errors is an inherited field of the view model, not of this
        // callback.
        viewModel.getResultLiveData().postValue(SocialRegCredentialsViewModel.getErrors(viewModel).exceptionToErrorCode(e));
    }
}
