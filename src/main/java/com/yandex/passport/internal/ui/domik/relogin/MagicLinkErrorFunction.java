package com.yandex.passport.internal.ui.domik.relogin;

import androidx.annotation.NonNull;

import com.yandex.passport.domik.RegistrationTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Two-argument Kotlin function reference bound to a DomikViewModel and given to
 * MagicLinkController as its error callback.
 */
public final class MagicLinkErrorFunction extends FunctionReference implements Function2 {
    public MagicLinkErrorFunction(DomikViewModel viewModel) {
        super(2, viewModel);
    }

    /**
     * Both arguments are null-checked, so a null track or throwable throws before any error is
     * posted.
     */
    public final void invokeMagicLinkError(@NonNull RegistrationTrack p1, @NonNull Throwable p2) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        Intrinsics.checkParameterIsNotNull(p2, "p2");
        DomikViewModel.handleMagicLinkError((DomikViewModel)this.receiver, p1, p2);
    }

    @NonNull
    public Object invoke(Object p1, Object p2) {
        this.invokeMagicLinkError((RegistrationTrack)p1, (Throwable)p2);
        return Unit.INSTANCE;
    }

    /**
     * Reflection metadata only; it does not change what invoke calls.
     */
    @NonNull
    public final String getName() {
        return "onSendMagicLinkError";
    }

    @NonNull
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DomikViewModel.class);
    }

    @NonNull
    public final String getSignature() {
        return "onSendMagicLinkError(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Ljava/lang/Throwable;)V";
    }
}
