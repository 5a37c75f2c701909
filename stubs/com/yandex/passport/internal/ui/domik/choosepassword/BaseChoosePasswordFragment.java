// Stand-in for the sign-in SDK's base of its password choice screens: the password hook.
package com.yandex.passport.internal.ui.domik.choosepassword;

import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public abstract class BaseChoosePasswordFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public abstract void onPasswordEntered(String password);
}
