// Stand-in for the sign-in SDK's model of sending an account to a track (signing in elsewhere with
// it): it finds the stored account of the uid, or asks to sign that uid in again when it has none
// that can sign in. Sending needs the sign-in backend, which is not rebuilt, so it fails as a network
// error.
package com.yandex.passport.core.ui.track;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.core.async.Task;
import com.yandex.passport.core.ui.livedata.EventLiveData;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.NoBackend;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.ui.base.BaseViewModel;

public class AuthInTrackViewModel extends BaseViewModel {
    private final AccountsRepository accounts;
    private final DomikErrors errors = new DomikErrors();
    private final MutableLiveData<Account2> account = new MutableLiveData<>();
    private final EventLiveData<AuthException> errorCodeEvent = new EventLiveData<>();
    private final EventLiveData<Uid> reloginEvent = new EventLiveData<>();

    public AuthInTrackViewModel(AccountsRepository accounts) {
        this.accounts = accounts;
    }

    public DomikErrors getErrors() {
        return errors;
    }

    public MutableLiveData<Account2> getAccount() {
        return account;
    }

    public EventLiveData<AuthException> getErrorCodeEvent() {
        return errorCodeEvent;
    }

    public EventLiveData<Uid> getReloginEvent() {
        return reloginEvent;
    }

    public void authorize(Uid uid) {
        addCanceller(Task.executeAsync(() -> {
            MasterAccount found = accounts.getSnapshot().findByUid(uid);
            if (found == null || !found.loginable()) {
                reloginEvent.postValue(uid);
            } else {
                account.postValue(found);
            }
        }));
    }

    public void sendAuthToTrack(Uid uid, String trackId) {
        errorCodeEvent.setValue(errors.exceptionToErrorCode(NoBackend.error()));
    }
}
