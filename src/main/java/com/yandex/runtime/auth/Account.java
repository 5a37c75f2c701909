package com.yandex.runtime.auth;

/**
 * The signed-in user as the SDKs see it.
 */
public interface Account {
    public String uid();

    /**
     * Blocks until the OAuth token is known; null when the account has none. Not for the main
     * thread.
     */
    public String requestToken();
}
