/*
 * Sets up the process-wide services once at start: the Passport client, MapKit, the recording and
 * MRC factories, the analytics tracker and the notification channels, and then it refreshes the
 * auth state. It keeps a static instance so that code without a context can reach the application.
 * It holds whether the user is signed in and passes each change to analytics as the current user.
 * A lifecycle callback counts the started screens that depend on an account, which
 * isAccountRequired reads.
 */
package com.yandex.maps.mrcpublic;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.yandex.maps.mrcpublic.analytics.MetricaAnalyticsTracker;
import com.yandex.maps.mrcpublic.auth.AuthUtil;
import com.yandex.maps.mrcpublic.auth.AuthorizationDependentActivity;
import com.yandex.maps.mrcpublic.services.ServiceID;
import com.yandex.maps.recording.RecordingFactory;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportApi;

import java.util.Collections;
import java.util.Map;

import c.c.a.a.Analytics;
import c.c.a.a.AnalyticsUserInfo;

public class MainApplication extends Application {
    /**
     * Set in onCreate, so getAppContext returns null only before the application has been created.
     */
    private static MainApplication instance;

    /**
     * Created once in onCreate; getPassportApi returns null if it is called earlier.
     */
    private PassportApi passportApi;
    /** Read on the splash screen's timer thread. */
    private volatile boolean signedIn = false;
    /** Started screens that need an account; the auth screen opens when they lose it. */
    private int startedAccountDependentActivities = 0;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so that every step below, and AuthUtil.refreshAuthState at the end, can
        // already reach the application through getAppContext.
        instance = this;

        passportApi = Passport.createPassportApi(this);
        MapkitAdapter.initialize(this);
        RecordingFactory.initialize(this);
        MRCFactory.initialize(this);
        // Installed before refreshAuthState runs; setSignedIn dereferences Analytics.getTracker(),
        // so the tracker has to be in place before any sign-in state is set.
        Analytics.setTracker(new MetricaAnalyticsTracker());
        createNotificationChannels();
        // Registered here so the counter sees the start and stop of every activity from the first
        // screen on.
        registerActivityLifecycleCallbacks(accountDependentActivitiesCounter);

        // The tips are shown at most once per run of the app.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .remove("RIDE_TIPS_SHOWN_IN_THIS_SESSION")
            .remove("WALK_TIPS_SHOWN_IN_THIS_SESSION")
            .apply();

        // Runs last, once Passport, analytics and the factories are ready.
        AuthUtil.refreshAuthState();
    }

    public PassportApi getPassportApi() {
        return passportApi;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /**
     * Analytics then reports as the current account, or as nobody when signed out.
     */
    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
        // If the app is signed in but AuthUtil.getCurrentAccount() gives null, analytics is told
        // there is no user, the same as when signed out.
        PassportAccount account = signedIn ? AuthUtil.getCurrentAccount() : null;
        Analytics.getTracker().setUserInfo(account == null ? null : new AccountUserInfo(account));
    }

    public void restartWithAuthActivity() {
        AuthUtil.restartWithAuthActivity(this);
    }

    public boolean isAccountRequired() {
        // Example: screen A starts (count 1), screen B starts (2), A stops (1); this still returns
        // true until B stops too.
        return startedAccountDependentActivities > 0;
    }

    public boolean useCrashlytics() {
        return true;
    }

    private void createNotificationChannels() {
        // Notification channels exist only from Android 8.0 (API 26); older versions need no
        // channel, so nothing is created there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Creating a channel whose id already exists updates its name instead of adding a second
        // one, so running this at every start keeps one channel per id.
        NotificationManager manager = getSystemService(NotificationManager.class);
        // All three channels use low importance, which shows their notifications without a sound.
        manager.createNotificationChannel(new NotificationChannel(ServiceID.UPLOAD_NOTIFICATION_CHANNEL_ID,
            getString(R.string.upload), NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel(ServiceID.DATA_MOVE_NOTIFICATION_CHANNEL_ID,
            getString(R.string.notify_data_move_title), NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel(ServiceID.RIDING_NOTIFICATION_CHANNEL_ID,
            getString(R.string.start_riding), NotificationManager.IMPORTANCE_LOW));
    }

    /**
     * Only start and stop are handled: the count equals the number of
     * AuthorizationDependentActivity screens that are currently between onStart and onStop.
     */
    private final ActivityLifecycleCallbacks accountDependentActivitiesCounter = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (activity instanceof AuthorizationDependentActivity) {
                ++startedAccountDependentActivities;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity instanceof AuthorizationDependentActivity) {
                --startedAccountDependentActivities;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Presents a Passport account to analytics: the uid's number as the id, the Android account
     * type as the type, and the Android account name under the "login" key.
     */
    private static class AccountUserInfo implements AnalyticsUserInfo {
        private final PassportAccount account;

        AccountUserInfo(PassportAccount account) {
            this.account = account;
        }

        @Override
        public String getId() {
            return String.valueOf(account.getUid().getValue());
        }

        @Override
        public String getType() {
            return account.getAndroidAccount().type;
        }

        @Override
        public Map<String, String> getOptions() {
            return Collections.singletonMap("login", account.getAndroidAccount().name);
        }
    }
}
