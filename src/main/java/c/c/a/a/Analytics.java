package c.c.a.a;

import java.util.Map;

/**
 * Holds the app's analytics tracker. Until one is installed, events go nowhere.
 */
public class Analytics {
    private static final AnalyticsTracker NO_TRACKER = new AnalyticsTracker() {
        @Override
        public void trackEvent(String event) {
        }

        @Override
        public void trackEvent(String event, Map<String, ?> parameters) {
        }

        @Override
        public void setUserInfo(AnalyticsUserInfo userInfo) {
        }
    };

    private static volatile AnalyticsTracker tracker = NO_TRACKER;

    public static AnalyticsTracker getTracker() {
        return tracker;
    }

    public static void setTracker(AnalyticsTracker newTracker) {
        tracker = newTracker != null ? newTracker : NO_TRACKER;
    }
}
