/*
 * Shows the lite registration SMS code screen and sends its three user actions to
 * LiteRegSmsViewModel. Submitting the typed code goes to the view model's phone confirmer, resend
 * goes to resendCode, and the skip menu item goes to skip, which registers the track directly. The
 * Companion builds instances through BaseDomikFragment.baseNewInstance with
 * LiteRegSmsFragmentFactory, then stores the SmsSendResult in the argument bundle under
 * "phone_confirmation_result". The view model comes from the Domik component, not from the
 * PassportComponent argument.
 */
package com.yandex.passport.a.t.i.l.litereg.sms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.yandex.passport.R;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.common.BaseSmsCodeFragment;
import com.yandex.passport.internal.widget.ConfirmationCodeInput;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegSmsFragment extends BaseSmsCodeFragment<LiteRegSmsViewModel, RegistrationTrack> {
    public static final Companion Companion = new Companion(null);
    /**
     * Canonical class name, set once in the static block and returned by Companion.getTag().
     */
    public static final String TAG;
    /**
     * Emptied by _$_clearFindViewByIdCache; the null check there skips the clear while nothing has
     * been cached.
     */
    public HashMap _$_findViewCache;

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.LITE_REG_SMSCODE;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static pass-through to BaseDomikFragment.baseNewInstance for the Companion; the Callable
     * supplies the bare fragment object.
     */
    public static final BaseDomikFragment baseNewInstance3(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.baseNewInstance(baseTrack, callable);
    }

    static {
        // getCanonicalName() returns null only for local or anonymous classes, so for this
        // top-level class the throw branch only guards TAG's non-null contract.
        String canonicalName = LiteRegSmsFragment.class.getCanonicalName();
        if (canonicalName == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(canonicalName, "LiteRegSmsFragment::class.java.canonicalName!!");
        TAG = canonicalName;
    }

    @Override
    public void resendCode() {
        // The view model takes a RegistrationTrack, so the shared BaseTrack field is null-checked
        // and cast; a track of another type fails with ClassCastException.
        BaseTrack currentTrack = this.currentTrack;
        Intrinsics.checkExpressionValueIsNotNull(currentTrack, "currentTrack");
        this.viewModel.resendCode((RegistrationTrack) currentTrack);
    }

    @Override
    public void submit() {
        // The next-press is reported before the confirm request starts, so it is recorded even if
        // confirmation then fails.
        this.statefulReporter.reportNextPressed();
        ConfirmationCodeInput confirmationCodeInput = this.codeInput;
        Intrinsics.checkExpressionValueIsNotNull(confirmationCodeInput, "confirmationCodeInput");
        // The code is read from the input at press time; the outcome comes back through the view
        // model's callbacks, not as a return value.
        this.viewModel.getPhoneConfirmer().confirmPhone(this.currentTrack, confirmationCodeInput.getCode());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        // The same passport_social_reg menu as the name screen is inflated; only its skip item is
        // adjusted here.
        menuInflater.inflate(R.menu.passport_social_reg, menu);
        MenuItem findItem = menu.findItem(R.id.action_skip);
        Intrinsics.checkExpressionValueIsNotNull(findItem, "menu.findItem(R.id.action_skip)");
        // isPhoneRequired and isNameRequired are true unless that field is required. Skip registers
        // at once, past the name screen too, so it shows only when both may be left out.
        findItem.setVisible(this.currentTrack.isPhoneRequired() && this.currentTrack.isNameRequired());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
        // Any item other than skip goes to the base class, whose return value is passed on
        // unchanged.
        if (menuItem.getItemId() != R.id.action_skip) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The skip is reported under this screen's LITE_REG_SMSCODE id before registration starts.
        this.statefulReporter.reportSkip(getScreen());
        BaseTrack currentTrack = this.currentTrack;
        Intrinsics.checkExpressionValueIsNotNull(currentTrack, "currentTrack");
        this.viewModel.skip((RegistrationTrack) currentTrack);
        // Returning true marks the skip item as handled.
        return true;
    }

    @Override
    public LiteRegSmsViewModel createViewModel(PassportComponent passportComponent) {
        Intrinsics.checkParameterIsNotNull(passportComponent, "component");
        // The passed component is only null-checked; the instance actually used comes from
        // getDomikComponent().
        return getDomikComponent().getLiteRegSmsViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view cache after the base teardown drops references to views of the
        // destroyed hierarchy.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final String getTag() {
            return LiteRegSmsFragment.TAG;
        }

        public final LiteRegSmsFragment newInstance(RegistrationTrack registrationTrack, SmsSendResult phoneConfirmationResult) {
            Intrinsics.checkParameterIsNotNull(registrationTrack, "regTrack");
            Intrinsics.checkParameterIsNotNull(phoneConfirmationResult, "result");
            // The factory's call() creates the bare fragment. The arguments bundle read below must
            // already exist after this call, or the throw branch fires with NullPointerException.
            BaseDomikFragment instance = baseNewInstance3(registrationTrack, LiteRegSmsFragmentFactory.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(instance, "baseNewInstance(regTrack) { LiteRegSmsFragment() }");
            LiteRegSmsFragment fragment = (LiteRegSmsFragment) instance;
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The confirmation result is stored next to the track in the fragment arguments, which
            // Android keeps across fragment recreation.
            arguments.putParcelable("phone_confirmation_result", phoneConfirmationResult);
            return fragment;
        }
    }
}
