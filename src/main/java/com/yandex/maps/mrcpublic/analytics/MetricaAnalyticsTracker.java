/*
 * Adapts the app's AnalyticsTracker interface to the YandexMetrica SDK. Events go to
 * YandexMetrica.reportEvent, while user info and app environment values go through
 * YandexMetricaInternal. Session start and end have empty bodies, so nothing is reported for them.
 */
package com.yandex.maps.mrcpublic.analytics;

import android.app.Activity;

import c.c.a.a.AnalyticsTracker;
import c.c.a.a.AnalyticsUserInfo;

import com.yandex.metrica.UserInfo;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaInternal;

import java.util.HashMap;
import java.util.Map;

public class MetricaAnalyticsTracker implements AnalyticsTracker {
    /**
     * Builds a fresh HashMap<String, Object> from a map typed Map<String, ?>. A null input gives
     * an empty map, so reportEvent never receives null, and later changes to the caller's map do
     * not reach the SDK.
     */
    private static Map<String, Object> cloneParameters(Map<String, ?> parameters) {
        Map<String, Object> clonedParameters = new HashMap<>();
        if (parameters != null) {
            clonedParameters.putAll(parameters);
        }

        return clonedParameters;
    }

    /**
     * Null in gives null out; otherwise id, options and type are copied field by field into a new
     * SDK UserInfo.
     */
    private static UserInfo toMetricaUserInfo(AnalyticsUserInfo userInfo) {
        UserInfo metricaUserInfo = null;
        if (userInfo != null) {
            metricaUserInfo = new UserInfo();
            metricaUserInfo.setUserId(userInfo.getId());
            metricaUserInfo.setOptions(userInfo.getOptions());
            metricaUserInfo.setType(userInfo.getType());
        }

        return metricaUserInfo;
    }

    public void onStartSession(Activity activity) {
    }

    public void onEndSession(Activity activity) {
    }

    public void putAppEnvironmentValue(String key, String value) {
        YandexMetricaInternal.putAppEnvironmentValue(key, value);
    }

    public void setUserInfo(AnalyticsUserInfo userInfo) {
        // This sets the user info, while trackUserInfo below reports it as an event; both pass
        // null on when given null.
        UserInfo metricaUserInfo = toMetricaUserInfo(userInfo);
        YandexMetricaInternal.setUserInfo(metricaUserInfo);
    }

    @Override
    public void trackEvent(String event) {
        YandexMetrica.reportEvent(event);
    }

    @Override
    public void trackEvent(String event, Map<String, ?> parameters) {
        Map<String, Object> clonedParameters = cloneParameters(parameters);
        YandexMetrica.reportEvent(event, clonedParameters);
    }

    public void trackUserInfo(AnalyticsUserInfo userInfo) {
        UserInfo metricaUserInfo = toMetricaUserInfo(userInfo);
        YandexMetricaInternal.reportUserInfoEvent(metricaUserInfo);
    }
}
