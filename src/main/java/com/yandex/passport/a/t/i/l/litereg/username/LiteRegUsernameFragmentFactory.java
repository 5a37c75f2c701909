/*
 * Builds a new LiteRegUsernameInputFragment on each call();
 * LiteRegUsernameInputFragment.Companion.newInstance passes the one shared INSTANCE to
 * baseNewInstance.
 */
package com.yandex.passport.a.t.i.l.litereg.username;

import java.util.concurrent.Callable;

/**
 * Creates the fragment instance handed to {@code baseNewInstance}.
 */
public final class LiteRegUsernameFragmentFactory implements Callable<LiteRegUsernameInputFragment> {
    public static final LiteRegUsernameFragmentFactory INSTANCE = new LiteRegUsernameFragmentFactory();

    @Override
    public final LiteRegUsernameInputFragment call() {
        return new LiteRegUsernameInputFragment();
    }
}
