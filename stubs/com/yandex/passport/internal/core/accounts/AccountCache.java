// Stand-in for the sign-in SDK's account cache: the stand-in reads accounts afresh each time
// (AccountsRepository), so there is nothing to refresh.
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.internal.Uid;

public class AccountCache {
    public void refresh(Uid uid) {
    }
}
