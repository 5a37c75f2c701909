/*
 * Dagger factory that builds a new AccountHelper from PassportProperties on each get().
 */
package com.yandex.passport.internal.di;

import com.yandex.passport.internal.PassportProperties;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelperFactory implements Factory<AccountHelper> {
    public final Provider<PassportProperties> provider;

    public HelperFactory(Provider<PassportProperties> provider) {
        this.provider = provider;
    }

    public static HelperFactory create(Provider<PassportProperties> provider) {
        return new HelperFactory(provider);
    }

    @Override
    public AccountHelper get() {
        return new AccountHelper(provider.get());
    }
}
