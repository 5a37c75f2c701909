// Stand-in for the sign-in SDK's "master token rejected" error: the account must sign in again.
package com.yandex.passport.internal.network.exception;

public class NetworkException extends Exception {
    public NetworkException() {
        super("Master token rejected");
    }
}
