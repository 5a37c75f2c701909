/*
 * Chooses and posts the next screen of social registration. Each choice is wrapped in a
 * ShowFragmentInfo whose callable builds the fragment later, and is published through the common
 * view model's screen value. Only the final auth result bypasses that and goes to the DomikRouter.
 * showTrack and postTrack make the decisions, while showPhonish and postResult post fixed screens.
 */
package com.yandex.passport.internal.ui.domik.track;

import android.text.TextUtils;

import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.a.t.i.u.socialreg.chooselogin.SocialRegChooseLoginFragment;
import com.yandex.passport.a.t.i.u.socialreg.choosepassword.SocialRegChoosePasswordFragment;
import com.yandex.passport.a.t.i.u.socialreg.credentials.SocialRegCredentialsFragment;
import com.yandex.passport.a.t.i.u.socialreg.smscode.SocialRegSmsCodeFragment;
import com.yandex.passport.a.t.i.u.socialreg.username.SocialRegUsernameFragment;
import com.yandex.passport.internal.ui.navigation.ShowFragmentInfo;

import kotlin.jvm.internal.Intrinsics;

public final class SocialRegRouter {
    public final CommonViewModel commonViewModel;
    public final ExperimentsSchema experimentsSchema;
    public final DomikRouter domikRouter;

    private final ShowFragmentInfo createAuthInfo(SocialRegTrack socialRegTrack) {
        return new ShowFragmentInfo(new ProfileFragmentCallable(socialRegTrack), SocialRegChooseLoginFragment.TAG, true);
    }

    private final ShowFragmentInfo createLoginInfo(SocialRegTrack socialRegTrack) {
        return new ShowFragmentInfo(new LoginFragmentCallable(socialRegTrack), SocialRegCredentialsFragment.TAG, true);
    }

    private final ShowFragmentInfo createNameInfo(SocialRegTrack socialRegTrack) {
        return new ShowFragmentInfo(new NameFragmentCallable(socialRegTrack), SocialRegUsernameFragment.TAG, true);
    }

    private final ShowFragmentInfo createPhonishInfo(SocialRegTrack socialRegTrack) {
        return new ShowFragmentInfo(new RegistrationFragmentCallable(socialRegTrack), SocialRegChoosePasswordFragment.TAG, true);
    }

    private final ShowFragmentInfo createResultInfo(SocialRegTrack socialRegTrack, SmsSendResult phoneConfirmationResult) {
        // Only this screen is posted as a DIALOG; the other builders use the three-argument form.
        return new ShowFragmentInfo(new ResultDialogFragmentCallable(socialRegTrack, phoneConfirmationResult), SocialRegSmsCodeFragment.TAG, true, ShowFragmentInfo.Type.DIALOG);
    }

    private final ShowFragmentInfo createTrackInfo(SocialRegTrack socialRegTrack) {
        // The credentials screen needs all three conditions: new registration off, the underlying
        // reg track not a social registration, and no login on the track. Otherwise a phonish
        // track gets the choose-password screen and any other track gets choose-login. Example:
        // with new registration on, a non-phonish track gets choose-login even without a login.
        return (!this.experimentsSchema.isNewRegistration() && !socialRegTrack.getRegTrack().isSocialRegistration() && socialRegTrack.getLogin() == null) ? createLoginInfo(socialRegTrack) : socialRegTrack.isPhonish() ? createPhonishInfo(socialRegTrack) : createAuthInfo(socialRegTrack);
    }

    public final void dispatchResult(SocialRegTrack socialRegTrack, AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(socialRegTrack, "track");
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        // The auth result skips the screen value and goes straight to the DomikRouter with the
        // track.
        this.domikRouter.setTrack(socialRegTrack, authResult);
    }

    public final void postResult(SocialRegTrack socialRegTrack, SmsSendResult phoneConfirmationResult) {
        Intrinsics.checkParameterIsNotNull(socialRegTrack, "regTrack");
        Intrinsics.checkParameterIsNotNull(phoneConfirmationResult, "result");
        this.commonViewModel.getScreen().postValue(createResultInfo(socialRegTrack, phoneConfirmationResult));
    }

    public final void postTrack(SocialRegTrack socialRegTrack) {
        Intrinsics.checkParameterIsNotNull(socialRegTrack, "track");
        this.commonViewModel.getScreen().postValue(createTrackInfo(socialRegTrack));
    }

    public final void showPhonish(SocialRegTrack socialRegTrack) {
        Intrinsics.checkParameterIsNotNull(socialRegTrack, "track");
        // Unlike postTrack, this skips the login and name checks and always posts the
        // choose-password screen.
        this.commonViewModel.getScreen().postValue(createPhonishInfo(socialRegTrack));
    }

    public final void showTrack(SocialRegTrack socialRegTrack, boolean z) {
        Intrinsics.checkParameterIsNotNull(socialRegTrack, "regTrack");
        // A first or last name that is null or empty under TextUtils.isEmpty always leads to the
        // username screen; only when both are present does createTrackInfo decide.
        ShowFragmentInfo createNameInfo = (TextUtils.isEmpty(socialRegTrack.getFirstName()) || TextUtils.isEmpty(socialRegTrack.getLastName())) ? createNameInfo(socialRegTrack) : createTrackInfo(socialRegTrack);
        // When z is true, the chosen info gets a pop-back parent, set before posting so it travels
        // with the posted value.
        if (z) {
            createNameInfo.setParent(ShowFragmentInfo.newPopBack());
            Intrinsics.checkExpressionValueIsNotNull(createNameInfo, "info.setParent(ShowFragmentInfo.newPopBack())");
        }
        this.commonViewModel.getScreen().postValue(createNameInfo);
    }

    public SocialRegRouter(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema, DomikRouter domikRouter) {
        Intrinsics.checkParameterIsNotNull(commonViewModel, "commonViewModel");
        Intrinsics.checkParameterIsNotNull(experimentsSchema, "experimentsSchema");
        Intrinsics.checkParameterIsNotNull(domikRouter, "domikRouter");
        this.commonViewModel = commonViewModel;
        this.experimentsSchema = experimentsSchema;
        this.domikRouter = domikRouter;
    }
}
