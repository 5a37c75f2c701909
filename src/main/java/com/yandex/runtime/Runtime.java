package com.yandex.runtime;

import android.content.Context;

/**
 * Holds the application context that the runtime's helpers answer from.
 */
public class Runtime {
    private static volatile Context applicationContext;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Throws IllegalStateException before init, which ConnectivityService catches and logs.
     */
    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            throw new IllegalStateException("Runtime.init has not been called");
        }
        return context;
    }
}
