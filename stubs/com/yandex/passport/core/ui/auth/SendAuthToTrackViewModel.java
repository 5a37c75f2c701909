// Stand-in for the sign-in SDK's model of the question whether to send an account to a track: the
// answer of its dialog, accept or cancel.
package com.yandex.passport.core.ui.auth;

import androidx.lifecycle.ViewModel;

import com.yandex.passport.core.ui.livedata.EventLiveData;

public class SendAuthToTrackViewModel extends ViewModel {
    private final EventLiveData<Boolean> acceptEvent = new EventLiveData<>();
    private final EventLiveData<Boolean> cancelEvent = new EventLiveData<>();

    public EventLiveData<Boolean> getAcceptEvent() {
        return acceptEvent;
    }

    public EventLiveData<Boolean> getCancelEvent() {
        return cancelEvent;
    }
}
