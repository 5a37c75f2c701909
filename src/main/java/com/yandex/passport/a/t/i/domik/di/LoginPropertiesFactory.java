/*
 * Exposes the LoginProperties stored in DomikModule through Dagger's Factory interface; every
 * get() returns that one stored instance after a null check.
 */
package com.yandex.passport.a.t.i.domik.di;

import com.yandex.passport.login.LoginProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPropertiesFactory implements Factory<LoginProperties> {
  public final DomikModule module;

  public LoginPropertiesFactory(DomikModule module) {
    this.module = module;
  }

  @Override
  public LoginProperties get() {
    return Preconditions.checkNotNull(
        module.getLoginProperties(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that just calls the constructor.
   */
  public static LoginPropertiesFactory create(DomikModule module) {
    return new LoginPropertiesFactory(module);
  }
}
