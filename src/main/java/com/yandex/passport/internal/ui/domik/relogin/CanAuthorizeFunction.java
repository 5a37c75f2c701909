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
 * One-argument Kotlin function reference bound to a DomikViewModel and given to AuthController. It
 * leads to routing by the track's auth methods.
 */
public final class CanAuthorizeFunction extends FunctionReference implements Function1 {
    public final void invokeCanAuthorize(@NonNull DomikResult p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        DomikViewModel.handleCanAuthorize((DomikViewModel)this.receiver, p1);
    }

    /**
     * The argument must be a DomikResult, or the cast throws.
     */
    @NonNull
    public Object invoke(Object p1) {
        this.invokeCanAuthorize((DomikResult)p1);
        return Unit.INSTANCE;
    }

    public CanAuthorizeFunction(DomikViewModel viewModel) {
        super(1, viewModel);
    }

    @NonNull
    public final String getName() {
        return "onCanAuthorize";
    }

    @NonNull
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DomikViewModel.class);
    }

    @NonNull
    public final String getSignature() {
        return "onCanAuthorize(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V";
    }
}
