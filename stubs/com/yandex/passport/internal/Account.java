// Stand-in for the sign-in SDK's account view: uid, login name, master token and social provider.
// MasterAccount is the stand-in's account.
package com.yandex.passport.internal;

public interface Account {
    Uid getUid();

    String getAccountName();

    XToken getMasterToken();

    /** Null for an account that did not come from a social network. */
    String getSocialProviderCode();
}
