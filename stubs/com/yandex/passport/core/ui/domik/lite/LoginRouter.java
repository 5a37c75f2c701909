// Stand-in for the sign-in SDK's router of the light sign-in, which the Domik module makes from the
// flow's common model, router and experiments; nothing in the project calls its members.
package com.yandex.passport.core.ui.domik.lite;

import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.CommonViewModel;

public class LoginRouter {
    public final CommonViewModel commonViewModel;
    public final DomikRouter domikRouter;
    public final ExperimentsSchema experimentsSchema;

    public LoginRouter(CommonViewModel commonViewModel, DomikRouter domikRouter, ExperimentsSchema experimentsSchema) {
        this.commonViewModel = commonViewModel;
        this.domikRouter = domikRouter;
        this.experimentsSchema = experimentsSchema;
    }
}
