// Stand-in for the sign-in SDK's start-up: the stand-in client (core.client.PassportApiClient)
// works over Android's AccountManager and needs no set-up, so both steps do nothing.
package com.yandex.passport.core;

import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.api.PassportProperties;

public final class PassportInitialization {
    public static void initialize(Context context, PassportProperties properties) {
    }

    public static void prepare(Context context, IReporterInternal reporter) {
    }
}
