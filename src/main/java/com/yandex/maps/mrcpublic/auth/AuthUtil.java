/*
 * Keeps the app's current account consistent across Passport, MapKit, the recording and MRC
 * factories, and MainApplication's signed-in flag. setCurrentAccount is the one place that pushes
 * an account, or null, to all of them and caches its uid; refreshAuthState re-reads Passport's
 * current account and pushes it again. The remaining helpers send the user back to AuthActivity in
 * a restarted task.
 */
package com.yandex.maps.mrcpublic.auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.yandex.mapkit.MapKitFactory;
import com.yandex.maps.auth.AccountFactory;
import com.yandex.maps.mrcpublic.MainApplication;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.recording.RecordingFactory;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.runtime.auth.Account;
import com.yandex.runtime.logging.Logger;

public final class AuthUtil {

    /**
     * Null before the first successful setCurrentAccount and after logout; AccountListAdapter
     * reads it to check rows.
     */
    private static PassportUid currentAccountUid;

    /**
     * A Passport runtime error is logged and turned into null, which callers treat as signed out.
     */
    public static PassportAccount getCurrentAccount() {
        try {
            return mainApplication().getPassportApi().getCurrentAccount();
        } catch (PassportRuntimeUnknownException e) {
            e.printStackTrace();
            Logger.error("Failed to get current account from Passport " + e.getMessage());
            return null;
        }
    }

    public static PassportUid getCurrentAccountUid() {
        return currentAccountUid;
    }

    public static Intent getRestartWithAuthActivityIntent(Context context) {
        MainApplication app = (MainApplication) context.getApplicationContext();

        // makeRestartActivityTask clears the task so AuthActivity becomes its root.
        return Intent.makeRestartActivityTask(
                new ComponentName(
                        mainApplication().getPackageName(),
                        AuthActivity.class.getName()));
    }

    public static void logOut() {
        AuthUtil.setCurrentAccount(null);
        Logger.info("User logged out");
    }

    private static MainApplication mainApplication() {
        return (MainApplication) MainApplication.getAppContext();
    }

    public static void reenterPassword(Context context) {
        MainApplication mainApplication = (MainApplication) context.getApplicationContext();
        // The flag is cleared before restarting so the app treats the user as signed out until an
        // account is set again.
        mainApplication.setSignedIn(false);

        Toast.makeText(context, R.string.auth_enter_password, Toast.LENGTH_LONG).show();
        AuthUtil.restartWithAuthActivity(context);
    }

    public static boolean refreshAuthState() {
        PassportAccount passportAccount = AuthUtil.getCurrentAccount();
        AuthUtil.setCurrentAccount(passportAccount);
        // True only when Passport has a current account, which has also been pushed everywhere by
        // the call above.
        return passportAccount != null;
    }

    public static void restartWithAuthActivity(Context context) {
        context.startActivity(AuthUtil.getRestartWithAuthActivityIntent(context));
    }

    /**
     * A non-null account is made current in Passport; null logs out Passport's current account, if
     * there is one, and clears the account elsewhere.
     */
    public static void setCurrentAccount(PassportAccount passportAccount) {
        Account account = null;
        try {
            if (passportAccount != null) {
                mainApplication().getPassportApi().setCurrentAccount(passportAccount.getUid());
                account = AccountFactory.createAccount(passportAccount);
            } else {
                if (AuthUtil.getCurrentAccount() != null) {
                    mainApplication().getPassportApi().logout(AuthUtil.getCurrentAccount().getUid());
                }
            }
        } catch (PassportAccountNotFoundException e) {
            Logger.error("Failed to set current passport account " + e.getMessage());
            e.printStackTrace();
            // On failure nothing below runs, so the factories, signed-in flag and cached uid keep
            // their previous values.
            return;
        } catch (PassportRuntimeUnknownException e) {
            Logger.error("Failed to set current passport account " + e.getMessage());
            e.printStackTrace();
            return;
        }

        // With null, all three factories have their account cleared.
        MapKitFactory.getInstance().setAccount(account);
        RecordingFactory.getInstance().setAccount(account);
        MRCFactory.getInstance().setAccount(account);

        mainApplication().setSignedIn(passportAccount != null);
        currentAccountUid = passportAccount != null ? passportAccount.getUid() : null;
    }
}
