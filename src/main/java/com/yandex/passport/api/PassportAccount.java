/*
 * Read-only view of one account: its Android account, avatar, display name and uid.
 */
package com.yandex.passport.api;

import android.accounts.Account;

public interface PassportAccount {
    Account getAndroidAccount();

    String getAvatarUrl();

    String getPrimaryDisplayName();

    PassportUid getUid();
}
