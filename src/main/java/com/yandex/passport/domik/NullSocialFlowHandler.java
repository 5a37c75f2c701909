/*
 * A DomikViewModel variant that claims every error code and returns null from getUrlPrefix for any
 * context.
 */
package com.yandex.passport.domik;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class NullSocialFlowHandler extends DomikViewModel {
    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        return true;
    }

    @Override
    public String getUrlPrefix(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return null;
    }
}
