/*
 * Wraps the fragment's private removal handler as a one-argument Kotlin function for
 * AccountsAdapter. invoke casts its argument to MasterAccount, rejects null, and forwards through
 * a static bridge that opens the delete confirmation dialog. The name and signature overrides
 * describe the target as showRemoveAccountDialog, which takes a MasterAccount and returns void,
 * with AccountSelectorFragment as its owner.
 */
package com.yandex.passport.internal.ui.domik.selector2;

import com.yandex.passport.internal.MasterAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RemoveAccountReference extends FunctionReference implements Function1 {
    public final void onRemoveAccountRequested(MasterAccount p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        AccountSelectorFragment.access$onRemoveAccountRequested((AccountSelectorFragment) receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        onRemoveAccountRequested((MasterAccount) p1);
        // Unit is returned because Function1's invoke must yield an object.
        return Unit.INSTANCE;
    }

    public RemoveAccountReference(AccountSelectorFragment fragment) {
        super(1, fragment);
    }

    @Override
    public final String getName() {
        return "showRemoveAccountDialog";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AccountSelectorFragment.class);
    }

    @Override
    public final String getSignature() {
        return "showRemoveAccountDialog(Lcom/yandex/passport/internal/MasterAccount;)V";
    }
}
