/*
 * Queues the push registration service as JobIntentService work, but only when push notifications
 * are enabled in the properties; otherwise schedule does nothing.
 */
package com.yandex.passport.push;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.push.PassportGcmRegistrationService;

public class PushRegistrationScheduler {

  public final Context context;
  public final PassportProperties properties;

  public PushRegistrationScheduler(Context context, PassportProperties properties) {
    this.context = context;
    this.properties = properties;
  }

  public void schedule() {
    if (properties.isPushNotificationsEnabled()) {
      Intent intent = new Intent(context, PassportGcmRegistrationService.class);
      // JobIntentService requires every enqueue for one service class to use the same job id,
      // which is why this fixed id is paired with PassportGcmRegistrationService.
      JobIntentService.enqueueWork(
          context,
          PassportGcmRegistrationService.class,
          542961,
          intent
      );
    }
  }
}
