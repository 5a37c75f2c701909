// Stand-in for the sign-in SDK's account view: an AccountManager account of PassportApiClient's type
// with its uid; the login name is the display name, and there is no avatar.
package com.yandex.passport.core.client;

import android.accounts.Account;

import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.internal.Uid;

public final class ClientAccount implements PassportAccount {
    private final Uid uid;
    private final Account androidAccount;

    ClientAccount(Uid uid, Account androidAccount) {
        this.uid = uid;
        this.androidAccount = androidAccount;
    }

    @Override
    public Uid getUid() {
        return uid;
    }

    @Override
    public Account getAndroidAccount() {
        return androidAccount;
    }

    @Override
    public String getPrimaryDisplayName() {
        return androidAccount.name;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    /** One account, one uid: a view read again equals the one read before. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ClientAccount && ((ClientAccount) o).uid.equals(uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
