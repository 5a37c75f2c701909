/*
 * Runs push subscription sync as background work: each handled intent fetches the sync object from
 * the injector and calls sync, logging any exception instead of letting it escape the worker.
 */
package com.yandex.passport.internal.push;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.yandex.passport.internal.Logger2;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.push.PushSubscriptionSync;

public class PassportGcmRegistrationService extends JobIntentService {
    @Override
    public void onHandleWork(Intent intent) {
        PushSubscriptionSync pushSubscriptionSync = PassportInjector.getComponent().getPushSubscriptionSync();
        try {
            pushSubscriptionSync.sync();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
