/*
 * Defers creation of the account suggestion fragment: the registration track and suggestion list
 * given at construction are kept and passed unchanged, even when the list is empty, to the
 * fragment's factory method.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.suggest.SuggestAccountFragment;

import java.util.List;
import java.util.concurrent.Callable;

public final class AccountSuggestionsCallable implements Callable<Fragment> {
    public final RegTrack track;
    public final List accountSuggestions;

    public AccountSuggestionsCallable(RegTrack track, List accountSuggestions) {
        this.track = track;
        this.accountSuggestions = accountSuggestions;
    }

    @Override
    public final SuggestAccountFragment call() {
        return SuggestAccountFragment.newInstance(this.track, this.accountSuggestions);
    }
}
