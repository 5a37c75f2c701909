/*
 * Wraps the fragment's private account-pick handler as a one-argument Kotlin function, so
 * AccountsAdapter can call it when the user taps an account. invoke casts its argument to
 * MasterAccount and rejects null. It then forwards through a static bridge to selectAccount. The
 * name, owner and signature overrides describe that target for Kotlin reflection.
 */
package com.yandex.passport.internal.ui.domik.selector2;

import com.yandex.passport.internal.MasterAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class AccountSelectedReference extends FunctionReference implements Function1 {
    public final void onAccountSelected(MasterAccount p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        AccountSelectorFragment.access$onAccountSelected((AccountSelectorFragment) receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        onAccountSelected((MasterAccount) p1);
        // Returning Unit meets Function1's contract, which requires invoke to return an object
        // even though the handler itself returns nothing.
        return Unit.INSTANCE;
    }

    public AccountSelectedReference(AccountSelectorFragment fragment) {
        super(1, fragment);
    }

    @Override
    public final String getName() {
        return "onAccountSelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AccountSelectorFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onAccountSelected(Lcom/yandex/passport/internal/MasterAccount;)V";
    }
}
