// Stand-in for the sign-in SDK's check whether two accounts may be linked: the backend decides,
// and it is not rebuilt, so comparing fails with an I/O error.
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.NoBackend;
import com.yandex.passport.internal.network.exception.ApiResponseException;
import com.yandex.passport.internal.network.exception.NetworkException;

import java.io.IOException;

import lombok.Value;

import org.json.JSONException;

public class AccountComparer {
    public Result compare(Account2 primary, Account2 additional)
            throws IOException, JSONException, NetworkException, ApiResponseException {
        throw NoBackend.error();
    }

    /** The backend's answer. */
    @Value
    public static class Result {
        String result;
    }
}
