// Stand-in for the sign-in SDK's base of its name entry screens: the submit and name hooks.
package com.yandex.passport.internal.ui.domik.common;

import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public abstract class BaseScreenFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public void onSubmit() {
    }

    public abstract void onNameEntered(String firstName, String lastName);
}
