package com.yandex.passport.ui.personalinfo;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.SuggestionRouter;

/**
 * Builds PersonalInfoViewModel from its five dependencies, passed through in constructor order.
 */
public final class PersonalInfoViewModelFactory implements d.b.e_2<PersonalInfoViewModel> {

    public static PersonalInfoViewModel create(AuthClient authClient,
                                               ApiClientProvider apiClientProvider,
                                               DomikRouter domikRouter,
                                               SuggestionRouter suggestionRouter,
                                               DomikReporter reporter) {
        // Every call creates a new view model; nothing is cached here.
        return new PersonalInfoViewModel(authClient, apiClientProvider, domikRouter, suggestionRouter, reporter);
    }
}
