// Stand-in for the sign-in SDK's account description handed to provider clients: uid, login name
// and display name.
package com.yandex.passport.internal.account;

import com.yandex.passport.internal.Uid;

import lombok.Value;

@Value
public class AccountInfo {
    Uid uid;
    String accountName;
    String primaryDisplayName;
}
