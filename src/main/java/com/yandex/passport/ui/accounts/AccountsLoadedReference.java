/*
 * Implements a Kotlin bound function reference whose receiver is a LoginRouterViewModel. Invoking
 * it casts the three untyped arguments and forwards them, through a static bridge on the view
 * model, to its private accounts-loaded handler. The name, owner and signature overrides describe
 * that target method for Kotlin reflection and for comparing references.
 */
package com.yandex.passport.ui.accounts;

import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.MasterAccount;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Bound reference to LoginRouterViewModel's onAccountsLoaded handler.
public final class AccountsLoadedReference extends FunctionReference implements Function3 {
    public final void invokeOnAccountsLoaded(AccountsSnapshot accountsSnapshot, List<? extends MasterAccount> masterAccounts, LoginProperties loginProperties) {
        LoginRouterViewModel.notifyAccountsLoaded((LoginRouterViewModel) this.receiver, accountsSnapshot, masterAccounts, loginProperties);
    }

    @Override
    public Object invoke(Object accountsSnapshot, Object masterAccounts, Object loginProperties) {
        // The casts throw ClassCastException on other argument types; Unit.INSTANCE is returned
        // because a Kotlin function with a void target still has to return an object.
        this.invokeOnAccountsLoaded((AccountsSnapshot) accountsSnapshot, (List) masterAccounts, (LoginProperties) loginProperties);
        return Unit.INSTANCE;
    }

    public AccountsLoadedReference(LoginRouterViewModel viewModel) {
        // Arity 3 matches the three parameters; the view model becomes the receiver that
        // invokeOnAccountsLoaded casts back.
        super(3, viewModel);
    }

    @Override
    public final String getName() {
        return "onAccountsLoaded";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LoginRouterViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "onAccountsLoaded(Lcom/yandex/passport/internal/AccountsSnapshot;Ljava/util/List;Lcom/yandex/passport/login/LoginProperties;)V";
    }
}
