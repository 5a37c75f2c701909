package com.yandex.maps.auth.internal;

import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportToken;

import java.util.List;

/**
 * Receives the results of the background Passport tasks on the main thread.
 */
public interface GetAccountResultReceiver {
    void onGetAccountResultReceived(PassportAccount account);

    void onGetTokenResultReceived(PassportToken token);

    void onPassportApiErrorReceived(Throwable throwable);

    void onGetPassportAccountsResultReceived(List<PassportAccount> accounts);

    void onSuccessDropToken();

    void onSuccessLogout();
}
