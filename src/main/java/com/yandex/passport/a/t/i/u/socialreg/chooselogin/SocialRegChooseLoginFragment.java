/*
 * Login step of social registration: it reports itself as SOCIAL_REG_CHOOSE_LOGIN and gets its
 * view model from the domik component. When a login is submitted, it either starts registration
 * through the view model's LoginController or routes to the phonish screen through the social
 * registration router. Instances come from Companion.newInstance, which pairs the track with
 * SocialRegChooseLoginFactory. Registration results return through SocialRegChooseLoginCallback,
 * not through this class.
 */
package com.yandex.passport.a.t.i.u.socialreg.chooselogin;

import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.ui.domik.chooselogin.BaseChooseLoginFragment;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

/**
 * A fragment for choosing login for social registration.
 */
public final class SocialRegChooseLoginFragment extends BaseChooseLoginFragment<SocialRegChooseLoginViewModel, SocialRegTrack> {

    public static final Companion Companion = new Companion();

    public static final String TAG;

    static {
        // getCanonicalName returns null for local and anonymous classes; the check keeps TAG
        // non-null by failing class initialization instead.
        String canonicalName = SocialRegChooseLoginFragment.class.getCanonicalName();
        if (canonicalName == null) {
            throw new NullPointerException();
        }
        TAG = canonicalName;
    }

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.SOCIAL_REG_CHOOSE_LOGIN;
    }

    @Override
    public SocialRegChooseLoginViewModel createViewModel(PassportComponent component) {
        return getDomikComponent().createSocialRegChooseLoginViewModel();
    }

    @Override
    public void onLoginEntered(String login) {
        // With a known password register at once, otherwise ask for a password first
        if (currentTrack.getPassword() != null) {
            // The null check above ensures requirePassword has a password to return. The chosen
            // login goes both into the track copy and in as a separate argument.
            viewModel.getLoginController().register(currentTrack.withLogin(login), login, currentTrack.requirePassword());
        } else {
            statefulReporter.reportEvent(DomikEvents.SocialRegChooseLogin.password);
            getDomikComponent().getSocialRegRouter().showPhonish(currentTrack.withLogin(login));
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Factory method to create a new instance of {@link SocialRegChooseLoginFragment}.
         *
         * @param regTrack the social registration track
         */
        public SocialRegChooseLoginFragment newInstance(SocialRegTrack regTrack) {
            return baseNewInstance(regTrack, SocialRegChooseLoginFactory.INSTANCE);
        }
    }
}
