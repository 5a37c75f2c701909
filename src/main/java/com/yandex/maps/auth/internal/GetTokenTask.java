package com.yandex.maps.auth.internal;

import android.os.AsyncTask;

import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportToken;
import com.yandex.passport.api.PassportUid;

/**
 * Asks Passport for the account's token off the main thread; the token, or the error, goes to the
 * receiver on the main thread.
 */
public class GetTokenTask extends AsyncTask<PassportUid, Void, Object> {
    private final GetAccountResultReceiver receiver;
    private final PassportApi passportApi;

    public GetTokenTask(GetAccountResultReceiver receiver, PassportApi passportApi) {
        this.receiver = receiver;
        this.passportApi = passportApi;
    }

    @Override
    protected Object doInBackground(PassportUid... uids) {
        try {
            return passportApi.getToken(uids[0]);
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof Exception) {
            receiver.onPassportApiErrorReceived((Exception) result);
        } else {
            receiver.onGetTokenResultReceived((PassportToken) result);
        }
    }
}
