/*
 * Public interface that extends the core not-authorized properties and adds no members.
 */
package com.yandex.passport.api;

import com.yandex.passport.core.BaseAccountNotAuthorizedProperties;

public interface PassportAccountNotAuthorizedProperties extends BaseAccountNotAuthorizedProperties {
}
