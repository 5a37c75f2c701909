// Stand-in for the sign-in SDK's analytics event names: the error event and
// the login screens' events, each reported as "domik.<screen>.<event>".
package com.yandex.passport.analytics;

public final class AnalyticsEvents {
    public static final class Errors {
        public static final String DOMIK_ERROR = "domik.error";
    }

    public enum AuthEvent { authSuccess }

    public enum LoginEvent { password, error, accountNotFound, liteRegistration, magicLinkSent }

    public enum RegistrationEvent { regSuccess }

    public enum PhoneEvent { phoneConfirmed, smsSent, callRequested, liteReg, regSuccess }

    public enum SmsEvent { phoneConfirmed, regSuccess, relogin, successBind }

    public enum UsernameEvent { usernameInput, regSuccess }

    public enum NumberEvent { phoneConfirmed, relogin, smsSent }

    public enum Reg { successPhonishAuth, username, callRequested }

    public enum SuggestEvent { notMyAccount, suggestionIsEmpty, suggestionSelected }
}
