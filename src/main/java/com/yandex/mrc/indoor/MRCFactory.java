/*
 * Static entry point: initialize starts the runtime with an Android context, and setApiKey hands
 * the key to the one IndoorMRC that getInstance returns.
 */
package com.yandex.mrc.indoor;

import android.content.Context;

import androidx.annotation.NonNull;

public final class MRCFactory {
    public static void initialize(Context context) {
        com.yandex.runtime.Runtime.init(context);
    }

    public static void setApiKey(@NonNull final String apiKey) {
        getInstance().setApiKey(apiKey);
    }

    @NonNull
    public static IndoorMRC getInstance() {
        return instance;
    }

    private static final IndoorMRC instance = new StandInIndoorMRC();
}
