package com.yandex.passport.internal.ui.domik.relogin;

import androidx.annotation.NonNull;

import com.yandex.passport.domik.DomikResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * One-argument reference given to AuthController. In relogin it leads to the account-not-found
 * error, not to registration.
 */
public final class CanRegisterFunction extends FunctionReference implements Function1 {
    public final void invokeCanRegister(@NonNull DomikResult p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        DomikViewModel.handleCanRegister((DomikViewModel)this.receiver, p1);
    }

    /**
     * The argument must be a DomikResult, or the cast throws.
     */
    @NonNull
    public Object invoke(Object p1) {
        this.invokeCanRegister((DomikResult)p1);
        return Unit.INSTANCE;
    }

    public CanRegisterFunction(DomikViewModel viewModel) {
        super(1, viewModel);
    }

    @NonNull
    public final String getName() {
        return "onCanRegister";
    }

    @NonNull
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DomikViewModel.class);
    }

    @NonNull
    public final String getSignature() {
        return "onCanRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V";
    }
}
