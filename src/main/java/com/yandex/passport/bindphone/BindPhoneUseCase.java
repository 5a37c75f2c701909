/*
 * Runs the network steps of binding a phone to an account for the number and SMS screens.
 * startBinding gets or reuses a track id, fetches two values, asks the server to send a code and
 * folds the reply into a new track; getBindingResult repeats this for a resend, and confirmBinding
 * sends the entered code. A NetworkException in any of them is treated as a rejected token: the
 * account is marked not authorized and an ApiResponseException with code oauth_token.invalid is
 * thrown, which both fragments route to re-login.
 */
package com.yandex.passport.bindphone;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.XToken;
import com.yandex.passport.network.client.ApiClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.exception.NetworkException;
import com.yandex.passport.internal.network.exception.ApiResponseException;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;

import org.json.JSONException;

/**
 * Выполняет шаги, необходимые для привязки телефона к аккаунту,
 * используя полученные из UI входные данные.
 */
public class BindPhoneUseCase {

    /**
     * Passed as the second argument to fetchKey when a track has no id yet.
     */
    public static final String defaultAuthPath = null;

    public final ApiClientProvider client;

    public final AccountsRepository accountsRetriever;

    public final ErrorHandler accountsUpdater;

    public BindPhoneUseCase(ApiClientProvider client, AccountsRepository accountsRetriever, ErrorHandler accountsUpdater) {
        this.client = client;
        this.accountsRetriever = accountsRetriever;
        this.accountsUpdater = accountsUpdater;
    }

    /**
     * Запрашивает отправку СМС с кодом на указанный номер
     * и возвращает обновлённый трек вместе с результатом запроса.
     */
    public Pair<BindPhoneTrack, SmsSendResult.Sent> startBinding(@NonNull BindPhoneTrack track,
                                                                       @Nullable String phoneNumber)
            throws ApiResponseException, JSONException {
        XToken loginProperties = track.getLoginProperties();

        ApiClient apiClient;
        final SmsSendResult.Sent result;
        try {
            apiClient = client.getApiClient(track.getEnvironment2());
            // A track made by create() has no id, so the first call fetches one here; a track that
            // already carries an id keeps it.
            if (track.getTrackId() == null) {
                track = track.withTrackId(apiClient.fetchKey("authorize", defaultAuthPath));
            }

            // This local trackId holds the fetchValue result, and it is what fetchPassportInfo
            // receives as its third argument; the track's own id is not sent.
            String trackId = apiClient.fetchValue(track.getLanguage());
            String slave = apiClient.fetchSimple(track.getLanguage());

            result = client.getApiClient(track.getEnvironment2()).fetchPassportInfo(
                    loginProperties,
                    phoneNumber,
                    trackId,
                    slave,
                    track.getLanguage()
            );

            // The server's reply wins: the number from the argument, when one is given, is
            // replaced by the result's number, and the track id by the result's id.
            if (phoneNumber != null) {
                track = track.withPhoneNumber(phoneNumber);
            }
            track = track.withTrackId(result.getTrackId());
            track = track.withPhoneNumber(result.getPhoneNumber());

        } catch (NetworkException ignored) {
            // Uses the account stored in the track, whereas confirmBinding looks the account up by
            // uid.
            accountsUpdater.markNotAuthorized(track.getAccount());
            throw new ApiResponseException("oauth_token.invalid");
        }
        return Pair.create(track, result);
    }

    /**
     * Повторно запрашивает СМС с кодом для номера из трека.
     */
    public SmsSendResult.Sent getBindingResult(@NonNull BindPhoneTrack track)
            throws ApiResponseException, JSONException {
        // Reuses startBinding with the track's own number; the updated track in the pair is
        // dropped, so only the send result reaches the caller.
        return startBinding(track, track.getPhoneNumber()).second;
    }

    /**
     * Подтверждает привязку кодом из СМС; при недействительном токене инвалидирует аккаунт.
     */
    public void confirmBinding(@NonNull BindPhoneTrack track, @NonNull String code) throws ApiResponseException {
        ApiClient apiClient;
        try {
            apiClient = client.getApiClient(track.getEnvironment2());
            apiClient.sendSimple(
                    track.getLoginProperties(),
                    track.getLanguage(),
                    code
            );
        } catch (NetworkException ignored) {
            // Looks the account up by the uid from the bind-phone properties in a fresh repository
            // snapshot; when it is gone nothing is marked, but the same error is still thrown.
            Account2 account = accountsRetriever.getSnapshot().findByUid(track.getUid2());
            if (account != null) {
                accountsUpdater.markNotAuthorized(account);
            }
            throw new ApiResponseException("oauth_token.invalid");
        }
    }
}
