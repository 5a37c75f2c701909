// Stand-in for the sign-in SDK's UI router as the graph hands it to the preferences migration: the
// first fetch of shared accounts (internal.sso.SsoBootstrapHelper).
package com.yandex.passport.internal.routing;

import com.yandex.passport.internal.sso.SsoBootstrapHelper;

public class UiRouter extends SsoBootstrapHelper {
}
