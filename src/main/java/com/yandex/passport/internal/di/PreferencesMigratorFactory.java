/*
 * Dagger factory that builds PreferencesMigrator from providers for the context, AccountStorage,
 * SsoBootstrapHelper and SsoDisabler. The providers are kept as given and are called only when
 * get() runs. Because of this, building the factory does not touch storage or start any SSO work.
 */
package com.yandex.passport.internal.di;

import android.content.Context;

import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.sso.SsoDisabler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesMigratorFactory implements Factory<PreferencesMigrator> {
    public final Provider<Context> contextProvider;

    public final Provider<com.yandex.passport.database.AccountStorage> preferencesHelperProvider;

    public final Provider<SsoBootstrapHelper> ssoBootstrapHelperProvider;

    public final Provider<SsoDisabler> ssoDisablerProvider;

    /**
     * Only stores the four providers; none is invoked here, so wiring stays cheap.
     */
    public PreferencesMigratorFactory(Provider<Context> contextProvider, Provider<com.yandex.passport.database.AccountStorage> preferencesHelperProvider, Provider<SsoBootstrapHelper> ssoBootstrapHelperProvider, Provider<SsoDisabler> ssoDisablerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.ssoBootstrapHelperProvider = ssoBootstrapHelperProvider;
        this.ssoDisablerProvider = ssoDisablerProvider;
    }

    /**
     * Static entry point that gives the same result as calling the constructor.
     */
    public static PreferencesMigratorFactory create(Provider<Context> contextProvider, Provider<com.yandex.passport.database.AccountStorage> preferencesHelperProvider, Provider<SsoBootstrapHelper> ssoBootstrapHelperProvider, Provider<SsoDisabler> ssoDisablerProvider) {
        return new PreferencesMigratorFactory(contextProvider, preferencesHelperProvider, ssoBootstrapHelperProvider, ssoDisablerProvider);
    }

    @Override
    public PreferencesMigrator get() {
        // Each call asks all four providers again and returns a fresh migrator. Whether those
        // dependencies are shared depends on the providers, not on this factory.
        return new PreferencesMigrator(contextProvider.get(), preferencesHelperProvider.get(), ssoBootstrapHelperProvider.get(), ssoDisablerProvider.get());
    }
}
