/*
 * Turns a chosen account suggestion into a result and sends it on: the result copies the track's
 * properties and takes the suggestion's login, a suggestionSelected event is reported, and the
 * router is told to show the next step.
 */
package com.yandex.passport.domik.suggest;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.network.response.AccountSuggestion;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public final class SuggestAccountViewModel extends BaseDomikViewModel {

    @NonNull
    public final DomikRouter domikRouter;
    @NonNull
    public final DomikReporter statefulReporter;

    public SuggestAccountViewModel(@NonNull DomikRouter domikRouter, @NonNull DomikReporter statefulReporter) {
        super();
        this.domikRouter = domikRouter;
        this.statefulReporter = statefulReporter;
    }

    public final void selectSuggestedAccount(@NonNull RegTrack regTrack,
                                             @NonNull AccountSuggestion selectedSuggestedAccount) {
        // Only the login comes from the suggestion; everything else is taken from the track's
        // properties.
        DomikResult result = DomikResult.Companion.from(regTrack.getProperties())
                .withLogin(selectedSuggestedAccount.getLogin());
        statefulReporter.reportSuggestEvent(AnalyticsEvents.SuggestEvent.suggestionSelected);
        domikRouter.showRegistrationTrack(result);
    }
}
