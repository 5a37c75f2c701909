/*
 * Decides on launch whether to open the main screen or the sign-in screen. onStart starts a 400 ms
 * timer and, if the user is not signed in yet, requests a token for the stored account. When the
 * timer fires, a signed-in user goes to MainActivity; otherwise a second 600 ms wait starts, and
 * if that also ends without sign-in the app restarts into the auth screen. A token that arrives
 * during the second wait opens MainActivity at once. The two volatile flags are shared between the
 * timer's background thread and the token callback.
 */
package com.yandex.maps.mrcpublic.activities;

import android.content.Intent;
import android.os.Bundle;

import com.yandex.maps.auth.internal.GetAccountResultReceiver;
import com.yandex.maps.auth.internal.GetTokenTask;
import com.yandex.maps.mrcpublic.MainApplication;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.auth.AuthUtil;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportToken;
import com.yandex.runtime.logging.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends BaseActivity {

    private Timer splashTimer = null;

    private static final long INITIAL_SPLASH_DURATION_MS = 400;
    /**
     * In the worst case the auth screen appears about 1000 ms after onStart.
     */
    private static final long EXTRA_SPLASH_DURATION_MS = 600;

    /**
     * set once the initial delay has passed; from then on a received token
     * starts MainActivity at once
     */
    private volatile boolean canInterruptSplash = false;

    /**
     * we cant start MainActivity
     * because sign-in request has expired
     */
    private volatile boolean isLoginRequestExpired = false;

    enum DelayType {
        INITIAL,
        EXTRA
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Launched from the launcher but not at the root of its task means the app's task already
        // exists, so this copy closes and the user returns to the running screens.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) &&
                getIntent().getAction() != null &&
                getIntent().getAction().equals(Intent.ACTION_MAIN))
            {
                finish();
                return;
            }
        }
    }

    /**
     * waits for sign-in; after the initial delay waits once more,
     * then falls back to the auth screen
     */
    private void awaitLoginAsync(DelayType delayType) {
        // Cancelling the old timer keeps at most one pending check. When called from inside the
        // INITIAL task, the running task still finishes and sets canInterruptSplash.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        splashTimer = new Timer();

        splashTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        if (mainApplication().isSignedIn()) {
                            startMainActivity(false);
                        }
                        else if (delayType == DelayType.INITIAL) {
                            // Set once the extra wait has started, so a token arriving after 400 ms
                            // opens MainActivity without waiting the extra 600 ms.
                            awaitLoginAsync(DelayType.EXTRA);
                            canInterruptSplash = true;
                        }
                        else {
                            isLoginRequestExpired = true;
                            restartWithAuthActivity(false);
                        }
                    }
                },
                delayType == DelayType.INITIAL ? INITIAL_SPLASH_DURATION_MS
                        : EXTRA_SPLASH_DURATION_MS
        );
    }


    @Override
    protected void onStart() {
        super.onStart();

        // The timer is created before signIn so splashTimer is not null when signIn or the token
        // callback cancels it.
        awaitLoginAsync(DelayType.INITIAL);

        // A user who is already signed in needs no token, so the 400 ms check alone opens
        // MainActivity.
        if (!mainApplication().isSignedIn()) {
            signIn();
        }
    }

    @Override
    protected void onStop() {
        // Stops a pending check from opening a screen after the splash is hidden, and onStart
        // schedules a new one on return.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        super.onStop();
    }

    private void signIn() {
        PassportAccount account = AuthUtil.getCurrentAccount();
        // With no stored account there is nothing to refresh, so the auth screen opens at once and
        // the timer is dropped.
        if (account == null) {
            restartWithAuthActivity(true);
            return;
        }

        MainApplication app = (MainApplication) getApplication();
        new GetTokenTask(new GetAccountResultReceiver() {
            @Override
            public void onGetAccountResultReceived(PassportAccount account) {
            }

            @Override
            public void onGetTokenResultReceived(PassportToken token) {
                Logger.info("AndroidAccount: " + account.getAndroidAccount().name);
                AuthUtil.refreshAuthState();
                // Before the first 400 ms pass this does nothing and leaves the timer to see the
                // sign-in. The token is also ignored once the final wait has expired.
                if (canInterruptSplash && !isLoginRequestExpired) {
                    startMainActivity(true);
                }
            }

            @Override
            public void onPassportApiErrorReceived(Throwable e) {
            }

            @Override
            public void onGetPassportAccountsResultReceived(List<PassportAccount> accounts) {
            }

            @Override
            public void onSuccessDropToken() {
            }

            @Override
            public void onSuccessLogout() {
            }
        }, app.getPassportApi()).execute(account.getUid());
    }

    private void startMainActivity(boolean cancelSplashTimer) {
        // The timer task passes false because it is itself the timer's last task. The token
        // callback passes true to drop the pending extra wait.
        if (cancelSplashTimer) {
            splashTimer.cancel();
        }
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Like startMainActivity, the flag decides whether the pending timer task is cancelled before
     * the application restarts into the auth screen.
     */
    public void restartWithAuthActivity(boolean cancelSplashTimer) {
        if (cancelSplashTimer) {
            splashTimer.cancel();
        }
        mainApplication().restartWithAuthActivity();
    }
}
