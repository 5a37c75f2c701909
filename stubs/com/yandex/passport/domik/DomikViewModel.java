// Stand-in for the sign-in SDK's handler of a social sign-in through the web: which backend errors
// it handles itself, and the URL prefix that ends the flow.
package com.yandex.passport.domik;

import android.content.Context;

public abstract class DomikViewModel {
    public abstract boolean shouldHandleError(String errorCode);

    public abstract String getUrlPrefix(Context context);
}
