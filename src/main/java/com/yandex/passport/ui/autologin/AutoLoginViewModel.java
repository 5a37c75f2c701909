/*
 * Drives an automatic sign-in from stored credentials. login() marks loading and runs fetchUid
 * through Task.executeAsync, registering its canceller with the base view model so that onCleared
 * cancels it. fetchUid asks the AuthClient to authorize by password with the credentials'
 * environment, login and password and the AUTO_LOGIN source. On success it posts the account's uid
 * as a one-shot event. On failure it reports the message and posts isAutoLogin as true for IO or
 * JSON errors and false for anything else, then posts loading as false.
 */
package com.yandex.passport.ui.autologin;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.analytics.AuthSource;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.core.async.Task;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.ui.base.BaseViewModel;
import com.yandex.passport.core.ui.livedata.EventLiveData;

import java.io.IOException;

import org.json.JSONException;

public class AutoLoginViewModel extends BaseViewModel {

    public final AuthClient repository;
    public final UserCredentials credentials;
    public final ErrorReporter reporter;

    /**
     * Starts from the constructor's flag, and only a failure in fetchUid rewrites it later.
     */
    public final MutableLiveData<Boolean> isAutoLogin = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final EventLiveData<Uid> uidResult = new EventLiveData<>();

    public AutoLoginViewModel(
            AuthClient repository,
            UserCredentials userCredentials,
            boolean isAutoLogin,
            ErrorReporter reporter) {
        this.repository = repository;
        this.credentials = userCredentials;
        this.reporter = reporter;

        isLoading.setValue(false);
        this.isAutoLogin.setValue(isAutoLogin);
    }

    /**
     * Try to authenticate and fetch UID.
     */
    private void fetchUid() {
        try {
            Account2 account = repository.authorizeByPassword(credentials.getEnvironment(), credentials.getLogin(),
                    credentials.getPassword(), null, AuthSource.AUTO_LOGIN, null, null);
            uidResult.postValue(account.getUid());
        } catch (IOException | JSONException e) {
            reporter.report(e.getMessage());
            // IO and JSON failures keep auto-login on, while any other exception turns it off.
            isAutoLogin.postValue(true);
        } catch (Exception e) {
            reporter.report(e.getMessage());
            isAutoLogin.postValue(false);
        }
        // This is reached after success and after either caught failure, so a finished attempt
        // ends with loading false.
        isLoading.postValue(false);
    }

    /**
     * Starts authentication as a cancellable background task.
     */
    public void login() {
        // Loading is set on the caller's thread before the task starts, so observers see true
        // before fetchUid can post false.
        isLoading.setValue(true);
        addCanceller(Task.executeAsync(this::fetchUid));
    }

}
