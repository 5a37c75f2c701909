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
 * One-argument reference given to AuthController. It leads to lite registration through the Domik
 * router.
 */
public final class CanLiteRegisterFunction extends FunctionReference implements Function1 {
    public final void invokeCanLiteRegister(@NonNull DomikResult p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        DomikViewModel.handleCanLiteRegister((DomikViewModel)this.receiver, p1);
    }

    /**
     * The argument must be a DomikResult, or the cast throws.
     */
    @NonNull
    public Object invoke(Object p1) {
        this.invokeCanLiteRegister((DomikResult)p1);
        return Unit.INSTANCE;
    }

    public CanLiteRegisterFunction(DomikViewModel viewModel) {
        super(1, viewModel);
    }

    @NonNull
    public final String getName() {
        return "onCanLiteRegister";
    }

    @NonNull
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DomikViewModel.class);
    }

    @NonNull
    public final String getSignature() {
        return "onCanLiteRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V";
    }
}
