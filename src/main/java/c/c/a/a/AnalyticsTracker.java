package c.c.a.a;

import java.util.Map;

/**
 * Where the app's analytics events and the user's info go.
 */
public interface AnalyticsTracker {
    void trackEvent(String event);

    void trackEvent(String event, Map<String, ?> parameters);

    /** The user the following events belong to; null when signed out. */
    void setUserInfo(AnalyticsUserInfo userInfo);
}
