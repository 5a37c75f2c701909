// Stand-in for the sign-in SDK's base of its name screens in social registration: the names hook.
package com.yandex.passport.internal.ui.domik.common;

import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public abstract class BaseUsernameFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public abstract void submitName(String firstName, String lastName);
}
