/*
 * Decides which sign-in screen comes next and posts it as a FragmentEvent on the shared
 * CommonViewModel, or ends the flow by posting on domikResultEvent or phonishResultEvent. Each
 * FragmentEvent carries a Callable that builds the fragment later, plus a tag and a back-stack
 * flag. startFromExtras picks the first screen from the launch extras and LoginProperties. Screens
 * report back through the public on/set/route methods, which funnel into routeDomikResult,
 * showDomikResult and routeBindPhone. currentTrack is the shared state: methods that receive a
 * finished track store it before routing, because later steps read its login.
 */
package com.yandex.passport.domik;

import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.CommonViewModel;

import android.os.Bundle;
import android.text.TextUtils;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.login.InternalBindPhoneProperties;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.Logger2;
import com.yandex.passport.core.PhonishAccount;
import com.yandex.passport.internal.SocialProvider;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.network.response.AuthMethod;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.core.ui.base.FragmentEvent;
import com.yandex.passport.bindphone.BindPhoneTrack;
import com.yandex.passport.bindphone.number.BindPhoneNumberFragment;
import com.yandex.passport.bindphone.sms.BindPhoneSmsFragment;
import com.yandex.passport.internal.ui.domik.auth.AuthTrackFragment;
import com.yandex.passport.core.ui.domik.start.DomikFragment;
import com.yandex.passport.core.ui.domik.registration.ProgressFragment;
import com.yandex.passport.core.ui.domik.registration.ResultFragment;
import com.yandex.passport.core.ui.domik.registration.RegistrationFragment;
import com.yandex.passport.internal.ui.domik.relogin.ReloginFragment;
import com.yandex.passport.internal.ui.domik.selector2.AccountSelectorFragment;
import com.yandex.passport.core.ui.domik.socialreg.SocialRegHelper;
import com.yandex.passport.internal.ui.domik.track.SocialRegTrack;
import com.yandex.passport.a.t.i.u.socialreg.phone.SocialRegPhoneFragment;
import com.yandex.passport.core.ui.social.SocialAuthFragment;
import com.yandex.passport.core.ui.util.MutableLiveEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DomikRouter {
    /**
     * Null until setAuthTrack, onRegistrationResult, setLiteTrack or setTrack stores a track;
     * while null, routing treats the login as absent.
     */
    public BaseTrack currentTrack;

    public final AuthRouter authRouter;

    public final CommonViewModel commonViewModel;

    public final ErrorReporter eventReporter;

    public final ExperimentsSchema experimentsSchema;

    public final LoginProperties loginProperties;

    /**
     * Kept as given at construction and filtered by showFilteredAccounts; startFromExtras uses its
     * own list argument instead.
     */
    public final List<Account2> masterAccounts;

    public final DomikReporter statefulReporter;

    /**
     * Routes without storing a track or reporting success, unlike setAuthTrack and
     * onRegistrationResult.
     */
    public final void processDomikResult(AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        this.routeDomikResult(authResult);
    }

    public final void setAuthTrack(DomikResult domikResult, AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(domikResult, "authTrack");
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        this.statefulReporter.onAuthSuccess();
        // The track is stored before routing because routeDomikResult and showDomikResult read its
        // login.
        this.currentTrack = domikResult;
        this.routeDomikResult(authResult);
    }

    public final void showRegistrationTrack(DomikResult domikResult) {
        Intrinsics.checkParameterIsNotNull(domikResult, "authTrack");
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new AuthTrackCallable(domikResult), AuthTrackFragment.TAG, true));
    }

    public final void showAuthFragment(DomikResult domikResult) {
        Intrinsics.checkParameterIsNotNull(domikResult, "authTrack");
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new DomikFragmentCallable(domikResult), DomikFragment.TAG, true, FragmentEvent.ShowMode.NONE));
    }

    /**
     * The first matching condition decides the first screen, checked in this order: social
     * configuration, track-id requirement, relogin flag, an account in the extras, a
     * social-registration uid, bind-phone properties, registration-only, supplied credentials, the
     * account list, and finally the default start path. Example: extras with is_relogin true and
     * an account still go to startLoginFlow, because the relogin check comes before the account
     * check.
     */
    public final void startFromExtras(Bundle bundle, List<? extends Account2> list) {
        Account2 account;
        Uid uid;
        Intrinsics.checkParameterIsNotNull(bundle, "extras");
        Intrinsics.checkParameterIsNotNull(list, "masterAccounts");
        boolean isRelogin = bundle.getBoolean("is_relogin", false);
        Account2 passportMasterAccount = Account2.Companion.fromBundle(bundle);
        // A missing is_account_changing_allowed counts as true, while a missing is_relogin counts
        // as false.
        boolean accountChangingAllowed = bundle.getBoolean("is_account_changing_allowed", true);
        if (this.loginProperties.getSocialConfiguration() != null) {
            SocialProvider.Companion companion = SocialProvider.companion;
            PassportSocialConfiguration configuration = this.loginProperties.getSocialConfiguration();
            if (configuration != null) {
                SocialProvider socialProvider = SocialProvider.Companion.fromConfiguration$default(companion, configuration, null, 2, null);
                // Social sign-in opens without back stack and without an account.
                this.showSocialAuth(false, socialProvider, true, null);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        else if (this.loginProperties.isSberbankTrackIdRequired()) {
            // This case hands control to authRouter instead of posting a fragment from here.
            authRouter.startWithTrack(DomikResult.DomikResultBuilder.fromLoginProperties(this.loginProperties), false, true);
            return;
        }
        else if (isRelogin) {
            this.startLoginFlow(passportMasterAccount, accountChangingAllowed, false, true);
            return;
        }
        else if (passportMasterAccount != null) {
            // An account passed in the extras is treated as an already finished sign-in with the
            // CAROUSEL action and goes straight to result routing.
            this.processDomikResult(AuthResult.Companion.create(passportMasterAccount, null, PassportLoginAction.CAROUSEL));
            return;
        }
        else {
            uid = this.loginProperties.getSocialRegistrationProperties().getUid();
            if (uid != null) {
                // A uid whose account is not in the list falls back to the default start path
                // instead of failing.
                account = this.findMasterAccount(list, uid);
                if (account != null) {
                    this.showLoginWithAction(account, false, PassportLoginAction.EMPTY);
                }
                else {
                    this.routeDomikResultWithoutAccount(false);
                }
                return;
            }
            if (this.loginProperties.getBindPhoneProperties() != null) {
                InternalBindPhoneProperties properties = this.loginProperties.getBindPhoneProperties();
                if (properties == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                uid = properties.getUid();
                // A bind-phone uid with no matching account logs a warning and falls back; a match
                // opens the bind-phone number screen without back stack.
                account = this.findMasterAccount(list, uid);
                if (account == null) {
                    Logger2.warn("Account with uid " + uid + " not found");
                    this.routeDomikResultWithoutAccount(false);
                    return;
                }
                AuthResult authResult = AuthResult.Companion.create(account, null, PassportLoginAction.EMPTY);
                this.showLoginTrack(this.loginProperties, false, authResult);
                return;
            }
            if (this.loginProperties.isRegistrationOnlyRequired()) {
                this.startRegistration(false);
                return;
            }
            if (this.loginProperties.getUserCredentials() != null) {
                this.showCredentialsLogin(false, this.loginProperties.getUserCredentials());
                return;
            }
            // The list is shown first only when addition isn't forced, the back button is hidden
            // and there is at least one account to pick.
            if (!this.loginProperties.isAdditionOnlyRequired() && this.loginProperties.getVisualProperties().isBackButtonHidden() && (!list.isEmpty())) {
                this.showMasterAccountsList(list, false);
                return;
            }
            this.routeDomikResultWithoutAccount(false);
        }
    }

    public final void showLiteAuth(RegistrationTrack registrationTrack) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "track");
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new ProgressFragmentCallable(registrationTrack), ProgressFragment.TAG, true));
    }

    public final void onRegistrationResult(RegTrack regTrack, AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(regTrack, "regTrack");
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        this.statefulReporter.onAuthSuccess();
        this.currentTrack = (BaseTrack)regTrack;
        this.routeDomikResult(authResult);
    }

    public final void setLiteTrack(RegistrationTrack registrationTrack, AuthResult authResult, boolean isNewAccount) {
        Intrinsics.checkParameterIsNotNull(registrationTrack, "liteTrack");
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        // Reports through onLiteAuthSuccess with isNewAccount rather than onAuthSuccess, then
        // stores the track and routes like the other success paths.
        this.statefulReporter.onLiteAuthSuccess(isNewAccount);
        this.currentTrack = registrationTrack;
        this.routeDomikResult(authResult);
    }

    public final void onBindPhoneTrack(BindPhoneTrack bindPhoneTrack) {
        Intrinsics.checkParameterIsNotNull(bindPhoneTrack, "currentTrack");
        // Restarts the login flow for the track's account, with back navigation allowed and
        // nothing added to the back stack.
        this.startLoginFlow(bindPhoneTrack.getDomikResult().getAccount(), false, false, true);
    }

    public final void onDomikResult(AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        this.routeDomikResult(authResult);
    }

    public final void onAuthTrack(DomikResult domikResult) {
        Intrinsics.checkParameterIsNotNull(domikResult, "authTrack");
        this.showPhonishFragment(domikResult);
    }

    private final void showPhonishFragment(DomikResult domikResult) {
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new ResultFragmentCallable(domikResult), ResultFragment.TAG, true));
    }

    /**
     * Example: accounts with uids 1 and 2 and uid 1 shows a list holding only the second account,
     * on the back stack; with only the uid-1 account the list is empty and the start path is
     * shown. A null uid keeps every account.
     */
    public final void showFilteredAccounts(DomikResult currentTrack, Uid uid) {
        Intrinsics.checkParameterIsNotNull(currentTrack, "currentTrack");
        ArrayList<Account2> list = new ArrayList<>(this.masterAccounts.size());
        for (Account2 masterAccount : this.masterAccounts) {
            // leave out the account with the given uid
            if ((uid != null && Intrinsics.areEqual(uid, masterAccount.getUid()))) {
                continue;
            }
            list.add(masterAccount);
        }
        if (!list.isEmpty()) {
            this.showMasterAccountsList(list, true);
        }
        else {
            this.routeDomikResultWithoutAccount(true);
        }
    }

    private final void startRegistrationForLogin(String login, boolean addToBackStack) {
        this.showRegistrationFragment(RegTrack.Companion.create(DomikResult.DomikResultBuilder.fromLoginProperties(this.loginProperties)).withLogin(login), addToBackStack);
    }

    /**
     * Without an account, a non-empty loginHint opens the relogin screen for that login, otherwise
     * the start path. For a PhonishAccount the checks run in order: a social provider from the
     * account, account type 6, a phone number, account type 10, else the start path. Any other
     * account is reported as unsupported before falling back.
     */
    public final void startLoginFlow(Account2 passportMasterAccount, boolean clearBackStack, boolean addToBackStack, boolean allowBackAction) {
        if (passportMasterAccount == null) {
            String loginHint = this.loginProperties.getLoginHint();
            if (TextUtils.isEmpty(loginHint)) {
                this.routeDomikResultWithoutAccount(addToBackStack);
            }
            else {
                if (loginHint != null) {
                    this.showLoginForAccount(loginHint, null, clearBackStack, allowBackAction);
                }
                else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        else if (passportMasterAccount instanceof PhonishAccount) {
            PhonishAccount phonish = (PhonishAccount)passportMasterAccount;
            String phone;
            // Test-environment uids read testPhone instead of phone.
            if (phonish.getUid().getEnvironment().isTest()) {
                phone = phonish.getInfo().testPhone;
            }
            else {
                phone = phonish.getInfo().phone;
            }
            SocialProvider socialProvider = SocialProvider.companion.fromAccount(phonish);
            if (socialProvider != null) {
                this.showSocialAuth(addToBackStack, socialProvider, true, phonish);
            }
            else if (phonish.getAccountType() == 6) {
                this.routeDomikResultWithoutAccount(addToBackStack);
            }
            else if (phone != null) {
                this.showLoginForAccount(phone, passportMasterAccount, clearBackStack, allowBackAction);
            }
            else if (phonish.getAccountType() == 10) {
                // This registration never goes on the back stack, whatever addToBackStack says.
                this.startRegistrationForLogin(phonish.getLogin(), false);
            }
            else {
                this.routeDomikResultWithoutAccount(addToBackStack);
            }
        }
        else {
            this.eventReporter.reportUnsupportedAccount();
            this.routeDomikResultWithoutAccount(addToBackStack);
        }
    }

    public final void onRegistrationTrack(RegTrack regTrack) {
        Intrinsics.checkParameterIsNotNull(regTrack, "regTrack");
        this.showRegistrationFragment(regTrack, true);
    }

    public final void showSocialAuth(boolean addToBackStack, SocialProvider socialProvider, boolean fromSocial, Account2 passportMasterAccount) {
        Intrinsics.checkParameterIsNotNull(socialProvider, "selectedItem");
        // BindPhoneCallable builds the fragment later and reads loginProperties from this router
        // at that time.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new BindPhoneCallable(this, socialProvider, fromSocial, passportMasterAccount), SocialAuthFragment.TAG, addToBackStack, FragmentEvent.ShowMode.NONE));
    }

    public final void showStartScreen(boolean addToBackStack) {
        // With the onlyPhonish filter the login screen is skipped and registration starts
        // directly.
        if (this.loginProperties.getFilter().getOnlyPhonish()) {
            this.startRegistration(addToBackStack);
        }
        else {
            this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new LoginCheckFragmentCallable(this), DomikFragment.TAG, addToBackStack));
        }
    }

    public DomikRouter(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema, LoginProperties loginProperties, DomikReporter domikReporter, List<? extends Account2> masterAccounts, ErrorReporter errorReporter, AuthRouter authRouter) {
        Intrinsics.checkParameterIsNotNull(commonViewModel, "commonViewModel");
        Intrinsics.checkParameterIsNotNull(experimentsSchema, "experimentsSchema");
        Intrinsics.checkParameterIsNotNull(loginProperties, "loginProperties");
        Intrinsics.checkParameterIsNotNull(domikReporter, "statefulReporter");
        Intrinsics.checkParameterIsNotNull(masterAccounts, "masterAccounts");
        Intrinsics.checkParameterIsNotNull(errorReporter, "eventReporter");
        Intrinsics.checkParameterIsNotNull(authRouter, "authRouter");
        this.commonViewModel = commonViewModel;
        this.experimentsSchema = experimentsSchema;
        this.loginProperties = loginProperties;
        this.statefulReporter = domikReporter;
        // The list is stored as passed, not copied, so later changes by the caller are seen by
        // showFilteredAccounts.
        this.masterAccounts = (List<Account2>)masterAccounts;
        this.eventReporter = errorReporter;
        this.authRouter = authRouter;
    }

    private final void routeDomikResult(AuthResult authResult) {
        // Three outcomes: account type 5 under the excludeLite filter goes to the
        // social-registration phone screen, except that a phonish account with no login on
        // currentTrack restarts the login flow; an account allowed social registration also goes
        // to that phone screen; anything else goes to showDomikResult.
        if (authResult.getAccount().getAccountType() == 5 && this.loginProperties.getFilter().getExcludeLite()) {
            if (authResult.getAccount().isPhonish()) {
                BaseTrack track = this.currentTrack;
                if ((track != null ? track.getLogin() : null) == null) {
                    // Here the restarted flow goes on the back stack and back navigation is not
                    // allowed.
                    this.startLoginFlow(authResult.getAccount(), false, true, false);
                    return;
                }
            }
            this.showLoginWithAction(authResult.getAccount(), true, authResult.getLoginAction());
        }
        else if (SocialRegHelper.isSocialRegistrationAllowed(this.loginProperties, this.experimentsSchema, authResult.getAccount())) {
            this.showLoginWithAction(authResult.getAccount(), true, authResult.getLoginAction());
        }
        else {
            this.showDomikResult(authResult);
        }
    }



    /**
     * With bind-phone properties, copies them with the signed-in account's uid into a
     * LoginProperties copy and opens the bind-phone number screen on the back stack; without them
     * the flow ends by posting the result on domikResultEvent.
     */
    private final void routeBindPhone(AuthResult authResult) {
        if (this.loginProperties.getBindPhoneProperties() != null) {
            InternalBindPhoneProperties bindPhoneProperties = this.loginProperties.getBindPhoneProperties();
            if (bindPhoneProperties == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            InternalBindPhoneProperties.Builder builder = new InternalBindPhoneProperties.Builder(bindPhoneProperties);
            builder.setUid(authResult.getAccount().getUid());
            InternalBindPhoneProperties newBindPhoneProperties = builder.build();

            LoginProperties loginProps = this.loginProperties;
            LoginProperties.LoginPropertiesBuilder loginBuilder = new LoginProperties.LoginPropertiesBuilder(loginProps);
            loginBuilder.setBindPhoneProperties(newBindPhoneProperties);
            showLoginTrack(loginBuilder.build(), true, authResult);
        }
        else {
            this.commonViewModel.domikResultEvent.postValue(authResult);
        }
    }

    /**
     * A login on currentTrack ends the flow with a PhonishResult; without one, routeBindPhone
     * decides. The login is withheld only when the track is a DomikResult whose auth methods
     * include OTP. Example: a DomikResult with a login and methods containing OTP posts
     * PhonishResult(result, null); any other track with a login passes that login on.
     */
    private final void showDomikResult(AuthResult authResult) {
        List<AuthMethod> methods;
        BaseTrack track = this.currentTrack;
        String login;
        if (track != null) {
            login = track.getLogin();
        }
        else {
            login = null;
        }
        String trackLogin = login;
        if (trackLogin != null) {
            boolean contains;
            DomikResult domikResult;
            BaseTrack authTrack = this.currentTrack;
            if (!(authTrack instanceof DomikResult)) {
                authTrack = null;
            }
            domikResult = (DomikResult) authTrack;

            if (domikResult != null && (methods = domikResult.getAuthMethods()) != null) {
                contains = methods.contains(AuthMethod.OTP);
            }
            else {
                contains = false;
            }
            this.commonViewModel.phonishResultEvent.postValue(new PhonishResult(authResult, contains ? null : trackLogin));
        }
        else {
            routeBindPhone(authResult);
        }
    }

    /**
     * Returns the first account whose uid equals the given one, or null for an empty list or no
     * match.
     */
    private final Account2 findMasterAccount(List<? extends Account2> list, Uid uid) {
        Account2 account = null;
        for (Account2 candidate : list) {
            if (Intrinsics.areEqual(candidate.getUid(), uid)) {
                account = candidate;
                break;
            }
            else {
                account = null;
            }
        }
        return  account;
    }

    private final void showLoginTrack(LoginProperties properties, boolean addToBackStack, AuthResult authResult) {
        // properties can differ from this.loginProperties, as routeBindPhone passes a copy
        // carrying the account's uid.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new AccountFragmentCallable(properties, authResult), BindPhoneNumberFragment.TAG, addToBackStack));
    }

    private final void showLoginWithAction(Account2 account, boolean addToBackStack, PassportLoginAction passportLoginAction) {
        // The ref holds the track so TrackCallable reads it when the fragment is built;
        // currentTrack's login, when present, is copied onto the new track first.
        Ref.ObjectRef trackRef = new Ref.ObjectRef();
        trackRef.element = SocialRegTrack.Companion.create(this.loginProperties, account, passportLoginAction);
        BaseTrack track = this.currentTrack;
        if (track != null) {
            String login = track.getLogin();
            if (login != null) {
                trackRef.element = ((SocialRegTrack) trackRef.element).withLogin(login);
            }
        }

        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new TrackCallable(trackRef), SocialRegPhoneFragment.TAG, addToBackStack));
    }

    /**
     * Common fallback when no account drives the flow: social registration starts registration,
     * otherwise the start screen, which may itself go to registration under the onlyPhonish
     * filter.
     */
    public final void routeDomikResultWithoutAccount(boolean addToBackStack) {
        if (SocialRegHelper.isSocialRegistration(this.loginProperties)) {
            this.startRegistration(addToBackStack);
        }
        else {
            this.showStartScreen(addToBackStack);
        }
    }

    private final void showCredentialsLogin(boolean addToBackStack, UserCredentials userCredentials) {
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new CredentialsFragmentCallable(this, userCredentials), DomikFragment.TAG, addToBackStack));
    }

    public final void showLoginForAccount(String login, Account2 passportMasterAccount, boolean clearBackStack, boolean allowBackAction) {
        Intrinsics.checkParameterIsNotNull(login, "login");
        // The event always goes on the back stack; clearBackStack is handed to the fragment
        // through LoginCallable instead.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new LoginCallable(this, login, passportMasterAccount, allowBackAction, clearBackStack), ReloginFragment.TAG, true));
    }

    private final void showMasterAccountsList(List<? extends Account2> list, boolean addToBackStack) {
        MutableLiveEvent<FragmentEvent> showFragmentEvent = this.commonViewModel.getShowFragmentEvent();
        Intrinsics.checkExpressionValueIsNotNull(showFragmentEvent, "commonViewModel.showFragmentEvent");
        showFragmentEvent.setValue(new FragmentEvent(new ListFragmentCallable(this, list), AccountSelectorFragment.TAG, addToBackStack));
    }

    private final void showRegistrationFragment(RegTrack regTrack, boolean addToBackStack) {
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new RegistrationCallable(regTrack), RegistrationFragment.TAG, addToBackStack));
    }

    private final void startRegistration(boolean addToBackStack) {
        // Starts registration from a fresh track built from loginProperties, with no login set.
        this.showRegistrationFragment(RegTrack.Companion.create(DomikResult.DomikResultBuilder.fromLoginProperties(this.loginProperties)), addToBackStack);
    }

    public final void routeBindPhoneResult(AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        routeBindPhone(authResult);
    }

    public final void postRegistrationResult(RegTrack regTrack, AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(regTrack, "regTrack");
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        // Ends the flow directly, without storing the track or running routeDomikResult, unlike
        // onRegistrationResult.
        this.statefulReporter.onAuthSuccess();
        this.commonViewModel.domikResultEvent.postValue(authResult);
    }

    public final void routeTrack(SocialRegTrack socialRegTrack) {
        Intrinsics.checkParameterIsNotNull(socialRegTrack, "currentTrack");
        // Goes straight to the bind-phone check, skipping routeDomikResult and showDomikResult.
        routeBindPhone(socialRegTrack.toAuthTrack());
    }

    public final void setTrack(SocialRegTrack socialRegTrack, AuthResult authResult) {
        Intrinsics.checkParameterIsNotNull(socialRegTrack, "track");
        Intrinsics.checkParameterIsNotNull(authResult, "domikResult");
        // Stored first because showDomikResult reads this track's login to choose between a
        // PhonishResult and the bind-phone check.
        this.currentTrack = socialRegTrack;
        showDomikResult(authResult);
    }

    public final void showBindPhoneDialog(BindPhoneTrack bindPhoneTrack, SmsSendResult.Sent bindPhoneResult) {
        Intrinsics.checkParameterIsNotNull(bindPhoneTrack, "bindPhoneTrack");
        Intrinsics.checkParameterIsNotNull(bindPhoneResult, "result");
        // Shown as a dialog and added to the back stack.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new LoginFragmentCallable(bindPhoneTrack, bindPhoneResult), BindPhoneSmsFragment.TAG, true, FragmentEvent.ShowMode.DIALOG));
    }

    public final void showBindPhoneTrack(BindPhoneTrack bindPhoneTrack) {
        Intrinsics.checkParameterIsNotNull(bindPhoneTrack, "bindPhoneTrack");
        // Ends the flow with a result that also carries the phone number from the track.
        this.commonViewModel.domikResultEvent.postValue(new PhoneDomikResult(bindPhoneTrack.getDomikResult(), bindPhoneTrack.getPhoneNumber()));
    }

}
