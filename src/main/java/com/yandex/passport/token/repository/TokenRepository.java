/*
 * Resolves a client token for an account and a request by trying the database first, then the
 * token cache, and finally the network. A token found only in the cache is moved into the
 * database: it is saved under the account's uid, then dropped from the cache by its value, so the
 * next lookup succeeds at the database step. fetchToken asks the API client for the uid's
 * environment for a new token, using the account's master token. A successful result is saved to
 * the database; a NetworkException marks the account not authorized and is rethrown.
 */
package com.yandex.passport.token.repository;

import com.yandex.passport.internal.Account;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.core.TokenRequest;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.database.TokenDatabase;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.exception.ApiResponseException;
import com.yandex.passport.internal.network.exception.NetworkException;

import java.io.IOException;

import org.json.JSONException;

public class TokenRepository {

    public final SubscriptionDbHelper dbHelper;
    public final TokenDatabase cache;
    public final ApiClientProvider client;
    public final ErrorHandler errorHandler;

    public TokenRepository(
        final SubscriptionDbHelper dbHelper,
        final TokenDatabase cache,
        final ApiClientProvider client,
        final ErrorHandler errorHandler,
        final TokenCallback tokenCallback
    ) {
        this.dbHelper = dbHelper;
        this.cache = cache;
        this.client = client;
        this.errorHandler = errorHandler;
    }


    /**
     * Example: no database row but a cache entry under the account name returns that entry with no
     * network call; both lookups missing leads to fetchToken and its exceptions.
     */
    public ClientToken getToken(final Account account, final TokenRequest request, final PassportProperties properties) throws NetworkException, IOException, JSONException, ApiResponseException {

        ClientToken clientToken;
        /**
         * Find a token for the account's uid and the request's client id in the database.
         */
        clientToken = dbHelper.findClientToken(account.getUid(), request.getClientId());

        if (clientToken == null) {
            /**
             * Otherwise find one for the account name and the request's client id in the token cache.
             */
            clientToken = cache.getClientToken(account.getAccountName(), request.getClientId());
            // The database save comes before the cache drop, so if saving throws, the token
            // remains in the cache and is not lost.
            if (clientToken != null) {
                /**
                 * Save the found token to the database.
                 */
                dbHelper.saveClientToken(account.getUid(), clientToken);
                /**
                 * Then remove it from the token cache.
                 */
                cache.dropClientTokenByTokenValue(clientToken.getValue());
            }
        }

        // A token from either store is returned at once; only when both lookups yield null does
        // control reach the network.
        if (clientToken != null) {
            return clientToken;
        }
        return fetchToken(account, request, properties);
    }

    public ClientToken fetchToken(final Account account, final TokenRequest request, final PassportProperties properties) throws NetworkException {
        ClientToken clientToken;
        try {
            // The uid's environment chooses which API client is used; the package name and version
            // from properties are sent with the request.
            clientToken = client.getApiClient(account.getUid().getEnvironment())
                    .requestClientToken(account.getMasterToken(), request, properties.applicationPackageName, properties.applicationVersion);
        } catch (NetworkException e) {
            errorHandler.markNotAuthorized(account);
            throw e;
        }

        // Saving under the uid means a later getToken for the same uid and client id is answered
        // from the database.
        dbHelper.saveClientToken(account.getUid(), clientToken);
        return clientToken;
    }
}
