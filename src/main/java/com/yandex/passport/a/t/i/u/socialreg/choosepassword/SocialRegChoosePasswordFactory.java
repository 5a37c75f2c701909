/*
 * Creates a new SocialRegChoosePasswordFragment on every call; the fragment's Companion hands the
 * single INSTANCE to baseNewInstance, which uses it to build the fragment for a given registration
 * track.
 */
package com.yandex.passport.a.t.i.u.socialreg.choosepassword;

import java.util.concurrent.Callable;

/**
 * A class for creating {@link SocialRegChoosePasswordFragment}.
 *
 * @see BaseDomikFragment
 */
public final class SocialRegChoosePasswordFactory implements Callable<SocialRegChoosePasswordFragment> {

    public static final SocialRegChoosePasswordFactory INSTANCE = new SocialRegChoosePasswordFactory();

    public SocialRegChoosePasswordFactory() {
    }

    @Override
    public SocialRegChoosePasswordFragment call() {
        return new SocialRegChoosePasswordFragment();
    }
}
