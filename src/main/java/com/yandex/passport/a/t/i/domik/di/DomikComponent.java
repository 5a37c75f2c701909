package com.yandex.passport.a.t.i.domik.di;

import com.yandex.passport.internal.ui.domik.loginchoice.LoginChoiceViewModel;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.reg.phone.PhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.password.PasswordCreationViewModel;
import com.yandex.passport.internal.ui.domik.lite.password.LitePasswordViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel;
import com.yandex.passport.internal.ui.domik.auth.AuthErrorViewModel;
import com.yandex.passport.internal.ui.domik.reg.name.NameEntryViewModel;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.core.ui.domik.login.LoginViewModel;
import com.yandex.passport.internal.ui.domik.web.WebViewModel;
import com.yandex.passport.internal.ui.domik.lite.name.LiteNameViewModel;
import com.yandex.passport.internal.ui.domik.captcha.CaptchaViewModel;
import com.yandex.passport.internal.ui.domik.lite.email.LiteEmailViewModel;
import com.yandex.passport.internal.ui.domik.reg.login.ChooseLoginViewModel;
import com.yandex.passport.internal.ui.domik.login.TrackViewModel;
import com.yandex.passport.internal.ui.domik.login.SocialRegistrationViewModel;
import com.yandex.passport.internal.ui.domik.suggest.SuggestionsViewModel;
import com.yandex.passport.bindphone.number.BindPhoneNumberViewModel;
import com.yandex.passport.ui.domik.lite.password.PasswordViewModel;
import com.yandex.passport.domik.totp.TotpViewModel;
import com.yandex.passport.internal.ui.domik.reg.call.CallConfirmViewModel;
import com.yandex.passport.internal.ui.domik.external.ExternalActionViewModel;
import com.yandex.passport.internal.ui.domik.lite.magiclink.LiteMagicLinkViewModel;
import com.yandex.passport.domik.RegRouter;
import com.yandex.passport.internal.ui.domik.turbo.TurboAuthViewModel;
import com.yandex.passport.a.t.i.u.socialreg.smscode.SmsCodeViewModel;
import com.yandex.passport.bindphone.sms.BindPhoneSmsViewModel;
import com.yandex.passport.internal.ui.domik.notfound.AccountNotFoundViewModel;
import com.yandex.passport.internal.ui.domik.chooser.AccountChooserViewModel;
import com.yandex.passport.internal.ui.domik.relogin.DomikViewModel;
import com.yandex.passport.internal.ui.domik.provider.ProviderChooserViewModel;
import com.yandex.passport.internal.ui.domik.sso.SsoViewModel;
import com.yandex.passport.internal.ui.domik.neophonish.NeoPhonishViewModel;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;
import com.yandex.passport.a.t.i.u.socialreg.phone.SocialRegPhoneViewModel;
import com.yandex.passport.a.t.i.u.socialreg.username.UsernameViewModel;
import com.yandex.passport.a.t.i.u.socialreg.chooselogin.SocialRegChooseLoginViewModel;
import com.yandex.passport.a.t.i.u.socialreg.choosepassword.SocialRegChoosePasswordViewModel;
import com.yandex.passport.a.t.i.u.socialreg.credentials.SocialRegCredentialsViewModel;
import com.yandex.passport.domik.suggest.SuggestAccountViewModel;
import com.yandex.passport.ui.personalinfo.PersonalInfoViewModel;
import com.yandex.passport.internal.ui.domik.selector2.AccountSelectorViewModel;
import com.yandex.passport.internal.ui.domik.accountselect.AccountSelectComponent;
import com.yandex.passport.internal.ui.domik.accountselect.AccountSelectModule;

/**
 * Entry points into the Domik dependency graph. Each accessor is known by its return type, not by
 * its method name, so callers should pick one by the type they need.
 */
public interface DomikComponent
{
    LoginChoiceViewModel getLoginChoiceViewModel();
    DomikRouter getDomikRouter();
    PhoneNumberViewModel getPhoneNumberViewModel();
    PasswordCreationViewModel getPasswordCreationViewModel();
    LitePasswordViewModel getLitePasswordViewModel();
    IdentifierViewModel getIdentifierViewModel();
    AuthErrorViewModel getAuthErrorViewModel();
    NameEntryViewModel getNameEntryViewModel();
    AuthRouter getAuthRouter();
    LoginViewModel getLoginViewModel();
    WebViewModel getWebViewModel();
    LiteNameViewModel getLiteNameViewModel();
    CaptchaViewModel getCaptchaViewModel();
    LiteEmailViewModel getLiteEmailViewModel();
    ChooseLoginViewModel getChooseLoginViewModel();
    TrackViewModel getTrackViewModel();
    SocialRegistrationViewModel getSocialRegistrationViewModel();
    SuggestionsViewModel getSuggestionsViewModel();
    BindPhoneNumberViewModel getBindPhoneNumberViewModel();
    PasswordViewModel getPasswordViewModel();
    TotpViewModel getTotpViewModel();
    CallConfirmViewModel getCallConfirmViewModel();
    ExternalActionViewModel getExternalActionViewModel();
    LiteMagicLinkViewModel getLiteMagicLinkViewModel();
    RegRouter getRegRouter();
    TurboAuthViewModel getTurboAuthViewModel();
    SmsCodeViewModel getSmsCodeViewModel();
    BindPhoneSmsViewModel getBindPhoneSmsViewModel();
    AccountNotFoundViewModel getAccountNotFoundViewModel();
    AccountChooserViewModel getAccountChooserViewModel();
    DomikViewModel getReloginViewModel();
    ProviderChooserViewModel getProviderChooserViewModel();
    SsoViewModel getSsoViewModel();
    NeoPhonishViewModel getNeoPhonishViewModel();
    SocialRegRouter getSocialRegRouter();
    SocialRegPhoneViewModel getSocialRegPhoneViewModel();
    UsernameViewModel getUsernameViewModel();
    SocialRegChooseLoginViewModel createSocialRegChooseLoginViewModel();
    SocialRegChoosePasswordViewModel createSocialRegChoosePasswordViewModel();
    SocialRegCredentialsViewModel createSocialRegCredentialsViewModel();
    SuggestAccountViewModel createSuggestAccountViewModel();
    PersonalInfoViewModel newPersonalInfoViewModel();
    AccountSelectorViewModel newAccountSelectorViewModel();
    AccountSelectComponent createAccountSelectComponent(AccountSelectModule accountSelectModule);
}
