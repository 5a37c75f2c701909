// Stand-in for the sign-in SDK's base of its code-from-SMS screens for phone binding: the code field
// and the resend and submit hooks. Its model hands out the result of a resend.
package com.yandex.passport.internal.ui.domik.common;

import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.util.LiveResult;
import com.yandex.passport.internal.widget.ConfirmationCodeInput;

public abstract class BaseSmsFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public ConfirmationCodeInput codeInput;

    public abstract void onResend();

    public abstract void onSubmit();

    public interface Callbacks {
        LiveResult<SmsSendResult> getResendResult();
    }
}
