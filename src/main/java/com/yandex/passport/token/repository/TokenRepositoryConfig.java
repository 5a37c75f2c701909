/*
 * Holds no state: its constructor accepts a database helper, an API client provider and an error
 * reporter, and its body does nothing with them.
 */
package com.yandex.passport.token.repository;

import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.network.client.ApiClientProvider;

public class TokenRepositoryConfig {
    public TokenRepositoryConfig(
            final SubscriptionDbHelper dbHelper,
        final ApiClientProvider client,
        final ErrorReporter errorReporter
    ) {

    }
}
