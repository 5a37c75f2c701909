/*
 * Runs account-bound backend operations: each method picks an ApiClient for an environment through
 * clientChooser and, where an account is needed, finds it by uid in a snapshot taken from
 * accountsRetriever. getClient fetches a device code for a device name. bindTrackId and
 * submitUserCode both send the account's master token, and both throw
 * PassportAccountNotFoundException when the uid is not in the snapshot. Only bindTrackId filters
 * by account type.
 */
package com.yandex.passport.internal.di;

import android.content.Context;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.core.Environment;
import com.yandex.passport.network.client.ApiClient;
import com.yandex.passport.internal.util.UiUtil;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.internal.network.exception.ApiResponseException;
import com.yandex.passport.internal.network.exception.NetworkException;

import java.io.IOException;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class AccountOperations {
    public final Context context;

    public final com.yandex.passport.network.client.ApiClientProvider clientChooser;

    public final com.yandex.passport.internal.core.accounts.AccountsRepository accountsRetriever;

    public AccountOperations(Context context, com.yandex.passport.network.client.ApiClientProvider clientChooser, com.yandex.passport.internal.core.accounts.AccountsRepository accountsRetriever) {
        // The Kotlin intrinsic throws on a null argument and names the parameter, so a missing
        // dependency fails here and not later inside a method.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        Intrinsics.checkParameterIsNotNull(clientChooser, "clientChooser");
        this.clientChooser = clientChooser;
        Intrinsics.checkParameterIsNotNull(accountsRetriever, "accountsRetriever");
        this.accountsRetriever = accountsRetriever;
    }

    public final com.yandex.passport.internal.entities.DeviceCode getClient(Environment environment, String deviceName, boolean clientBound) throws Exception {
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        ApiClient apiClient = clientChooser.getApiClient(environment);
        com.yandex.passport.internal.entities.DeviceCode backend = apiClient.fetchCachedState(deviceName, clientBound);
        // A null result from fetchCachedState makes this check throw, so callers never get null
        // back.
        Intrinsics.checkExpressionValueIsNotNull(backend, "clientChooser.getBackend\u2026(deviceName, clientBound)");
        return backend;
    }

    public final void bindTrackId(Uid uid, String trackId) throws Exception {
        Intrinsics.checkParameterIsNotNull(uid, "uid");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        // The snapshot is read once, so the type check and the master token below come from the
        // same account state.
        MasterAccount account = this.accountsRetriever.getSnapshot().findByUid(uid);
        if (account != null) {
            // The account was already tested non-null just above, so this check cannot fail here.
            Intrinsics.checkExpressionValueIsNotNull(account, "accountsRetriever.retrie\u2026untNotFoundException(uid)");
            // Account types 12 and 10 are rejected
            if (!(account.getAccountType() == 12 || account.getAccountType() == 10)) {
                // The request goes to the client for the uid's own environment, not a fixed one.
                this.clientChooser.getApiClient(uid.getEnvironment()).sendAndCache(uid, account.getMasterToken(), trackId);
                return;
            }
            // The message carries the raw type number, for example "Unsupported account type: 12".
            StringBuilder builder = new StringBuilder("Unsupported account type: ");
            builder.append(account.getAccountType());
            throw new PassportRuntimeUnknownException(builder.toString());
        }
        throw new PassportAccountNotFoundException(uid);
    }

    public final void submitUserCode(Uid uid, String userCode) throws PassportAccountNotFoundException, NetworkException, ApiResponseException, IOException, JSONException {
        Intrinsics.checkParameterIsNotNull(uid, "uid");
        Intrinsics.checkParameterIsNotNull(userCode, "userCode");
        // Same lookup as in bindTrackId, but every account type is accepted here.
        MasterAccount account = this.accountsRetriever.getSnapshot().findByUid(uid);
        if (account != null) {
            Intrinsics.checkExpressionValueIsNotNull(account, "accountsRetriever.retrie\u2026untNotFoundException(uid)");
            Locale locale = UiUtil.getCurrentLocale(this.context);
            Intrinsics.checkExpressionValueIsNotNull(locale, "UiUtil.getCurrentLocale(context)");
            // Only the language part of the locale is sent, for example "en" for an en_US locale.
            String language = locale.getLanguage();
            ApiClient client = this.clientChooser.getApiClient(uid.getEnvironment());
            Intrinsics.checkExpressionValueIsNotNull(client, "clientChooser.getBackendClient(uid.environment)");
            // Both calls get the same token, code and language, in this order; if sendAsync
            // throws, sendAsyncWithHeader is not reached.
            client.sendAsync(account.getMasterToken(), userCode, language);
            client.sendAsyncWithHeader(account.getMasterToken(), userCode, language);
            return;
        }
        throw new PassportAccountNotFoundException(uid);
    }
}
