/*
 * Shows the lite registration name screen and sends its actions to LiteRegUsernameViewModel.
 * Entered first and last names go to submitNames, and the skip menu item goes to skip, which
 * registers the track as it is. onCreate turns the options menu on, and onCreateOptionsMenu shows
 * skip only when the track's isEmailRequired() is true. The Companion builds new instances through
 * BaseDomikFragment.baseNewInstance with LiteRegUsernameFragmentFactory.
 */
package com.yandex.passport.a.t.i.l.litereg.username;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.yandex.passport.R;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.common.BaseScreenFragment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegUsernameInputFragment extends BaseScreenFragment<LiteRegUsernameViewModel, RegistrationTrack> {
    public static final Companion Companion = new Companion(null);
    /**
     * Canonical class name, set once in the static block and returned by Companion.getTag().
     */
    public static final String TAG;
    public HashMap _$_findViewCache;

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.LITE_REG_USERNAME;
    }

    /**
     * Static pass-through to BaseDomikFragment.baseNewInstance for the Companion's use.
     */
    public static final BaseDomikFragment baseNewInstance4(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.baseNewInstance(baseTrack, callable);
    }

    static {
        // A top-level class always has a canonical name, so the throw branch is reached only if
        // that contract breaks.
        String canonicalName = LiteRegUsernameInputFragment.class.getCanonicalName();
        if (canonicalName == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(canonicalName, "LiteRegUsernameInputFrag…lass.java.canonicalName!!");
        TAG = canonicalName;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call, Android does not call onCreateOptionsMenu, so the skip item would
        // never be built.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.passport_social_reg, menu);
        MenuItem findItem = menu.findItem(R.id.action_skip);
        Intrinsics.checkExpressionValueIsNotNull(findItem, "menu.findItem(R.id.action_skip)");
        // Visibility here depends on isEmailRequired() alone; the name and phone flags the SMS
        // screen uses play no part.
        findItem.setVisible(this.currentTrack.isEmailRequired());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
        // Other items go to the base class, whose result is returned unchanged.
        if (menuItem.getItemId() != R.id.action_skip) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The skip is reported under LITE_REG_USERNAME before registration begins.
        this.statefulReporter.reportSkip(getScreen());
        BaseTrack currentTrack = this.currentTrack;
        Intrinsics.checkExpressionValueIsNotNull(currentTrack, "currentTrack");
        this.viewModel.skip((RegistrationTrack) currentTrack);
        return true;
    }

    @Override
    public LiteRegUsernameViewModel createViewModel(PassportComponent passportComponent) {
        Intrinsics.checkParameterIsNotNull(passportComponent, "component");
        // The component argument is only null-checked; the view model comes from
        // getDomikComponent().
        return getDomikComponent().getLiteRegUsernameViewModel();
    }

    @Override
    public void onNameEntered(String firstName, String lastName) {
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        BaseTrack currentTrack = this.currentTrack;
        Intrinsics.checkExpressionValueIsNotNull(currentTrack, "currentTrack");
        // Names are passed as typed; the emptiness checks happen in submitNames.
        this.viewModel.submitNames((RegistrationTrack) currentTrack, firstName, lastName);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after base teardown so no views of the destroyed hierarchy
        // stay referenced.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final String getTag() {
            return LiteRegUsernameInputFragment.TAG;
        }

        public final LiteRegUsernameInputFragment newInstance(RegistrationTrack registrationTrack) {
            Intrinsics.checkParameterIsNotNull(registrationTrack, "regTrack");
            // Only the track goes into the new instance; unlike the SMS screen, nothing else is
            // added to the arguments.
            BaseDomikFragment instance = baseNewInstance4(registrationTrack, LiteRegUsernameFragmentFactory.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(instance, "baseNewInstance(\n       \u2026UsernameInputFragment() }");
            return (LiteRegUsernameInputFragment) instance;
        }
    }
}
