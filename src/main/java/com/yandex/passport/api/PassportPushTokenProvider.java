/*
 * Supplies a push token for an installation id, and may fail with IOException.
 */
package com.yandex.passport.api;

import java.io.IOException;

public interface PassportPushTokenProvider {
    String getToken(String installationId) throws IOException;
}
