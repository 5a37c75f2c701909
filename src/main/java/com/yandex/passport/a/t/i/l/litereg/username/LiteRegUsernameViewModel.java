/*
 * Validates the names from the lite registration name screen and moves the flow on. submitNames
 * rejects an empty first or last name by posting an AuthException to the base result live data.
 * Otherwise it reports usernameInput and passes the named track to
 * LiteRegRouter.onUsernameEntered, together with the login submitter. skip registers the track
 * unchanged through that same submitter, whose outcomes go to UsernameSuccessHandler and
 * UsernameErrorHandler.
 */
package com.yandex.passport.a.t.i.l.litereg.username;

import com.yandex.passport.analytics.AnalyticsEvents.UsernameEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.LoginController;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.lite.LiteRegRouter;

import kotlin.jvm.internal.Intrinsics;

public final class LiteRegUsernameViewModel extends BaseDomikViewModel {
    public final DomikReporter statefulReporter;
    public final LiteRegRouter liteRegRouter;
    public final LoginController loginSubmitter;

    /**
     * Static accessors used by the handler classes; each returns its field unchanged.
     */
    public static final CommonViewModel getDomikViewModel(LiteRegUsernameViewModel liteRegUsernameViewModel) {
        return liteRegUsernameViewModel.commonViewModel;
    }

    public static final LiteRegRouter getRouter(LiteRegUsernameViewModel liteRegUsernameViewModel) {
        return liteRegUsernameViewModel.liteRegRouter;
    }

    public static final DomikReporter getStatefulReporter(LiteRegUsernameViewModel liteRegUsernameViewModel) {
        return liteRegUsernameViewModel.statefulReporter;
    }

    public final void skip(RegistrationTrack registrationTrack) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        // Registers the track as it stands; success ends at UsernameSuccessHandler, failure at
        // UsernameErrorHandler.
        this.loginSubmitter.register(registrationTrack);
    }

    public final void submitNames(RegistrationTrack registrationTrack, String firstName, String lastName) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        boolean empty = false;
        // The first name is checked first, so with both names empty only first_name.empty is
        // posted. Only length is tested, so a name made of a single space passes.
        if (firstName.length() == 0) {
            empty = true;
        }
        if (empty) {
            // The error code goes out as an AuthException with no cause, and the method returns
            // without routing.
            getResultLiveData().postValue(new AuthException("first_name.empty", null));
            return;
        }
        // Example: ("Ann", "") passes the first check, sets empty here and posts last_name.empty.
        if (lastName.length() == 0) {
            empty = true;
        }
        if (empty) {
            getResultLiveData().postValue(new AuthException("last_name.empty", null));
            return;
        }
        this.statefulReporter.reportEvent(UsernameEvent.usernameInput);
        // The track returned by withName(firstName, lastName) goes to the router together with the
        // submitter, so the router can start registration from there.
        this.liteRegRouter.onUsernameEntered(registrationTrack.withName(firstName, lastName), this.loginSubmitter);
    }

    public LiteRegUsernameViewModel(AuthClient authClient, LiteRegRouter liteRegRouter2, DomikReporter domikReporter) {
        Intrinsics.checkParameterIsNotNull(authClient, "loginHelper");
        Intrinsics.checkParameterIsNotNull(liteRegRouter2, "liteRegRouter");
        Intrinsics.checkParameterIsNotNull(domikReporter, "statefulReporter");
        this.liteRegRouter = liteRegRouter2;
        this.statefulReporter = domikReporter;
        // The submitter is created through addInteraction() on the base view model, and the returned
        // object is what the field keeps.
        LoginController register = addInteraction(new LoginController(authClient, new UsernameSuccessHandler(this), new UsernameErrorHandler(this)));
        this.loginSubmitter = register;
    }
}
