/*
 * Owns the username step's UsernameHelper. The helper is built with the base class's shared
 * commonViewModel and a UsernameCallback. The router and reporter are given only to that callback,
 * and the fragment reaches the helper through getUsernameHelper.
 */
package com.yandex.passport.a.t.i.u.socialreg.username;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.UsernameHelper;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;

public final class UsernameViewModel extends BaseDomikViewModel {
    @NonNull
    public final UsernameHelper usernameHelper;

    public UsernameViewModel(@NonNull ApiClientProvider clientChooser,
                             @NonNull SocialRegRouter socialRegRouter,
                             @NonNull DomikReporter statefulReporter) {
        // commonViewModel comes from BaseDomikViewModel and is read here in the constructor.
        usernameHelper = addInteraction(new UsernameHelper(clientChooser, commonViewModel,
            new UsernameCallback(statefulReporter, socialRegRouter)));
    }

    @NonNull
    public final UsernameHelper getUsernameHelper() {
        return usernameHelper;
    }
}
