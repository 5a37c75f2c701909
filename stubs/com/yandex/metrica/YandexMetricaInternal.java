// Stand-in for the analytics service's internal API (not available here): what it is given goes to the log.
package com.yandex.metrica;

import android.util.Log;

public final class YandexMetricaInternal {
    public static void putAppEnvironmentValue(String key, String value) {
        Log.i(YandexMetrica.TAG, "putAppEnvironmentValue " + key + "=" + value);
    }

    public static void setUserInfo(UserInfo userInfo) {
        Log.i(YandexMetrica.TAG, "setUserInfo " + userInfo);
    }

    public static void reportUserInfoEvent(UserInfo userInfo) {
        Log.i(YandexMetrica.TAG, "reportUserInfoEvent " + userInfo);
    }
}
