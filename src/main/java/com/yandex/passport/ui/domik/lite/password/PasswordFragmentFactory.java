/*
 * Stateless shared Callable that builds a fresh LiteRegPasswordFragment on each call, for
 * BaseDomikFragment.baseNewInstance.
 */
package com.yandex.passport.ui.domik.lite.password;

import java.util.concurrent.Callable;

public final class PasswordFragmentFactory implements Callable {
   public static final PasswordFragmentFactory INSTANCE = new PasswordFragmentFactory();

   @Override
   public LiteRegPasswordFragment call() {
      return new LiteRegPasswordFragment();
   }
}
