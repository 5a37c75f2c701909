package com.yandex.runtime.i18n;

public class I18nManagerFactory {
    public static native I18nManager getI18nManagerInstance();

    /**
     * The locale comes back through the listener rather than as a return value.
     */
    public static native void getLocale(LocaleListener localeListener);

    public static native void setLocale(String locale);
}
