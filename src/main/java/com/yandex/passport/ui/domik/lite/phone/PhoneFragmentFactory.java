/*
 * Stateless shared Callable that returns a new LiteRegPhoneFragment on each call, for
 * BaseDomikFragment.baseNewInstance.
 */
package com.yandex.passport.ui.domik.lite.phone;

import java.util.concurrent.Callable;

public final class PhoneFragmentFactory implements Callable {
   public static final PhoneFragmentFactory INSTANCE = new PhoneFragmentFactory();

   @Override
   public LiteRegPhoneFragment call() {
      return new LiteRegPhoneFragment();
   }
}
