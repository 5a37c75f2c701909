/*
 * Turns registration flow steps into navigation: each public post method builds a Screen pairing a
 * deferred fragment callable with the fragment's tag, in some cases replaces its options with the
 * defaults, and posts it to the shared view model's screen live data. Because LiveData.postValue
 * is used, the methods may be called from background threads, and only the last value posted
 * before the main thread runs is delivered. The experiments schema picks the default entry screen,
 * login or phone.
 */
package com.yandex.passport.domik;

import com.yandex.passport.internal.ui.domik.CommonViewModel;
import androidx.annotation.NonNull;

import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.network.response.AccountSuggestion;
import com.yandex.passport.internal.network.model.LoginMode;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.base.Screen;
import com.yandex.passport.internal.ui.domik.account.AccountFragment;
import com.yandex.passport.internal.ui.domik.auth.AuthTrackFragment;
import com.yandex.passport.internal.ui.domik.confirmation.ConfirmationFragment;
import com.yandex.passport.internal.ui.domik.login.LoginFragment;
import com.yandex.passport.internal.ui.domik.password.PasswordCreationFragment;
import com.yandex.passport.ui.personalinfo.PersonalInfoFragment;
import com.yandex.passport.internal.ui.domik.result.ResultFragment;
import com.yandex.passport.domik.suggest.SuggestAccountFragment;

import java.util.List;

public final class RegRouter {
    public final CommonViewModel commonViewModel;
    public final ExperimentsSchema experimentsSchema;

    public RegRouter(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema) {
        this.commonViewModel = commonViewModel;
        this.experimentsSchema = experimentsSchema;
    }

    private final Screen buildDomikResultScreen(RegTrack track, SmsSendResult result) {
        // The result screen is the only one built with dialog display mode; every other builder
        // uses Screen's three-argument constructor.
        return new Screen(new ResultScreenCallable(track, result), ResultFragment.TAG, true, Screen.DisplayMode.DIALOG);
    }

    private final Screen buildLoginScreen(RegTrack track) {
        return new Screen(new LoginScreenCallable(track), LoginFragment.TAG, true);
    }

    private final Screen buildDefaultScreen(RegTrack track) {
        // Example: with the login screen experiment enabled the user lands on LoginFragment;
        // otherwise on the password creation fragment built by buildPhoneScreen.
        return this.experimentsSchema.isLoginScreenEnabled() ? this.buildLoginScreen(track) : this.buildPhoneScreen(track);
    }

    private final Screen buildLiteScreen(RegTrack track) {
        DomikResult domikResult;
        // Only the track's login properties are taken; the new DomikResult gets LITE mode, and the
        // login, password and phone entered in the track are not passed on.
        domikResult = DomikResult.DomikResultBuilder
                .fromLoginProperties(track.getProperties())
                .withLoginMode(LoginMode.LITE);
        return new Screen(new AuthTrackCallable(domikResult), AuthTrackFragment.TAG, true);
    }

    private final Screen buildPhoneScreen(RegTrack track) {
        return new Screen(new PhoneScreenCallable(track), PasswordCreationFragment.TAG, true);
    }

    private final Screen buildRegistrationScreen(RegTrack track) {
        return new Screen(new RegistrationScreenCallable(track), PersonalInfoFragment.TAG, true);
    }

    public final void postRegistration(@NonNull RegTrack regTrack) {
        // Shorthand for postRegistrationScreen that keeps the options the registration screen was
        // built with.
        this.postRegistrationScreen(regTrack, false);
    }

    public final void postConfirmationScreen(@NonNull RegTrack regTrack) {
        Screen screen = new Screen(new ConfirmationScreenCallable(regTrack), ConfirmationFragment.TAG, true);
        this.commonViewModel.getScreenLiveData().postValue(screen);
    }

    private final Screen buildSuggestionsScreen(RegTrack track, List<? extends AccountSuggestion> accountSuggestions) {
        return new Screen(new AccountSuggestionsCallable(track, accountSuggestions), SuggestAccountFragment.TAG, true);
    }

    private final Screen buildAccountScreen(RegTrack track, SmsSendResult result) {
        return new Screen(new AccountScreenCallable(track, result), AccountFragment.Companion.getTag(), true);
    }

    public final void postLiteScreen(@NonNull RegTrack track) {
        this.commonViewModel.getScreenLiveData().postValue(this.buildLiteScreen(track));
    }

    public final void postCurrentScreen(@NonNull RegTrack currentTrack) {
        this.commonViewModel.getScreenLiveData().postValue(this.buildDefaultScreen(currentTrack));
    }

    public final void postAccountSuggestions(@NonNull RegTrack regTrack, @NonNull List<? extends AccountSuggestion> accountSuggestions) {
        // The suggestions screen is skipped only when the track does not require suggestions and
        // the list is empty; a track requiring suggestions shows that screen even with zero
        // suggestions, while any non-empty list is always shown.
        Screen screen = !regTrack.isSuggestionsRequired() && accountSuggestions.isEmpty() ? this.buildDefaultScreen(regTrack) : this.buildSuggestionsScreen(regTrack, accountSuggestions);
        this.commonViewModel.getScreenLiveData().postValue(screen);
    }

    public final void postRegistrationScreen(@NonNull RegTrack track, boolean useDefaultOptions) {
        Screen screen = this.buildRegistrationScreen(track);
        // When true, the options set by the builder are replaced with Screen.defaultOptions()
        // before posting.
        if (useDefaultOptions) {
            screen.setOptions(Screen.defaultOptions());
        }
        this.commonViewModel.getScreenLiveData().postValue(screen);
    }

    public final void postResult(@NonNull RegTrack regTrack, @NonNull SmsSendResult result) {
        // Posts the account screen, keeping the options it was built with.
        this.postResultWithFlag(regTrack, result, false);
    }

    public final void postResultWithFlag(@NonNull RegTrack track, @NonNull SmsSendResult result, boolean useDefaultOptions) {
        // Builds the AccountFragment screen; the ResultFragment dialog is posted by
        // postResultScreen instead.
        Screen screen = this.buildAccountScreen(track, result);
        if (useDefaultOptions) {
            screen.setOptions(Screen.defaultOptions());
        }
        this.commonViewModel.getScreenLiveData().postValue(screen);
    }

    public final void postResultScreen(@NonNull RegTrack track, @NonNull SmsSendResult result, boolean useDefaultOptions) {
        // Same options rule as postResultWithFlag, but the posted screen is the result dialog.
        Screen screen = this.buildDomikResultScreen(track, result);
        if (useDefaultOptions) {
            screen.setOptions(Screen.defaultOptions());
        }
        this.commonViewModel.getScreenLiveData().postValue(screen);
    }
}
