package com.yandex.passport.a.t.i.domik.di;

import com.yandex.passport.bindphone.number.BindPhoneNumberViewModel;
import com.yandex.passport.bindphone.sms.BindPhoneSmsViewModel;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.core.ui.domik.DomikDependencies;
import com.yandex.passport.core.ui.domik.processing.LoginProcessor;
import com.yandex.passport.core.ui.domik.config.DomikConfig;
import com.yandex.passport.core.ui.domik.dependencies.LoginDependencies;
import com.yandex.passport.core.ui.domik.flags.FlagsRepository;
import com.yandex.passport.core.ui.domik.login.LoginViewModel;
import com.yandex.passport.core.ui.domik.helper.AnalyticsHelper;
import com.yandex.passport.core.ui.domik.helper.LoginHelper;
import com.yandex.passport.core.ui.domik.holders.AccountsRetriever;
import com.yandex.passport.core.ui.domik.holders.EventReporterHolder;
import com.yandex.passport.core.ui.domik.holders.StatefulReporterHolder;
import com.yandex.passport.ui.domik.lite.password.PasswordViewModel;
import com.yandex.passport.ui.domik.lite.phone.PhoneViewModel;
import com.yandex.passport.a.t.i.l.litereg.sms.LiteRegSmsViewModel;
import com.yandex.passport.a.t.i.l.litereg.username.LiteRegUsernameViewModel;
import com.yandex.passport.core.ui.domik.network.NetworkRouter;
import com.yandex.passport.internal.ui.domik.password.PasswordCreationViewModel;
import com.yandex.passport.internal.ui.domik.phone.PhoneConfirmationViewModel;
import com.yandex.passport.core.ui.domik.main.DomikViewModel;
import com.yandex.passport.core.ui.domik.factory.ViewModelArgs;
import com.yandex.passport.core.ui.domik.factory.ViewModelFactory;
import com.yandex.passport.internal.ui.domik.selector2.AccountSelectorViewModel;
import com.yandex.passport.core.ui.domik.interactor.LoginInteractor;
import com.yandex.passport.core.ui.domik.social.SocialRegRouter;
import com.yandex.passport.a.t.i.u.socialreg.chooselogin.SocialRegChooseLoginViewModel;
import com.yandex.passport.a.t.i.u.socialreg.choosepassword.SocialRegChoosePasswordViewModel;
import com.yandex.passport.a.t.i.u.socialreg.credentials.SocialRegCredentialsViewModel;
import com.yandex.passport.a.t.i.u.socialreg.phone.SocialRegPhoneViewModel;
import com.yandex.passport.a.t.i.u.socialreg.smscode.SmsCodeViewModel;
import com.yandex.passport.a.t.i.u.socialreg.username.UsernameViewModel;
import com.yandex.passport.domik.suggest.SuggestAccountViewModel;
import com.yandex.passport.domik.totp.TotpViewModel;
import com.yandex.passport.ui.personalinfo.PersonalInfoViewModel;

/**
 * Entry points into the Domik dependency graph. Each accessor is known by its return type, not by
 * its method name, so callers should pick one by the type they need.
 */
public interface DomikComponent
{
    /**
     * Screen view models and the shared holders the screens read from the graph. One binding per
     * returned type has to exist wherever this interface is implemented.
     */
    LoginViewModel getAuthTrackStore();
    SocialRegCredentialsViewModel getTrackStore();
    StatefulReporterHolder getStatefulReporterHolder();
    EventReporterHolder getEventReporterHolder();
    AccountsRetriever getAccountsRetriever();
    NetworkRouter getNetworkRouter();
    FlagsRepository getFlagsRepository();

    PasswordViewModel getAuthRouterState();
    BindPhoneNumberViewModel getBindPhoneNumberViewModel();
    BindPhoneSmsViewModel getEnvironmentProvider();
    TotpViewModel getSocialConfig();

    /**
     * Login processing pieces, exposed next to the phone confirmation view model.
     */
    LoginProcessor getLoginProcessor();
    LoginInteractor getLoginInteractor();
    PhoneConfirmationViewModel getErrorRouter();

    /**
     * Routing, helpers and the view models of the registration and phone steps.
     */
    DomikRouter getDomikRouter();
    SocialRegPhoneViewModel getTrackDelegate();
    PhoneViewModel getExperimentsHolder();
    LoginHelper getLoginHelper();
    AnalyticsHelper getAnalyticsHelper();
    PersonalInfoViewModel getUiLogger();
    PasswordCreationViewModel getPhoneAuthConfig();
    UsernameViewModel getPhoneConfirmationViewModel();

    SuggestAccountViewModel getPassportApi();

    LiteRegSmsViewModel getDomikComponentHolder();
    SocialRegChoosePasswordViewModel getMasterAccountSelector();
    DomikViewModel getAuthViewModelHolder();
    /**
     * This is the only accessor that takes an argument. The caller must supply the ViewModelArgs,
     * so it cannot be used without them.
     */
    ViewModelFactory getViewModelFactory(ViewModelArgs properties);
    /**
     * Configuration and dependency bundles shared by the screens.
     */
    DomikDependencies getDependencies();
    DomikConfig getDomikConfig();
    SocialRegChooseLoginViewModel getSocialAuthHelper();
    SmsCodeViewModel getSmsCodeViewModel();

    /**
     * Login dependencies, the account selector view model and the remaining lite registration view
     * model.
     */
    LoginDependencies getLoginDependencies();
    AccountSelectorViewModel getLoginFlowRouter();
    LiteRegUsernameViewModel getCaptchaViewModel();

    SocialRegRouter getUiStateHolder();

}
