/*
 * Runs a version-gated upgrade step that compares a stored version with the app's version code.
 * When SSO is disabled, it stores version 0 and does nothing else. Otherwise it runs the SSO
 * bootstrap only for upgrades from below 70000, then stores the current version.
 */
package com.yandex.passport.internal.di;

import android.content.Context;

import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.sso.SsoDisabler;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesMigrator {
    public final Context context;

    public final com.yandex.passport.database.AccountStorage preferencesHelper;

    public final SsoBootstrapHelper ssoBootstrapHelper;

    public final SsoDisabler ssoDisabler;

    public PreferencesMigrator(Context context, com.yandex.passport.database.AccountStorage preferencesHelper, SsoBootstrapHelper ssoBootstrapHelper, SsoDisabler ssoDisabler) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(preferencesHelper, "preferencesHelper");
        Intrinsics.checkParameterIsNotNull(ssoBootstrapHelper, "ssoBootstrapHelper");
        Intrinsics.checkParameterIsNotNull(ssoDisabler, "ssoDisabler");
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.ssoBootstrapHelper = ssoBootstrapHelper;
        this.ssoDisabler = ssoDisabler;
    }

    public final void migrate() {
        if (ssoDisabler.isDisabled()) {
            // Resetting to 0 means the next migrate with SSO enabled sees 0, which is below 70000,
            // so the bootstrap runs if the version code is above 0.
            this.preferencesHelper.setVersion(0);
            return;
        }
        int version = this.preferencesHelper.getVersion();
        int currentVersion = com.yandex.passport.internal.util.version.VersionUtil.getVersionCode(this.context);
        // Equal or higher stored versions, such as after a downgrade, leave everything unchanged.
        if (version < currentVersion) {
            // Upgrades from versions below 70000 run the SSO bootstrap
            if (version < 70000) {
                this.ssoBootstrapHelper.bootstrap();
            }
            // The version is written only after bootstrap returns, so a throwing bootstrap leaves
            // the old value and the step runs again next time. For example, stored 65000 and
            // current 71000 runs bootstrap and then stores 71000, while stored 70500 only stores
            // 71000.
            this.preferencesHelper.setVersion(currentVersion);
        }
    }
}
