// Stand-in for the sign-in SDK's handler of sign-in links: links are confirmed with the sign-in
// backend, which is not rebuilt, so handling fails with an I/O error.
package com.yandex.passport.internal.helpers;

import android.net.Uri;

import com.yandex.passport.internal.NoBackend;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.network.exception.ApiResponseException;
import com.yandex.passport.internal.network.exception.NetworkException;

import java.io.IOException;

import org.json.JSONException;

public class LoginUriHandler {
    public boolean handle(Uid uid, Uri uri) throws IOException, JSONException, NetworkException, ApiResponseException {
        throw NoBackend.error();
    }
}
