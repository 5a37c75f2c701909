/*
 * Shows the name-entry screen of social registration. submitName puts the first and last name into
 * the track and passes it to the view model's UsernameHelper. The helper's UsernameCallback
 * records the event and posts the track to the social-registration router. Unlike the phone and
 * code screens, this screen enables its options menu in onCreate and inflates its own layout. It
 * also replaces the reporter with the stateful reporter from the global component.
 */
package com.yandex.passport.a.t.i.u.socialreg.username;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.common.BaseUsernameFragment;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;

public class SocialRegUsernameFragment extends BaseUsernameFragment<UsernameViewModel, SocialRegTrack> {

    public static final String TAG = "com.yandex.passport.a.t.i.u.f.a";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so the skip handler below uses this reporter whatever the
        // base class set.
        reporter = PassportInjector.getComponent().getStatefulReporter();

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);

        // The skip item is shown only when the track allows it.
        menu.findItem(R.id.action_skip)
            .setVisible(track.isSkipAllowed());
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.passport_fragment_domik_registration_name, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            reporter.reportSocialRegistrationSkip();
            reporter.reportEvent(DomikEvents.Username.skip);
            // The track goes on without the name fields.
            getDomikComponent().getDomikRouter().routeTrack(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.SOCIAL_REG_USERNAME;
    }

    @NonNull
    public static SocialRegUsernameFragment newInstance(@NonNull SocialRegTrack track) {
        return BaseDomikFragment.baseNewInstance(track, SocialRegUsernameFragment::new);
    }

    @NonNull
    @Override
    public UsernameViewModel createViewModel(@NonNull PassportComponent component) {
        //noinspection ConstantConditions
        return getDomikComponent().getUsernameViewModel();
    }

    @Override
    public void submitName(String firstName, String lastName) {
        // The helper processes the track returned by withName, not the fragment's own field.
        viewModel.getUsernameHelper().processTrack(track.withName(firstName, lastName));
    }
}
