/*
 * Subclasses AccountProvider without adding or overriding anything, so it behaves as its parent.
 */
package com.yandex.maps.mrcpublic.auth;

import com.yandex.auth.sync.AccountProvider;

public class YandexAccountProvider extends AccountProvider {
}
