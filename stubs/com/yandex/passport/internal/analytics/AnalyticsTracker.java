// Stand-in for the sign-in SDK's analytics tracker, through which every reporter reports: the
// stand-in's event reporter, which writes to Android's log.
package com.yandex.passport.internal.analytics;

import com.yandex.passport.analytics.EventReporter;

public class AnalyticsTracker extends EventReporter {
}
