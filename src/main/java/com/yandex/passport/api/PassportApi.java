/*
 * Client-side contract for account operations: listing and selecting accounts, fetching or
 * dropping tokens, logging out, and building the login intent. Factory.from is a shortcut to
 * Passport.createPassportApi.
 */
package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;

import java.util.List;

public interface PassportApi {
    void dropToken(String str);

    PassportAccount getAccount(PassportUid passportUid);

    List<PassportAccount> getAccounts(PassportFilter passportFilter);

    PassportAccount getCurrentAccount();

    /**
     * Declared to throw the not-authorized exception for the account that the uid identifies.
     */
    PassportToken getToken(PassportUid passportUid)
      throws PassportAccountNotAuthorizedException;

    void logout(PassportUid passportUid);

    public static class Factory {
        /**
         * Builds a new client on every call, because nothing is cached here.
         */
        public static PassportApi from(Context context) {
            return Passport.createPassportApi(context);
        }
    }

    void setCurrentAccount(PassportUid passportUid);

    Intent createLoginIntent(Context context, PassportLoginProperties passportLoginProperties);
}
