package com.yandex.maps.mrcpublic.utils;

import android.content.SharedPreferences;

/**
 * How the camera focuses during a ride; kept in the preferences.
 */
public enum FocusMode {
    INFINITY_FOCUS,
    AUTOFOCUS;

    private static final String PREF_KEY = "FOCUS_MODE";

    /**
     * Infinity focus until another mode is saved.
     */
    public static FocusMode readFrom(SharedPreferences preferences) {
        String name = preferences.getString(PREF_KEY, INFINITY_FOCUS.name());
        for (FocusMode mode : values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return INFINITY_FOCUS;
    }

    public void saveTo(SharedPreferences preferences) {
        preferences.edit().putString(PREF_KEY, name()).apply();
    }
}
