/*
 * Holds the two controllers the personal-info screen drives: one authorizes a track as phonish,
 * the other fetches account suggestions for an entered name. Each controller is registered with
 * addInteraction and reports back through its own listener, which logs an event and hands the
 * result to a router.
 */
package com.yandex.passport.ui.personalinfo;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.interaction.PhonishAuthController;
import com.yandex.passport.internal.interaction.SuggestionController;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public class PersonalInfoViewModel extends BaseDomikViewModel {

    public final PhonishAuthController phonishAuthController;

    public final SuggestionController suggestionController;

    public PersonalInfoViewModel(
        AuthClient authClient,
        ApiClientProvider apiClientProvider,
        DomikRouter domikRouter,
        RegRouter suggestionRouter,
        DomikReporter eventReporter
    ) {
        PhonishAuthListener phonishAuthListener = new PhonishAuthListener(this, eventReporter, domikRouter);
        // Both controllers share commonViewModel from the base class; each listener is built first
        // because its controller takes it at construction.
        phonishAuthController = addInteraction(new PhonishAuthController(authClient, commonViewModel, phonishAuthListener));

        SuggestionListener suggestionListener = new SuggestionListener(this, eventReporter, suggestionRouter);
        suggestionController = addInteraction(new SuggestionController(apiClientProvider, commonViewModel, suggestionListener));
    }
}
