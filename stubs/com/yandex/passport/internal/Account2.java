// Stand-in for the sign-in SDK's stored account (the kinds are MasterAccount and LiteAccount): an
// Account with its display name, kind, provider-side info and the name of its system account.
package com.yandex.passport.internal;

import com.yandex.passport.internal.account.AccountInfo;

public interface Account2 extends Account {
    String getPrimaryDisplayName();

    /** Kind number as the backend gives it (10 is a phone-only account). */
    int getAccountType();

    AccountInfo toAccountInfo();

    /** Name of the Android AccountManager account it is kept under. */
    String getSystemAccount();
}
