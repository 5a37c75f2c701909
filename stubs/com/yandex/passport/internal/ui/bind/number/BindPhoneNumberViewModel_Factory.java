// Stand-in for the Dagger factory of the sign-in SDK's phone number screen model.
package com.yandex.passport.internal.ui.bind.number;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.bindphone.number.BindPhoneNumberViewModel;
import com.yandex.passport.domik.DomikRouter;

public final class BindPhoneNumberViewModel_Factory {
    public static BindPhoneNumberViewModel newInstance(BindPhoneUseCase useCase, DomikRouter router, DomikReporter reporter) {
        return new BindPhoneNumberViewModel(useCase, router, reporter);
    }
}
