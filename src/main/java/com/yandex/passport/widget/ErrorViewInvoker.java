/*
 * Function0 wrapper around an error view listener. Invoking it notifies that listener and returns
 * Unit, so the notification can be passed wherever a Function0 is expected.
 */
package com.yandex.passport.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorViewInvoker extends Lambda implements Function0 {
    public final com.yandex.passport.internal.widget.ErrorView.Listener listener;

    @Override
    public Object invoke() {
        invokeListener();
        return Unit.INSTANCE;
    }

    public final void invokeListener() {
        com.yandex.passport.internal.widget.ErrorView.Listener.notifyListener(this.listener);
    }

    public ErrorViewInvoker(com.yandex.passport.internal.widget.ErrorView.Listener listener) {
        super(0);
        this.listener = listener;
    }
}
