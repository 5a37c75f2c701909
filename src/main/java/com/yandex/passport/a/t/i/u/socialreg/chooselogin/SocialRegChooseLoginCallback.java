/*
 * Turns the outcome of a registration run by LoginController into screen state. A success reports
 * the choose-login success event and hands the updated track and result to the domik router. A
 * failure is mapped to an error code and posted on the view model's result live data.
 */
package com.yandex.passport.a.t.i.u.socialreg.chooselogin;

import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

/**
 * Receives LoginController results for the choose-login screen. Unlike the password and
 * credentials callbacks, success goes to DomikRouter.setTrack rather than
 * SocialRegRouter.dispatchResult.
 */
public final class SocialRegChooseLoginCallback implements LoginController.Listener {

    public final SocialRegChooseLoginViewModel viewModel;

    public final DomikReporter reporter;

    public final DomikRouter domikRouter;

    public SocialRegChooseLoginCallback(SocialRegChooseLoginViewModel viewModel,
                                        DomikReporter reporter,
                                        DomikRouter domikRouter) {
        this.viewModel = viewModel;
        this.reporter = reporter;
        this.domikRouter = domikRouter;
    }

    @Override
    public void onSuccess(SocialRegTrack regTrack, AuthResult domikResult) {
        // The event is reported before routing, so it is recorded before the router acts on the
        // result.
        reporter.reportEvent(DomikEvents.SocialRegChooseLogin.regSuccess);
        domikRouter.setTrack(regTrack, domikResult);
    }

    @Override
    public void onError(Exception e) {
        // The exception is turned into an error code by the view model's inherited DomikErrors,
        // which the static getErrors accessor reaches.
        viewModel.getResultLiveData().postValue(SocialRegChooseLoginViewModel.getErrors(viewModel).exceptionToErrorCode(e));
    }
}
