/*
 * Holds the login properties, shared CommonViewModel and account list given at construction, and
 * builds the routers of the domik flow. The factory classes drive it: LoginPropertiesFactory and
 * CommonViewModelFactory read the stored values through the getters, while DomikRouterFactory,
 * AuthViewModelFactory and SecondaryViewModelFactory feed provider results into the create
 * methods. Only createDomikRouter uses the stored masterAccounts; the other two builders take
 * every dependency as an argument, and each create call constructs a new router.
 */
package com.yandex.passport.a.t.i.domik.di;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.core.ui.domik.lite.LoginRouter;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DomikModule {
    public final LoginProperties loginProperties;
    public final CommonViewModel commonViewModel;
    public final List<MasterAccount> masterAccounts;

    /**
     * Each argument is null-checked before it is stored, so a null fails here, naming the
     * parameter, rather than later inside a router.
     */
    public DomikModule(LoginProperties loginProperties, CommonViewModel commonViewModel,
                       List<? extends MasterAccount> masterAccounts) {
        Intrinsics.checkParameterIsNotNull(loginProperties, "loginProperties");
        Intrinsics.checkParameterIsNotNull(commonViewModel, "commonViewModel");
        Intrinsics.checkParameterIsNotNull(masterAccounts, "masterAccounts");
        this.loginProperties = loginProperties;
        this.commonViewModel = commonViewModel;
        // The wildcard list is narrowed by an unchecked cast and stored as is, not copied, so
        // later changes the caller makes to that list are seen by every DomikRouter built
        // afterwards.
        this.masterAccounts = (List<MasterAccount>) masterAccounts;
    }

    public final CommonViewModel getCommonViewModel() {
        return this.commonViewModel;
    }

    public final LoginProperties getLoginProperties() {
        return this.loginProperties;
    }

    /**
     * Argument order here is view model, domik router, experiments, which differs from
     * createViewModel's view model, experiments, domik router; each factory must match its own
     * signature.
     */
    public final LoginRouter createLoginRouter(CommonViewModel commonViewModel,
            DomikRouter domikRouter, ExperimentsSchema experimentsSchema) {
        Intrinsics.checkParameterIsNotNull(commonViewModel, "commonViewModel");
        Intrinsics.checkParameterIsNotNull(domikRouter, "domikRouter");
        Intrinsics.checkParameterIsNotNull(experimentsSchema, "experimentsSchema");

        return new LoginRouter(commonViewModel, domikRouter, experimentsSchema);
    }

    public final SocialRegRouter createViewModel(CommonViewModel commonViewModel,
                                                 ExperimentsSchema experimentsSchema,
                                                 DomikRouter domikRouter) {
        Intrinsics.checkParameterIsNotNull(commonViewModel, "commonViewModel");
        Intrinsics.checkParameterIsNotNull(experimentsSchema, "experimentsSchema");
        Intrinsics.checkParameterIsNotNull(domikRouter, "domikRouter");

        return new SocialRegRouter(commonViewModel, experimentsSchema, domikRouter);
    }

    public final DomikRouter createDomikRouter(CommonViewModel commonViewModel,
            ExperimentsSchema experimentsSchema,
            LoginProperties loginProperties, DomikReporter statefulReporter,
            ErrorReporter eventReporter, AuthRouter authRouter) {
        Intrinsics.checkParameterIsNotNull(commonViewModel, "commonViewModel");
        Intrinsics.checkParameterIsNotNull(experimentsSchema, "experimentsSchema");
        Intrinsics.checkParameterIsNotNull(loginProperties, "loginProperties");
        Intrinsics.checkParameterIsNotNull(statefulReporter, "statefulReporter");
        Intrinsics.checkParameterIsNotNull(eventReporter, "eventReporter");
        Intrinsics.checkParameterIsNotNull(authRouter, "authRouter");

        // The stored masterAccounts list goes fifth, between the stateful and event reporters, and
        // is the only DomikRouter dependency not drawn from a provider.
        return new DomikRouter(commonViewModel, experimentsSchema, loginProperties, statefulReporter,
                this.masterAccounts, eventReporter, authRouter);
    }

}
