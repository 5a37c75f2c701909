// Stand-in for the sign-in SDK's base of its code-from-SMS screens for registration: the code field
// and the resend and submit hooks. Its model hands out the result of confirming the phone.
package com.yandex.passport.internal.ui.domik.common;

import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.util.SingleLiveEvent;
import com.yandex.passport.internal.widget.ConfirmationCodeInput;

public abstract class BaseSmsCodeFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public ConfirmationCodeInput codeInput;

    public abstract void resendCode();

    public abstract void submit();

    public interface Callback {
        SingleLiveEvent<SmsSendResult> getPhoneConfirmationResult();
    }
}
