// Stand-in for the sign-in SDK's model that a sign-in screen shares with its dialogs: the errors and
// the warnings they post for the screen.
package com.yandex.passport.core.ui.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yandex.passport.internal.ui.AuthException;

public class AuthViewModel extends ViewModel {
    private final MutableLiveData<AuthException> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<AuthException> warningLiveData = new MutableLiveData<>();

    public MutableLiveData<AuthException> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<AuthException> getWarningLiveData() {
        return warningLiveData;
    }
}
