// Stand-in for the sign-in SDK's sign-in client. Signing in with a login (authorizeByPassword) adds
// or reuses that login's account through the stand-in client, as its login screen does; the other
// ways need the sign-in backend, which is not rebuilt, and fail with an I/O error.
package com.yandex.passport.internal.di;

import android.content.Context;

import com.yandex.passport.core.Environment;
import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.NoBackend;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.analytics.AuthSource;
import com.yandex.passport.internal.core.accounts.AccountMerge;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.entities.LoginMethod;
import com.yandex.passport.internal.network.exception.ApiResponseException;
import com.yandex.passport.internal.network.exception.InvalidCodeException;
import com.yandex.passport.internal.network.exception.NetworkException;

import java.io.IOException;

import org.json.JSONException;

public class AuthClient {
    private final PassportApiClient client;
    private final AccountsRepository accountsRepository;

    public AuthClient(Context context, AccountsRepository accountsRepository) {
        client = new PassportApiClient(context, PassportApiClient.getReporter(context));
        this.accountsRepository = accountsRepository;
    }

    /** The password is not checked: the stand-in has no backend to check it with. */
    public MasterAccount authorizeByPassword(Environment environment, String login, String password, String captcha,
                                             AuthSource source, String trackId, String code)
            throws IOException, JSONException, InvalidCodeException, ApiResponseException, AccountMerge {
        Uid uid = client.addAccount(login, environment);
        return accountsRepository.getSnapshot().findByUid(uid);
    }

    public MasterAccount authorizeByTrackId(Environment environment, String trackId)
            throws IOException, JSONException, NetworkException, ApiResponseException, AccountMerge {
        throw NoBackend.error();
    }

    public MasterAccount authorizeByCode(Environment environment, String code, String codeVerifier, AuthSource source)
            throws IOException, JSONException, NetworkException, ApiResponseException, InvalidCodeException, AccountMerge {
        throw NoBackend.error();
    }

    public MasterAccount authorizeByCookie(Cookie cookie, AuthSource source)
            throws IOException, JSONException, NetworkException, ApiResponseException, InvalidCodeException, AccountMerge {
        throw NoBackend.error();
    }

    public MasterAccount authorizeByDeviceCode(Environment environment, String deviceCode)
            throws IOException, JSONException, NetworkException, ApiResponseException, InvalidCodeException, AccountMerge {
        throw NoBackend.error();
    }

    public MasterAccount authorizeByLoginMethod(LoginMethod loginMethod)
            throws IOException, JSONException, NetworkException, ApiResponseException, AccountMerge {
        throw NoBackend.error();
    }
}
