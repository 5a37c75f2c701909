/*
 * Combined login-and-password step of social registration: it reports as SOCIAL_REG_CREDENTIALS
 * and enables an options menu whose skip item appears only when the track allows skipping. It
 * submits both fields to the view model's LoginController. After the view is built, it hides the
 * login or password inputs that the track already supplies and changes the message text to match.
 * Skipping reports the skip and hands the unchanged track to the domik router.
 */
package com.yandex.passport.a.t.i.u.socialreg.credentials;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.ui.domik.credentials.BaseCredentialsFragment;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

/**
 * A fragment for choosing login and password for social registration.
 */
public class SocialRegCredentialsFragment extends BaseCredentialsFragment<SocialRegCredentialsViewModel, SocialRegTrack> {

    public static final String TAG = "com.yandex.passport.a.t.i.u.c.a";

    /**
     * Factory method to create a new instance of {@link SocialRegCredentialsFragment}.
     *
     * @param regTrack the social registration track
     */
    public static SocialRegCredentialsFragment newInstance(SocialRegTrack regTrack) {
        // The constructor reference serves as the Callable that baseNewInstance uses, in place of
        // a separate factory class.
        return baseNewInstance(regTrack, SocialRegCredentialsFragment::new);
    }

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.SOCIAL_REG_CREDENTIALS;
    }

    @Override
    public SocialRegCredentialsViewModel createViewModel(PassportComponent component) {
        // The options menu is enabled here, when the view model is created, so that
        // onCreateOptionsMenu below gets called.
        setHasOptionsMenu(true);
        return getDomikComponent().createSocialRegCredentialsViewModel();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.passport_social_reg, menu);
        // Skip is visible only when the track allows it, so onOptionsItemSelected sees action_skip
        // only in that case.
        menu.findItem(R.id.action_skip).setVisible(currentTrack.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            statefulReporter.reportSkip(getScreen());
            statefulReporter.reportEvent(DomikEvents.SocialRegCredentials.skip);
            // Returning true marks the skip item as handled; any other item falls through to the
            // base class.
            getDomikComponent().getDomikRouter().routeTrack(currentTrack);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSocialRegSubmitted(String login, String password) {
        viewModel.loginController.register(currentTrack, login, password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A track that already carries a login hides the login input and its status view, and
        // swaps the message for the with-login text.
        if (currentTrack.hasLogin()) {
            view.findViewById(R.id.layout_login).setVisibility(View.GONE);
            loginStatusView.setVisibility(View.GONE);
            textMessage.setText(R.string.passport_social_registration_with_login_credentials_text);
        }

        // The password is already known, so only the login is asked for
        if (currentTrack.getPassword() != null) {
            // If the track has both a login and a password, this block runs after the one above,
            // so the create-login message replaces the with-login text.
            view.findViewById(R.id.layout_password).setVisibility(View.GONE);
            view.findViewById(R.id.edit_password).setVisibility(View.GONE);
            textMessage.setText(R.string.passport_registration_create_login);
            showKeyboard(editLogin);
        }
    }
}
