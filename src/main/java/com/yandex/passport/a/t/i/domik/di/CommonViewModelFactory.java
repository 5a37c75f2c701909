/*
 * Supplies the CommonViewModel that DomikModule was built with through Dagger's Factory interface;
 * each get() returns that same stored instance after a null check.
 */
package com.yandex.passport.a.t.i.domik.di;

import com.yandex.passport.internal.ui.domik.CommonViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonViewModelFactory implements Factory<CommonViewModel> {
  public final DomikModule module;

  public CommonViewModelFactory(DomikModule module) {
    this.module = module;
  }

  @Override
  public CommonViewModel get() {
    return Preconditions.checkNotNull(
        module.getCommonViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static CommonViewModelFactory create(DomikModule module) {
    return new CommonViewModelFactory(module);
  }
}
