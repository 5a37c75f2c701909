package com.yandex.passport.internal.ui.domik.relogin;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.analytics.AnalyticsEvents.LoginEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.internal.auth.AuthController;
import com.yandex.passport.internal.controller.MagicLinkController;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.response.AuthMethod;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * ViewModel для перелогина.
 */
public final class DomikViewModel extends BaseDomikViewModel {

    @NonNull
    public final AuthController authController;

    @NonNull
    public final MagicLinkController magicLinkController;

    @NonNull
    public final DomikRouter domikRouter;

    @NonNull
    public final AuthRouter authRouter;

    @NonNull
    public final DomikReporter statefulReporter;

    /**
     * Set by startAuthorization before each authorize call, and read when the password screen is
     * shown.
     */
    public boolean accountChangingAllowed;

    public DomikViewModel(@NonNull ApiClientProvider clientChooser,
                          @NonNull AuthClient loginHelper,
                          @NonNull ExperimentsSchema experimentsSchema,
                          @NonNull DomikRouter domikRouter,
                          @NonNull ContextUtils contextUtils,
                          @NonNull TokenCallback analyticsHelper,
                          @NonNull PassportProperties properties,
                          @NonNull AuthRouter authRouter,
                          @NonNull DomikReporter statefulReporter) {
        super();
        this.domikRouter = domikRouter;
        this.authRouter = authRouter;
        this.statefulReporter = statefulReporter;

        // The function objects capture this before the constructor finishes. The routers and
        // reporter they reach are assigned above, so they are set before either controller exists.
        authController = addInteraction(new AuthController(clientChooser,
                loginHelper,
                experimentsSchema,
                errors,
                new CanAuthorizeFunction(this),
                new CanRegisterFunction(this),
                new CanLiteRegisterFunction(this),
                new OnErrorFunction(this)
        ));

        magicLinkController = addInteraction(new MagicLinkController(
                clientChooser,
                contextUtils,
                analyticsHelper,
                properties,
                new MagicLinkSuccessFunction(this),
                new MagicLinkErrorFunction(this)
        ));
    }

    /**
     * The flag is stored before authorize, because a successful check can route to the password
     * screen, which reads it.
     */
    public final void startAuthorization(@NonNull DomikResult authTrack, boolean accountChangingAllowed) {
        this.accountChangingAllowed = accountChangingAllowed;
        authController.authorize(authTrack);
    }

    /**
     * A null method list is treated as empty. A magic link is sent only when MAGIC_LINK is the
     * single method. For example, [MAGIC_LINK] sends a link, while an empty list or MAGIC_LINK
     * plus another method shows the password screen.
     */
    private void routeToAuthMethod(@NonNull DomikResult track) {
        List<AuthMethod> authMethods = track.getAuthMethods();
        if (authMethods == null) {
            authMethods = CollectionsKt.emptyList();
        }
        if (authMethods.size() == 1 && authMethods.contains(AuthMethod.MAGIC_LINK)) {
            magicLinkController.sendMagicLink(RegistrationTrack.Companion.fromAuthTrack(track));
        } else {
            statefulReporter.reportEvent(LoginEvent.password);
            authRouter.showPassword(track, accountChangingAllowed);
            // Only this branch posts false to the progress live data here.
            getProgressLiveData().postValue(false);
        }
    }

    private void onAuthError(@NonNull DomikResult track, @NonNull AuthException authFailure) {
        statefulReporter.reportEvent(LoginEvent.error);
        authRouter.showError(track, authFailure);
    }

    /**
     * Relogin does not offer registration: the can-register result is shown as an
     * account.not_found error.
     */
    private void onAccountNotFound(@NonNull DomikResult track) {
        statefulReporter.reportEvent(LoginEvent.accountNotFound);
        authRouter.showError(track, new AuthException("account.not_found", null));
    }

    private void onLiteRegistration(@NonNull DomikResult track) {
        statefulReporter.reportEvent(LoginEvent.liteRegistration);
        domikRouter.onAuthTrack(track);
    }

    private void onMagicLinkSent(RegistrationTrack track, boolean isAccountChangingAllowed) {
        statefulReporter.reportEvent(LoginEvent.magicLinkSent);
        authRouter.showMagicLinkSent(track);
    }

    /**
     * Static entry points for the function reference classes, which cannot call the private
     * handlers directly.
     */
    public static final void handleCanAuthorize(DomikViewModel viewModel, DomikResult track) {
        viewModel.routeToAuthMethod(track);
    }

    public static final void handleCanRegister(DomikViewModel viewModel, DomikResult track) {
        viewModel.onAccountNotFound(track);
    }

    public static final void handleCanLiteRegister(DomikViewModel viewModel, DomikResult track) {
        viewModel.onLiteRegistration(track);
    }

    public static final void handleError(DomikViewModel viewModel, DomikResult track, AuthException error) {
        viewModel.onAuthError(track, error);
    }

    public static final void handleMagicLinkSent(DomikViewModel viewModel, RegistrationTrack track, boolean isAccountChangingAllowed) {
        viewModel.onMagicLinkSent(track, isAccountChangingAllowed);
    }

    /**
     * Magic link failures are turned into a message by errors and posted to the error live data,
     * not sent to the auth router's error screen.
     */
    public static final void handleMagicLinkError(DomikViewModel viewModel, RegistrationTrack track, Throwable error) {
        viewModel.getResultLiveData().postValue(viewModel.errors.exceptionToErrorCode(error));
    }

}
