package com.yandex.passport.bindphone.number;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.domik.DomikRouter;

import dagger.internal.Factory;

public final class BindPhoneNumberViewModelFactory implements Factory<BindPhoneNumberViewModel> {
  /**
   * Builds a new view model from the three dependencies on every call.
   */
  public static BindPhoneNumberViewModel newInstance(BindPhoneUseCase BindPhoneUseCase, DomikRouter router, DomikReporter analytics) {
    return new BindPhoneNumberViewModel(BindPhoneUseCase, router, analytics);
  }
}
