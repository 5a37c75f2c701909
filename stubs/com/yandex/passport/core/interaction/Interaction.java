// Stand-in for the sign-in SDK's unit of work a view model runs: it publishes its error and whether
// it is loading, and cancel() stops it. Those that need the sign-in backend fail as a network error.
package com.yandex.passport.core.interaction;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.core.async.Cancellables;
import com.yandex.passport.internal.NoBackend;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.internal.ui.domik.DomikErrors;


public class Interaction {
    public final MutableLiveData<AuthException> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final Cancellables cancellables = new Cancellables();

    public MutableLiveData<AuthException> getResultLiveData() {
        return resultLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public void cancel() {
        cancellables.cancelAll();
    }

    /** A request that needs the sign-in backend, which is not rebuilt: it fails as a network error. */
    protected void failWithoutBackend() {
        resultLiveData.postValue(new AuthException(DomikErrors.NETWORK_ERROR, NoBackend.error()));
    }
}
