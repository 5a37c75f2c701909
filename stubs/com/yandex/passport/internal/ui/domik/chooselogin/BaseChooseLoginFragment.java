// Stand-in for the sign-in SDK's base of its login choice screens: the login hook. Its model keeps
// the chosen backend client.
package com.yandex.passport.internal.ui.domik.chooselogin;

import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.interaction.ClientChooserViewModel;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public abstract class BaseChooseLoginFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public abstract void onLoginEntered(String login);

    public interface ClientChooserViewModelProvider {
        ClientChooserViewModel getClientChooserViewModel();
    }
}
