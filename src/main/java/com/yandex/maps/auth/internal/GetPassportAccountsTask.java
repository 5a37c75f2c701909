package com.yandex.maps.auth.internal;

import android.os.AsyncTask;

import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportFilter;

import java.util.List;

/**
 * Asks Passport for the accounts that pass the filter off the main thread; the list, or the error,
 * goes to the receiver on the main thread.
 */
public class GetPassportAccountsTask extends AsyncTask<PassportFilter, Void, Object> {
    private final GetAccountResultReceiver receiver;
    private final PassportApi passportApi;

    public GetPassportAccountsTask(GetAccountResultReceiver receiver, PassportApi passportApi) {
        this.receiver = receiver;
        this.passportApi = passportApi;
    }

    @Override
    protected Object doInBackground(PassportFilter... filters) {
        try {
            return passportApi.getAccounts(filters[0]);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        if (result instanceof Exception) {
            receiver.onPassportApiErrorReceived((Exception) result);
        } else {
            receiver.onGetPassportAccountsResultReceived((List<PassportAccount>) result);
        }
    }
}
