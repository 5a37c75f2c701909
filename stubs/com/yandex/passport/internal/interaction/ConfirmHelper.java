// Stand-in for the sign-in SDK's request of a code to confirm a phone number. It needs the sign-in
// backend, which is not rebuilt, so each request fails as a network error, given to the error handler.
package com.yandex.passport.internal.interaction;

import com.yandex.passport.core.interaction.Interaction;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.NoBackend;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.network.client.ApiClientProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ConfirmHelper<T> extends Interaction {
    private final Function2<T, Exception, Unit> onError;

    public ConfirmHelper(ApiClientProvider clients, ContextUtils contextUtils, Function2<T, SmsSendResult, Unit> onResult,
                         Function2<T, Exception, Unit> onError) {
        this.onError = onError;
    }

    public void confirm(T track, String phoneNumber) {
        onError.invoke(track, NoBackend.error());
    }
}
