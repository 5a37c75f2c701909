// Stand-in for the sign-in SDK's AccountManager names: the account type is the stand-in client's.
package com.yandex.passport.core;

import com.yandex.passport.core.client.PassportApiClient;

public final class AccountManagerConstants {
    public static final class Account {
        public static final String TYPE = PassportApiClient.ACCOUNT_TYPE;
    }
}
