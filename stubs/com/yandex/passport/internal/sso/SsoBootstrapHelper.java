// Stand-in for the sign-in SDK's first fetch of accounts shared by the maker's other apps: the
// stand-in's account provider (com.yandex.auth.sync.AccountProvider) shares nothing, so there is
// nothing to fetch.
package com.yandex.passport.internal.sso;

public class SsoBootstrapHelper {
    public void bootstrap() {
    }
}
