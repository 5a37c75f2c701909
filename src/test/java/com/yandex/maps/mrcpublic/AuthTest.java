/*
 * Drives the sign-in flow through AppDriver and checks which screen ends on top and what the
 * application and AuthUtil hold as the current account. Each test sets up accounts through
 * Fixtures and the app's sign-in API before launching or starting a screen. It then lets the main
 * looper and real time run so that background account loading and screen starts can finish. The
 * fields are fetched again from the Robolectric application before each test.
 */
package com.yandex.maps.mrcpublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.yandex.maps.mrcpublic.activities.MainActivity;
import com.yandex.maps.mrcpublic.auth.AuthActivity;
import com.yandex.maps.mrcpublic.auth.AuthUtil;
import com.yandex.maps.mrcpublic.auth.LoginAccountsChangedReceiver;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.ui.domik.DomikActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in from the app's start, picking, adding and logging out accounts, and losing the account
 * while a screen needs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    private MainApplication app;
    private PassportApi passport;

    @Before
    public void setUp() {
        app = (MainApplication) Fixtures.app();
        passport = app.getPassportApi();
    }

    @Test
    public void startWithoutAccountOpensAuthScreen() {
        // Waiting 1500 ms lets the splash screen's wait run out so that the next screen is on top.
        AppDriver driver = new AppDriver().launch().waitFor(1500);
        assertTrue(driver.top() instanceof AuthActivity);
        assertFalse(app.isSignedIn());
    }

    @Test
    public void startSignedInOpensMainScreen() {
        Uid uid = Fixtures.addAccount("alice");
        passport.setCurrentAccount(uid);

        AppDriver driver = new AppDriver().launch().waitFor(1500);

        assertTrue(driver.top() instanceof MainActivity);
        assertTrue(app.isSignedIn());
        assertEquals(uid, AuthUtil.getCurrentAccountUid());
    }

    @Test
    public void startWithoutTokenFallsBackToAuthScreen() {
        Uid uid = Fixtures.addAccount("alice");
        passport.setCurrentAccount(uid);
        // Reads the token stored for alice under the sign-in SDK's account type and drops it, so
        // the account stays current but has no token; the launch must then fall back to the auth
        // screen.
        String token = AccountManager.get(app).peekAuthToken(
            new android.accounts.Account("alice", com.yandex.passport.core.client.PassportApiClient.ACCOUNT_TYPE),
            com.yandex.passport.core.client.PassportApiClient.TOKEN_TYPE);
        passport.dropToken(token);

        AppDriver driver = new AppDriver().launch().waitFor(1500);

        assertTrue(driver.top() instanceof AuthActivity);
    }

    @Test
    public void pickAccountMakesItCurrentAndOpensMain() {
        Uid alice = Fixtures.signIn("alice");
        Uid bob = Fixtures.addAccount("bob");
        AppDriver driver = new AppDriver();
        AuthActivity auth = driver.start(AuthActivity.class);
        driver.waitFor(300);

        ListView list = auth.findViewById(R.id.auth_account_list);
        assertEquals(2, list.getAdapter().getCount());
        // The list's row order is not fixed, so bob's row is found by comparing item 0; the other
        // row, alice's as the current account, must show its radio button checked.
        int bobRow = list.getAdapter().getItem(0).equals(passport.getAccount(bob)) ? 0 : 1;
        assertTrue(((RadioButton) list.getAdapter().getView(1 - bobRow, null, list)
            .findViewById(R.id.auth_radio_selected)).isChecked());

        // Tapping bob's row must make him current in both the sign-in API and AuthUtil and move on
        // to the main screen.
        shadowOf(list).performItemClick(bobRow);
        driver.waitFor(300);

        assertTrue(driver.top() instanceof MainActivity);
        assertEquals(bob, passport.getCurrentAccount().getUid());
        assertEquals(bob, AuthUtil.getCurrentAccountUid());
    }

    @Test
    public void addAccountThroughLoginScreen() {
        AppDriver driver = new AppDriver();
        AuthActivity auth = driver.start(AuthActivity.class);
        shadowOf(auth).clickMenuItem(R.id.auth_settings_action_add);
        // The sign-in SDK's login router loads the accounts in the background, then opens the login
        // screen; it passes the login screen's result back to the auth screen.
        driver.waitFor(300);

        DomikActivity login = (DomikActivity) driver.top();
        ((EditText) login.findViewById(android.R.id.edit)).setText("carol");
        login.findViewById(android.R.id.button1).performClick();
        driver.waitFor(300);

        assertTrue(driver.top() instanceof MainActivity);
        assertEquals("carol", passport.getCurrentAccount().getAndroidAccount().name);
        assertTrue(app.isSignedIn());
    }

    @Test
    public void logoutSignsTheAppOut() throws Exception {
        Uid uid = Fixtures.signIn("alice");
        AppDriver driver = new AppDriver();
        AuthActivity auth = driver.start(AuthActivity.class);

        // Logout is checked with no waiting, so it must take effect within the menu click itself.
        shadowOf(auth).clickMenuItem(R.id.auth_settings_action_logout);

        assertFalse(app.isSignedIn());
        assertNull(passport.getCurrentAccount());
        assertNull(AuthUtil.getCurrentAccountUid());
        assertEquals(app.getString(R.string.logged_out), ShadowToast.getTextOfLatestToast());
        // Getting a token for the logged-out account must throw the not-authorized exception;
        // reaching the next line fails the test.
        try {
            passport.getToken(uid);
            throw new AssertionError("a logged-out account keeps no token");
        } catch (com.yandex.passport.api.exception.PassportAccountNotAuthorizedException expected) {
        }
    }

    @Test
    public void losingTheAccountOnMainScreenOpensAuthScreen() {
        Fixtures.signIn("alice");
        AppDriver driver = new AppDriver();
        driver.start(MainActivity.class);

        // Removes the account from the Android account store and delivers the accounts-changed
        // broadcast by hand; settle then follows the switch to the auth screen.
        AccountManager.get(app).removeAccountExplicitly(
            new android.accounts.Account("alice", com.yandex.passport.core.client.PassportApiClient.ACCOUNT_TYPE));
        new LoginAccountsChangedReceiver().onReceive(app, new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        driver.settle();

        assertFalse(app.isSignedIn());
        assertTrue(driver.top() instanceof AuthActivity);
    }
}
