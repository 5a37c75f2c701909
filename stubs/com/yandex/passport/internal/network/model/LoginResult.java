// Stand-in for the sign-in SDK's answer to a registration request: the account made and its client
// token, as the registration screens pass it on.
package com.yandex.passport.internal.network.model;

import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.MasterAccount;

public final class LoginResult {
    public final MasterAccount account;
    public final ClientToken clientToken;

    public LoginResult(MasterAccount account, ClientToken clientToken) {
        this.account = account;
        this.clientToken = clientToken;
    }
}
