/*
 * Runs the network interaction of the phone step and acts on its outcomes. The constructor builds
 * one ClientHelper with three callbacks from this package. ErrorHandler posts processed errors.
 * TrackResultHandler passes an SMS send result to handlePhoneResult, which picks between the
 * routes. TrackSuccessHandler finishes registration through the domik router. Those callbacks keep
 * a reference to this view model and reach its state and its private handler through the static
 * accessors.
 */
package com.yandex.passport.a.t.i.u.socialreg.phone;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.interaction.ClientHelper;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

public final class SocialRegPhoneViewModel extends BaseDomikViewModel {

    /**
     * Router between the social-registration screens; only handlePhoneResult uses it.
     */
    public final SocialRegRouter socialRegRouter;

    public final DomikRouter domikRouter;
    public final DomikReporter statefulReporter;
    public final ClientHelper clientHelper;

    public SocialRegPhoneViewModel(@NonNull ApiClientProvider clientChooser,
                                   @NonNull ErrorReporter eventReporter,
                                   @NonNull ContextUtils contextUtils,
                                   @NonNull SocialRegRouter socialRegRouter,
                                   @NonNull DomikRouter domikRouter,
                                   @NonNull DomikReporter statefulReporter) {

        this.socialRegRouter = socialRegRouter;
        this.domikRouter = domikRouter;
        this.statefulReporter = statefulReporter;

        // The three callbacks get this view model while it is still being constructed. They read
        // its fields only when the helper calls them back.
        clientHelper = addInteraction(new ClientHelper(
            clientChooser,
            contextUtils,
            new ErrorHandler(this),
            new TrackResultHandler(this),
            new TrackSuccessHandler(this, eventReporter)));
    }

    // Accessors used by the callback classes of this package
    public static DomikRouter getDomikRouter(SocialRegPhoneViewModel viewModel) {
        return viewModel.domikRouter;
    }

    public static CommonViewModel getCommonViewModel(SocialRegPhoneViewModel viewModel) {
        return viewModel.commonViewModel;
    }

    public static DomikReporter getStatefulReporter(SocialRegPhoneViewModel viewModel) {
        return viewModel.statefulReporter;
    }

    /**
     * Static entry point so that TrackResultHandler can reach the private handlePhoneResult.
     */
    public static void onPhoneResult(SocialRegPhoneViewModel viewModel, SocialRegTrack track,
                                     SmsSendResult result) {
        viewModel.handlePhoneResult(track, result);
    }

    private void handlePhoneResult(SocialRegTrack track, SmsSendResult result) {
        // A number that is already confirmed skips the SMS step. Here showTrack gets false; the
        // SMS-code screen passes true after a code is confirmed.
        if (result.isConfirmed()) {
            statefulReporter.reportEvent(DomikEvents.Phone.phoneConfirmed);
            socialRegRouter.showTrack(track, false);
        } else {
            statefulReporter.reportEvent(DomikEvents.Phone.smsSent);
            // The router receives both the track and the send result, so the next step has the
            // result of the SMS that was just sent.
            socialRegRouter.postResult(track, result);
        }
    }

    @NonNull
    public final ClientHelper getClientHelper() {
        return clientHelper;
    }
}
