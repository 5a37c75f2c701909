// Stand-in for the sign-in SDK's auth helper: it keeps the application context that the parts built
// from it work in.
package com.yandex.passport.internal.data.accounts;

import android.content.Context;

public class AuthHelper {
    public final Context context;

    public AuthHelper(Context context) {
        this.context = context;
    }
}
