// Stand-in for the Dagger factory of the sign-in SDK's phone code screen model.
package com.yandex.passport.internal.ui.bind.sms;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.bindphone.sms.BindPhoneSmsViewModel;
import com.yandex.passport.domik.DomikRouter;

public final class BindPhoneSmsViewModel_Factory {
    public static BindPhoneSmsViewModel newInstance(BindPhoneUseCase useCase, DomikRouter router, DomikReporter reporter) {
        return new BindPhoneSmsViewModel(useCase, router, reporter);
    }
}
