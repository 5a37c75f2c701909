/*
 * Shared function with no arguments that does nothing and returns Unit, for places that need a
 * Function0 placeholder.
 */
package com.yandex.passport.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public Object invoke() {
        invokeEmpty();
        return Unit.INSTANCE;
    }

    public EmptyAction() {
        super(0);
    }

    public final void invokeEmpty() {
    }
}
