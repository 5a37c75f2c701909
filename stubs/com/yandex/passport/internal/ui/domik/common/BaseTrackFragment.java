// Stand-in for the sign-in SDK's base of its account creation screens: the hook that creates the
// account. Its model keeps the chosen backend client.
package com.yandex.passport.internal.ui.domik.common;

import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.interaction.ClientChooserViewModel;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public abstract class BaseTrackFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public abstract void createAccount(String password, String firstName);

    public interface ClientStorageHolder {
        ClientChooserViewModel getClientStorage();
    }
}
