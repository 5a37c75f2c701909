/*
 * Password step of social registration: it reports itself as SOCIAL_REG_CHOOSE_PASSWORD, obtains
 * its view model from the domik component and starts registration as soon as a password is
 * entered. The login is read from the current track rather than asked for, so the track that
 * reaches this screen has to carry one. Results return through SocialRegChoosePasswordCallback.
 */
package com.yandex.passport.a.t.i.u.socialreg.choosepassword;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.ui.domik.choosepassword.BaseChoosePasswordFragment;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

/**
 * A fragment for choosing password for social registration.
 */
public final class SocialRegChoosePasswordFragment extends BaseChoosePasswordFragment<SocialRegChoosePasswordViewModel, SocialRegTrack> {

    public static final Companion Companion = new Companion();

    public static final String TAG;

    static {
        // A null canonical name aborts class initialization with NullPointerException, so TAG is
        // never null.
        String canonicalName = SocialRegChoosePasswordFragment.class.getCanonicalName();
        if (canonicalName == null) {
            throw new NullPointerException();
        }
        TAG = canonicalName;
    }

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.SOCIAL_REG_CHOOSE_PASSWORD;
    }

    @Override
    public SocialRegChoosePasswordViewModel createViewModel(PassportComponent component) {
        return getDomikComponent().createSocialRegChoosePasswordViewModel();
    }

    @Override
    public void onPasswordEntered(String password) {
        // The track is passed unchanged; only the entered password is new.
        viewModel.getLoginController().register(currentTrack, currentTrack.getLogin(), password);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Factory method to create a new instance of {@link SocialRegChoosePasswordFragment}.
         *
         * @param regTrack the social registration track
         */
        public SocialRegChoosePasswordFragment newInstance(SocialRegTrack regTrack) {
            return baseNewInstance(regTrack, SocialRegChoosePasswordFactory.INSTANCE);
        }
    }
}
