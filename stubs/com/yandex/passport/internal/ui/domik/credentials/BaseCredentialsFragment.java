// Stand-in for the sign-in SDK's base of its login and password screens: the fields and the submit
// hook. Its model keeps the chosen backend client.
package com.yandex.passport.internal.ui.domik.credentials;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.interaction.ClientChooserViewModel;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public abstract class BaseCredentialsFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public EditText editLogin;
    public TextView textMessage;
    public View loginStatusView;

    public abstract void onSocialRegSubmitted(String login, String password);

    public interface ClientChooserViewModelProvider {
        ClientChooserViewModel getClientChooserViewModel();
    }
}
