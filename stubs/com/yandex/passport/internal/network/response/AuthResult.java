// Stand-in for the sign-in SDK's result of signing in: the master token, the raw answer and the client token if one came.
package com.yandex.passport.internal.network.response;

import com.yandex.passport.internal.ApiResult;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.XToken;

import lombok.Value;

@Value
public class AuthResult {
    XToken masterToken;
    ApiResult result;
    ClientToken clientToken;
}
