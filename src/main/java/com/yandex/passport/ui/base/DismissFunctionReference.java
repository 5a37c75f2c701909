/*
 * Kotlin function reference to DismissPresenter.onDismiss, bound to one presenter. invoke calls
 * onDismiss on the stored receiver and returns Unit, while getName, getOwner and getSignature
 * describe that target to Kotlin reflection.
 */
package com.yandex.passport.ui.base;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class DismissFunctionReference extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        invokeDismiss();
        return Unit.INSTANCE;
    }

    public final void invokeDismiss() {
        ((DismissPresenter) this.receiver).onDismiss();
    }

    public DismissFunctionReference(DismissPresenter p1) {
        // Arity 0 with the presenter as the bound receiver, which invokeDismiss casts back to
        // DismissPresenter.
        super(0, p1);
    }

    @NotNull
    @Override
    public final String getName() {
        return "onDismiss";
    }

    @NotNull
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DismissPresenter.class);
    }

    @NotNull
    @Override
    public final String getSignature() {
        return "onDismiss()V";
    }
}
