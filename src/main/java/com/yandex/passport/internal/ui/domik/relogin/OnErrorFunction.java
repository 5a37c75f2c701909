package com.yandex.passport.internal.ui.domik.relogin;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.domik.DomikResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Two-argument reference given to AuthController for authorization failures. It leads to the auth
 * router's error screen.
 */
public final class OnErrorFunction extends FunctionReference implements Function2 {
    public OnErrorFunction(DomikViewModel viewModel) {
        super(2, viewModel);
    }

    /**
     * Both arguments are null-checked before the view model is reached.
     */
    public final void invokeError(@NonNull DomikResult p1, @NonNull AuthException p2) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        Intrinsics.checkParameterIsNotNull(p2, "p2");
        DomikViewModel.handleError((DomikViewModel)this.receiver, p1, p2);
    }

    @NonNull
    public Object invoke(Object p1, Object p2) {
        this.invokeError((DomikResult)p1, (AuthException)p2);
        return Unit.INSTANCE;
    }

    @NonNull
    public final String getName() {
        return "onError";
    }

    @NonNull
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DomikViewModel.class);
    }

    @NonNull
    public final String getSignature() {
        return "onError(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/ui/EventError;)V";
    }
}
