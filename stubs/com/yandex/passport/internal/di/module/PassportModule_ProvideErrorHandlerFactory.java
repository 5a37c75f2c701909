// Stand-in for the Dagger factory of the sign-in SDK's account updater (internal.core.accounts.ErrorHandler).
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.internal.data.accounts.AuthHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportModule_ProvideErrorHandlerFactory {
    public static Factory<ErrorHandler> create(PassportModule module, Provider<AuthHelper> authHelper,
                                               Object loginStore, Object errorReporter) {
        // Ignores module, loginStore and errorReporter; a generated Dagger factory hands each to
        // the module's provides method.
        return () -> new ErrorHandler(authHelper.get().context);
    }
}
