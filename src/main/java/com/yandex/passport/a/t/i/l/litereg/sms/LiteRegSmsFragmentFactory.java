/*
 * Builds a new LiteRegSmsFragment on each call(); the one shared INSTANCE is what
 * LiteRegSmsFragment.Companion.newInstance passes to baseNewInstance.
 */
package com.yandex.passport.a.t.i.l.litereg.sms;

import java.util.concurrent.Callable;

/**
 * Creates the fragment instance handed to {@code baseNewInstance}.
 */
public final class LiteRegSmsFragmentFactory implements Callable<LiteRegSmsFragment> {
    public static final LiteRegSmsFragmentFactory INSTANCE = new LiteRegSmsFragmentFactory();

    @Override
    public final LiteRegSmsFragment call() {
        return new LiteRegSmsFragment();
    }
}
