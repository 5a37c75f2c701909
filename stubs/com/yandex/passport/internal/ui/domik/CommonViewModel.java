// Stand-in for the sign-in SDK's model shared by the screens of one login flow (kept by the hosting
// activity): the screens the routers ask for, the flow's results, and the flow's Domik component.
package com.yandex.passport.internal.ui.domik;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yandex.passport.a.t.i.domik.di.DomikComponent;
import com.yandex.passport.a.t.i.domik.di.DomikModule;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.core.ui.base.FragmentEvent;
import com.yandex.passport.core.ui.util.MutableLiveEvent;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.PhonishResult;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.internal.ui.base.Screen;
import com.yandex.passport.internal.ui.navigation.ShowFragmentInfo;
import com.yandex.passport.login.LoginProperties;

import java.util.Collections;

public class CommonViewModel extends ViewModel {
    public final MutableLiveEvent<FragmentEvent> showFragmentEvent = new MutableLiveEvent<>();
    public final MutableLiveData<Screen> screenLiveData = new MutableLiveData<>();
    public final MutableLiveData<ShowFragmentInfo> screen = new MutableLiveData<>();
    public final MutableLiveData<AuthResult> domikResultEvent = new MutableLiveData<>();
    public final MutableLiveData<PhonishResult> phonishResultEvent = new MutableLiveData<>();
    private final DomikErrors errors = new DomikErrors();
    private DomikComponent domikComponent;

    public MutableLiveEvent<FragmentEvent> getShowFragmentEvent() {
        return showFragmentEvent;
    }

    public MutableLiveData<Screen> getScreenLiveData() {
        return screenLiveData;
    }

    public MutableLiveData<ShowFragmentInfo> getScreen() {
        return screen;
    }

    public AuthException processError(Exception e) {
        return errors.exceptionToErrorCode(e);
    }

    /** The flow's component, made on first use for the flow's login properties. */
    public DomikComponent getDomikComponent(LoginProperties properties) {
        if (domikComponent == null) {
            domikComponent = PassportInjector.getComponent()
                    .createDomikComponent(new DomikModule(properties, this, Collections.emptyList()));
        }
        return domikComponent;
    }
}
