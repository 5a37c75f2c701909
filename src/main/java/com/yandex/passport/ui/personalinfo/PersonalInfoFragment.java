/*
 * Shows the registration step for entering a first and last name, reports its display and
 * submission, and on each entered name asks the view model's suggestion controller for account
 * suggestions. A skip menu item lets the user bypass this step through phonish authorization. The
 * item is hidden when the track's filter excludes phonish accounts or the track is already a
 * phonish registration.
 */
package com.yandex.passport.ui.personalinfo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.common.BaseScreenFragment;
import com.yandex.passport.internal.util.ViewHelper;

public class PersonalInfoFragment extends BaseScreenFragment<PersonalInfoViewModel, RegTrack> {

    public static final String TAG = "com.yandex.passport.a.t.i.x.a";

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.PERSONAL_INFO_ENTRY;
    }

    @Override
    public void onSubmit() {
        // Reported before super.onSubmit, so the event precedes whatever submission the base class
        // performs.
        reporter.reportSubmit(currentTrack.isPhonishRegistration());
        super.onSubmit();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The reporter is replaced with the stateful one from the global component after the base
		// onCreate has run.
		reporter = PassportInjector.getComponent().getStatefulReporter();
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_username, menu);

        if (!currentTrack.getProperties().getFilter().getIncludePhonish() || currentTrack.isPhonishRegistration()) {
            menu.findItem(R.id.action_skip).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // Skipping authorizes the current track as phonish; a success comes back through
            // PhonishAuthListener.
            viewModel.phonishAuthController.authorize(currentTrack);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // For phonish registrations the layout's own text stays; otherwise the visual properties'
        // username message is used, with passport_fio_text as the default.
        if (!currentTrack.isPhonishRegistration()) {
            ViewHelper.setTextOrDefault((TextView) view.findViewById(R.id.text_message),
                    currentTrack.getProperties().getVisualProperties().getUsernameMessage(),
                    R.string.passport_fio_text);
        }
	}

    public static PersonalInfoFragment create(RegTrack track) {
        return BaseDomikFragment.baseNewInstance(track, PersonalInfoFragment::new);
    }

    @Override
    public PersonalInfoViewModel createViewModel(PassportComponent component) {
        return getDomikComponent().newPersonalInfoViewModel();
    }

    @Override
    public void onNameEntered(String firstName, String lastName) {
        // The track returned by withName is sent, not currentTrack itself, so the request carries
        // the entered names; results come back through SuggestionListener.
        viewModel.suggestionController.requestSuggestions(currentTrack.withName(firstName, lastName));
    }

}
