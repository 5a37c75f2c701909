package com.yandex.passport.a.t.i.u.socialreg.credentials;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.ui.domik.socialreg.SocialRegRouter;

import d.b.e_2;

public final class SocialRegCredentialsViewModel_Factory implements e_2<SocialRegCredentialsViewModel> {

    /**
     * Argument order matches the view model constructor, with clientChooser before loginHelper.
     */
    public static SocialRegCredentialsViewModel create(ClientChooser clientChooser,
                                                       AuthClient loginHelper,
                                                       SocialRegRouter socialRegRouter,
                                                       DomikReporter statefulReporter) {
        return new SocialRegCredentialsViewModel(clientChooser, loginHelper, socialRegRouter, statefulReporter);
    }
}
