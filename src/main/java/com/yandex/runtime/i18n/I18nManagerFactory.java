/*
 * Hands out one shared I18nManager created when the class loads, and exposes native calls that set
 * the locale or report it through a listener.
 */
package com.yandex.runtime.i18n;

public class I18nManagerFactory {
    private static final I18nManager instance = new com.yandex.runtime.i18n.internal.I18nManagerBinding();

    public static I18nManager getI18nManagerInstance() {
        return instance;
    }

    public static native void getLocale(LocaleListener localeListener);

    public static native void setLocale(String locale);
}
