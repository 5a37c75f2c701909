/*
 * Callback that receives the locale string requested by I18nManagerFactory.getLocale.
 */
package com.yandex.runtime.i18n;

public interface LocaleListener {
    public void onLocaleReceived(String locale);
}
