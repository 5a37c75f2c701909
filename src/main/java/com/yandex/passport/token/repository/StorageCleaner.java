package com.yandex.passport.token.repository;

import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.database.TokenDatabase;

/**
 * Removes client tokens from both token storages and reports the removal.
 */
public class StorageCleaner {
    public final SubscriptionDbHelper dbHelper;

    public final TokenDatabase cache;

    public final ErrorReporter cleaner;


    public StorageCleaner(
            final SubscriptionDbHelper dbHelper,
            final TokenDatabase cache,
            final ErrorReporter cleaner
    ) {
        this.dbHelper = dbHelper;
        this.cache = cache;
        this.cleaner = cleaner;
    }


    /**
     * Removes one token from the cache and the database, then reports with a null uid because no
     * account is passed in.
     */
    public void clearUid(final String accessToken) {
        cache.dropClientTokenByTokenValue(accessToken);
        dbHelper.removeClientToken(accessToken);
        cleaner.reportTokensRemoved(null);
    }

    /**
     * Cache entries are matched by the system account's name, database rows by uid; only the report
     * carries the uid.
     */
    public void clearAccount(final String accountName, final Uid uid) {
        cache.dropClientTokenByAccountName(accountName);
        dbHelper.removeClientTokens(uid);
        cleaner.reportTokensRemoved(uid);
    }
}
