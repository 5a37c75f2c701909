// Stand-in for the sign-in SDK's request of existing accounts to suggest in registration. It needs the sign-in backend, which is not
// rebuilt, so each request fails as a network error.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.interaction.Interaction;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.network.response.AccountSuggestion;

import java.util.List;

public class SuggestionController extends Interaction {
    public SuggestionController(Object... dependencies) {
    }

    public void requestSuggestions(Object... request) {
        failWithoutBackend();
    }

    public interface Listener {
        void onSuggestionsReceived(RegTrack track, List<AccountSuggestion> suggestions);
    }
}
