// Stand-in for the sign-in SDK's account management calls: all of them go to the sign-in backend,
// which is not rebuilt, so they fail with an I/O error.
package com.yandex.passport.internal.helpers;

import android.net.Uri;

import com.yandex.passport.internal.NoBackend;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.entities.AccountProperties;
import com.yandex.passport.internal.network.exception.ApiResponseException;
import com.yandex.passport.internal.network.exception.NetworkException;

import java.io.IOException;

import org.json.JSONException;

public class AccountManagement {
    public void updateAccountProperties(Uid uid, AccountProperties properties)
            throws IOException, JSONException, NetworkException, ApiResponseException {
        throw NoBackend.error();
    }

    public AccountProperties getAccountProperties(Uid uid, boolean extendProperties, boolean bypassCache)
            throws IOException, JSONException, NetworkException, ApiResponseException {
        throw NoBackend.error();
    }

    public void applyUri(Uid uid, Uri operation) throws IOException, JSONException, NetworkException, ApiResponseException {
        throw NoBackend.error();
    }

    public void syncAccount(Uid uid) throws IOException, JSONException, NetworkException, ApiResponseException {
        throw NoBackend.error();
    }

    public Uri getAccountUri(Uid uid) throws IOException, JSONException, NetworkException, ApiResponseException {
        throw NoBackend.error();
    }

    public String getStashValue(Uid uid, String namespace, String key, String expectedValue)
            throws IOException, JSONException, NetworkException, ApiResponseException {
        throw NoBackend.error();
    }
}
