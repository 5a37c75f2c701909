/*
 * Receives the account suggestions fetched for an entered name, logs the suggestionRequested event
 * and posts the track with the suggestion list to the registration router.
 */
package com.yandex.passport.ui.personalinfo;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.interaction.SuggestionController;
import com.yandex.passport.internal.network.response.AccountSuggestion;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.domik.RegRouter;

import java.util.List;

public class SuggestionListener implements SuggestionController.Listener {

    public final DomikReporter eventReporter;

    /**
     * Despite its name this field holds the RegRouter, the object PersonalInfoViewModel receives
     * as suggestionRouter.
     */
    public final RegRouter suggestionListener;

    public SuggestionListener(
        PersonalInfoViewModel viewModel,
        DomikReporter eventReporter,
        RegRouter suggestionListener
    ) {
        this.eventReporter = eventReporter;
        this.suggestionListener = suggestionListener;
    }

    @Override
    public void onSuggestionsReceived(RegTrack regTrack, List<AccountSuggestion> suggestions) {
        eventReporter.reportEvent(DomikEvent.suggestionRequested);
        // The suggestion list is passed on as received, including when it is empty.
        suggestionListener.postAccountSuggestions(regTrack, suggestions);
    }
}
