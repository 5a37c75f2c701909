package com.yandex.runtime.i18n;

/**
 * DEFAULT follows current settings. H24 and H12 force a clock style.
 */
public enum TimeFormat {
    /** Default values from current settings **/
    DEFAULT,
    /** 24 hour clock **/
    H24,
    /** 12 hour clock with AM/PM **/
    H12
}
