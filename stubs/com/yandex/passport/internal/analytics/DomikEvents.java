// Stand-in for the sign-in SDK's social registration events, each reported as
// "domik.<screen>.<event>".
package com.yandex.passport.internal.analytics;

public final class DomikEvents {
    public enum Phone { phoneConfirmed, regSuccess, skip, smsSent }

    public enum SmsCode { phoneConfirmed, skip }

    public enum Username { login, skip }

    public enum SocialRegChooseLogin { password, regSuccess }

    public enum SocialRegChoosePassword { regSuccess }

    public enum SocialRegCredentials { regSuccess, skip }
}
