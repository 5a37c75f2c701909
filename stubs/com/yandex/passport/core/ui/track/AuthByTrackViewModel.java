// Stand-in for the sign-in SDK's model of signing in by a track. The sign-in client needs the sign-in
// backend for it, which is not rebuilt, so it fails as a network error; the account signed in, or
// the error, is published.
package com.yandex.passport.core.ui.track;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.core.async.Task;
import com.yandex.passport.core.track.TrackId;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.ui.base.BaseViewModel;

public class AuthByTrackViewModel extends BaseViewModel {
    private final AuthClient authClient;
    private final DomikErrors errors = new DomikErrors();
    private final MutableLiveData<MasterAccount> loginResultLiveData = new MutableLiveData<>();

    public AuthByTrackViewModel(AuthClient authClient) {
        this.authClient = authClient;
    }

    public MutableLiveData<MasterAccount> getLoginResultLiveData() {
        return loginResultLiveData;
    }

    public DomikErrors getMessageProvider() {
        return errors;
    }

    public void authorize(TrackId trackId) {
        loadingState.setValue(true);
        addCanceller(Task.executeAsync(() -> {
            try {
                loginResultLiveData.postValue(authClient.authorizeByTrackId(trackId.getEnvironment(), trackId.getValue()));
            } catch (Exception e) {
                resultLiveData.postValue(errors.exceptionToErrorCode(e));
            }
            loadingState.postValue(false);
        }));
    }
}
