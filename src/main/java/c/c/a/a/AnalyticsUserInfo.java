package c.c.a.a;

import java.util.Map;

/**
 * The signed-in user as analytics sees it.
 */
public interface AnalyticsUserInfo {
    String getId();

    String getType();

    Map<String, String> getOptions();
}
