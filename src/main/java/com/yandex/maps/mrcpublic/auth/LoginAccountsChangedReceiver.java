/*
 * Re-syncs the current account from Passport on each broadcast; if that leaves the app signed out
 * while MainApplication requires an account, it restarts into sign-in.
 */
package com.yandex.maps.mrcpublic.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yandex.maps.mrcpublic.MainApplication;
import com.yandex.runtime.logging.Logger;

public class LoginAccountsChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.info("LoginAccountsChangedReceiver.onReceive: " + intent);
        // Must run before isSignedIn, because setCurrentAccount updates that flag.
        AuthUtil.refreshAuthState();
        final MainApplication mainApplication = (MainApplication) context.getApplicationContext();
        if (!mainApplication.isSignedIn() && mainApplication.isAccountRequired()) {
            mainApplication.restartWithAuthActivity();
        }
    }
}
