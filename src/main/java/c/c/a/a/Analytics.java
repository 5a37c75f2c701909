package c.c.a.a;

/**
 * Holds the app's analytics tracker, which the application installs at its start.
 */
public class Analytics {
    private static volatile AnalyticsTracker tracker;

    public static AnalyticsTracker getTracker() {
        return tracker;
    }

    public static void setTracker(AnalyticsTracker newTracker) {
        tracker = newTracker;
    }
}
