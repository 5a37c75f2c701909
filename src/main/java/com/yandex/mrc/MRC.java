/*
 * Root service interface that takes an API key, an account and client identifiers and follows the
 * host's pause and resume. It reports its version and validity and relays non-fatal errors to
 * subscribers. It also creates sensor managers, exposes storage, and delivers a service URL
 * through a listener.
 */
package com.yandex.mrc;

import com.yandex.runtime.Error;
import com.yandex.runtime.auth.Account;

public interface MRC {
    public interface ServiceUrlListener {
        public void onServiceUrlReceived(String url);

        public void onServiceUrlError(Error err);
    }

    public void setApiKey(String apiKey);

    public void setAccount(Account account);

    public void onPause();

    public void onResume();

    public void setClientIdentifiers(String clientAppName, String clientAppVersion);

    public boolean isValid();

    public String getVersion();

    public void subscribeOnNonFatalErrors(NonFatalErrorsListener listener);

    public void unsubscribeFromNonFatalErrors(NonFatalErrorsListener listener);

    public SensorsManager createSensorsManager();

    public StorageManager getStorageManager();

    public void getServiceUrl(ServiceUrlListener listener);
}
