// Stand-in for the sign-in SDK's preferences: the current account (the uid, which the stand-in
// client core.client.PassportApiClient keeps here too, or a login name), the version the data was
// last migrated at, a flag per account, and the Smart Lock auto-login switch.
package com.yandex.passport.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.yandex.passport.internal.Uid;

public class AccountStorage {
    private static final String PREFERENCES = "passport_api_client";
    private static final String KEY_CURRENT_UID = "current_uid";
    private static final String KEY_CURRENT_NAME = "current_account_name";
    private static final String KEY_VERSION = "version";
    private static final String KEY_SMARTLOCK_DISABLED = "auto_login_from_smartlock_disabled";
    private static final String KEY_ACCOUNT_FLAG = "account_flag:";

    private final SharedPreferences preferences;

    public AccountStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public Uid getCurrentUid() {
        String uid = preferences.getString(KEY_CURRENT_UID, null);
        return uid == null ? null : Uid.Companion.from(uid);
    }

    public void setCurrentUid(Uid uid) {
        preferences.edit().putString(KEY_CURRENT_UID, uid.serialize()).apply();
    }

    public String getCurrentAccountName() {
        return preferences.getString(KEY_CURRENT_NAME, null);
    }

    public void clearCurrentAccount() {
        preferences.edit().remove(KEY_CURRENT_UID).remove(KEY_CURRENT_NAME).apply();
    }

    public int getVersion() {
        return preferences.getInt(KEY_VERSION, 0);
    }

    public void setVersion(int version) {
        preferences.edit().putInt(KEY_VERSION, version).apply();
    }

    public boolean isAutoLoginFromSmartlockDisabled() {
        return preferences.getBoolean(KEY_SMARTLOCK_DISABLED, false);
    }

    public void setAutoLoginFromSmartlockDisabled(boolean disabled) {
        preferences.edit().putBoolean(KEY_SMARTLOCK_DISABLED, disabled).apply();
    }

    /** The account's flag as setAccountFlag left it (false until set). */
    public boolean isAccountAvailable(Uid uid) {
        return preferences.getBoolean(KEY_ACCOUNT_FLAG + uid.serialize(), false);
    }

    public void setAccountFlag(Uid uid, boolean flag) {
        preferences.edit().putBoolean(KEY_ACCOUNT_FLAG + uid.serialize(), flag).apply();
    }
}
