/*
 * Holds a system of measurement and a time format in two final fields; I18nManagerBinding builds
 * one in getPrefs and reads both back in setPrefs.
 */
package com.yandex.runtime.i18n;

/**
 * The localization settings that I18nManager applies.
 */
public class I18nPrefs {
    private final SystemOfMeasurement som;
    private final TimeFormat timeFormat;

    public I18nPrefs(SystemOfMeasurement som, TimeFormat timeFormat) {
        this.som = som;
        this.timeFormat = timeFormat;
    }

    public SystemOfMeasurement getSom() {
        return som;
    }

    public TimeFormat getTimeFormat() {
        return timeFormat;
    }
}
