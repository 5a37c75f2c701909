package com.yandex.passport.bindphone.sms;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.domik.DomikRouter;

import dagger.internal.Factory;

public final class BindPhoneSmsViewModelFactory implements Factory<BindPhoneSmsViewModel> {
  /**
   * Builds a new view model from the use case, router and reporter on every call.
   */
  public static BindPhoneSmsViewModel newInstance(BindPhoneUseCase useCase, DomikRouter router, DomikReporter statistics) {
    return new BindPhoneSmsViewModel(useCase, router, statistics);
  }
}
