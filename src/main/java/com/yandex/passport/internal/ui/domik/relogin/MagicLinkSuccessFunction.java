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
 * Kotlin function reference bound to a DomikViewModel and given to MagicLinkController as its
 * success callback. Arity 2: a track and a flag.
 */
public final class MagicLinkSuccessFunction extends FunctionReference implements Function2 {
    public final void invokeMagicLinkSuccess(@NonNull RegistrationTrack p1, boolean p2) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        DomikViewModel.handleMagicLinkSent((DomikViewModel)this.receiver, p1, p2);
    }

    /**
     * Unboxes the flag, so a null or non-Boolean second argument throws before the view model is
     * reached.
     */
    @NonNull
    public Object invoke(Object p1, Object p2) {
        this.invokeMagicLinkSuccess((RegistrationTrack)p1, ((Boolean)p2).booleanValue());
        return Unit.INSTANCE;
    }

    public MagicLinkSuccessFunction(DomikViewModel viewModel) {
        super(2, viewModel);
    }

    /**
     * The name and signature only describe the referenced member for Kotlin reflection. Calls
     * always go through invoke.
     */
    @NonNull
    public final String getName() {
        return "onSendMagicLinkSuccess";
    }

    @NonNull
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DomikViewModel.class);
    }

    @NonNull
    public final String getSignature() {
        return "onSendMagicLinkSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Z)V";
    }
}
