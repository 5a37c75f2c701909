/*
 * Builds a new SocialRegChooseLoginFragment on each call; the fragment's Companion passes the
 * shared INSTANCE to baseNewInstance as the Callable that creates the fragment.
 */
package com.yandex.passport.a.t.i.u.socialreg.chooselogin;

import java.util.concurrent.Callable;

/**
 * A class for creating {@link SocialRegChooseLoginFragment}.
 *
 * @see BaseDomikFragment
 */
public final class SocialRegChooseLoginFactory implements Callable<SocialRegChooseLoginFragment> {

    public static final SocialRegChooseLoginFactory INSTANCE = new SocialRegChooseLoginFactory();

    public SocialRegChooseLoginFactory() {
    }

    @Override
    public SocialRegChooseLoginFragment call() {
        return new SocialRegChooseLoginFragment();
    }
}
