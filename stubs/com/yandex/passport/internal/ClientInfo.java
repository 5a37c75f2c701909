// Stand-in for the sign-in SDK's client facts sent with requests: the request time is the clock's
// current second.
package com.yandex.passport.internal;

public class ClientInfo {
    public int getRequestTime() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
