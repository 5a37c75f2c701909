package com.yandex.runtime.i18n;

/**
 * DEFAULT follows current settings. METRIC and IMPERIAL override it for all units.
 */
public enum SystemOfMeasurement {
    /** Default values from current settings **/
    DEFAULT,
    /** Force all units into metric **/
    METRIC,
    /** Force all units into imperial **/
    IMPERIAL
}
