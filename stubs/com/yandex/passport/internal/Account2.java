// Stand-in for the sign-in SDK's stored account (the kinds are MasterAccount and LiteAccount): an
// Account with its display name, kind, provider-side info and the name of its system account.
package com.yandex.passport.internal;

import android.os.Bundle;
import android.os.Parcelable;

import com.yandex.passport.internal.account.AccountInfo;

public interface Account2 extends Account {
    String getPrimaryDisplayName();

    /** Kind number as the backend gives it (10 is a phone-only account). */
    int getAccountType();

    AccountInfo toAccountInfo();

    /** Name of the Android AccountManager account it is kept under. */
    String getSystemAccount();

    /** An account of a phone number alone (kind 10). */
    default boolean isPhonish() {
        return getAccountType() == 10;
    }

    /** Whether it can sign in as it is: it has its master token. */
    default boolean loginable() {
        return getMasterToken().getValue() != null;
    }

    Companion Companion = new Companion();

    /** One account in a bundle (the account a login screen starts with). */
    final class Companion {
        public static final String KEY = "master-account";

        public Bundle toBundle(Account2 account) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY, (Parcelable) account);
            return bundle;
        }

        /** Null when the bundle has none. */
        public Account2 fromBundle(Bundle bundle) {
            bundle.setClassLoader(Account2.class.getClassLoader());
            return bundle.getParcelable(KEY);
        }
    }
}
