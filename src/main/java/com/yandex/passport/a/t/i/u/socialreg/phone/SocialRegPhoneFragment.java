/*
 * Shows the phone-entry screen of social registration. submit copies the typed number into the
 * track and hands that track to the view model's ClientHelper, whose callbacks in this package
 * choose what happens next. An options menu holds a skip item, which is visible only when the
 * track allows skipping. Choosing it reports the skip and routes the track on without a phone. The
 * view model comes from the domik component, and creating it also turns on the options menu that
 * these callbacks depend on.
 */
package com.yandex.passport.a.t.i.u.socialreg.phone;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikEvents;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.common.BasePhoneFragment;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;
import com.yandex.passport.internal.util.ViewHelper;

public class SocialRegPhoneFragment extends BasePhoneFragment<SocialRegPhoneViewModel, SocialRegTrack> {

    public static final String TAG = "com.yandex.passport.a.t.i.u.d.a";

    @Override
    public void submit() {
        String phoneNumber = phoneInput.getText().toString();
        // The helper processes the track returned by withPhone; the fragment's own track field is
        // not reassigned here.
        viewModel.getClientHelper().processTrack(track.withPhone(phoneNumber));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);

        // Visibility follows the track, so a track that forbids skipping hides the item.
        menu.findItem(R.id.action_skip)
            .setVisible(track.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // Both skip reports are made before routing, so they are recorded even if routing
            // moves away from this screen.
            reporter.reportSocialRegistrationSkip();
            reporter.reportEvent(DomikEvents.Phone.skip);
            // The track as it stands, without the typed number, goes to the domik router.
            getDomikComponent().getDomikRouter().routeTrack(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String message = track.getLoginProperties()
            .getSocialRegistrationProperties().getMessage();
        // Shows the message from the social-registration properties in messageView, with the
        // passport_social_reg_default_message resource given as the default.
        ViewHelper.setTextOrDefault(messageView, message, R.string.passport_social_reg_default_message);
    }

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.SOCIAL_REG_PHONE;
    }

    @Override
    public boolean isPhoneInputVisible() {
        // The phone input is shown on this screen.
        return true;
    }

    @Override
    public boolean isInputValid(String digits) {
        // Every digit string is accepted, so this screen adds no format check of its own.
        return true;
    }

    @NonNull
    public static SocialRegPhoneFragment newInstance(@NonNull SocialRegTrack track) {
        return BaseDomikFragment.baseNewInstance(track, SocialRegPhoneFragment::new);
    }

    @NonNull
    @Override
    public SocialRegPhoneViewModel createViewModel(@NonNull PassportComponent component) {
        // Android calls onCreateOptionsMenu and onOptionsItemSelected only after this is set, so
        // without it the skip item would not appear.
        setHasOptionsMenu(true);
        //noinspection ConstantConditions
        return getDomikComponent().getSocialRegPhoneViewModel();
    }
}
