package com.yandex.maps.auth;

import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.runtime.Runtime;
import com.yandex.runtime.auth.Account;
import com.yandex.runtime.logging.Logger;

/**
 * Makes the runtime Account that the MapKit, Recording and MRC factories take from a Passport
 * account.
 */
public final class AccountFactory {

    /**
     * uid() is the Passport uid's number. requestToken() asks Passport for the account's token each
     * time, so a token dropped by a logout is not handed out; it is null once the account is logged
     * out or gone.
     */
    public static Account createAccount(final PassportAccount passportAccount) {
        final PassportUid passportUid = passportAccount.getUid();
        return new Account() {
            @Override
            public String uid() {
                return String.valueOf(passportUid.getValue());
            }

            @Override
            public String requestToken() {
                try {
                    return PassportApi.Factory.from(Runtime.getApplicationContext())
                            .getToken(passportUid).getValue();
                } catch (PassportAccountNotAuthorizedException | PassportAccountNotFoundException e) {
                    Logger.error("No token for uid " + uid() + ": " + e.getMessage());
                    return null;
                }
            }
        };
    }
}
