package com.yandex.passport.di;

import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.internal.ExperimentsFlags;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.accountmanager.PassportAccountManagerImpl;
import com.yandex.passport.internal.accounts.AccountsManager;
import com.yandex.passport.internal.accounts.network.NetworkClient;
import com.yandex.passport.internal.analytics.AccountStore;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.analytics.ExperimentsReporter;
import com.yandex.passport.internal.analytics.StatefulReporter;
import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.internal.analytics.TokenProvider;
import com.yandex.passport.internal.analytics.TrackReporter;
import com.yandex.passport.internal.backend.BackendClient;
import com.yandex.passport.internal.core.accounts.AccountCache;
import com.yandex.passport.internal.core.accounts.AccountUpdater;
import com.yandex.passport.internal.core.accounts.AccountValidator;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.internal.core.database.DatabaseRepository;
import com.yandex.passport.internal.core.login.LoginStore;
import com.yandex.passport.internal.core.login.PassportFactory;
import com.yandex.passport.internal.core.storage.AccountRepository;
import com.yandex.passport.internal.core.storage.StorageHelper;
import com.yandex.passport.token.repository.TokenRepository;
import com.yandex.passport.database.AccountStorage;
import com.yandex.passport.internal.files.FileStorage;
import com.yandex.passport.internal.helpers.EnvironmentProvider;
import com.yandex.passport.internal.helpers.WebViewHelper;
import com.yandex.passport.internal.logging.impl.LoggerFactory;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.images.ImageLoader;
import com.yandex.passport.internal.notifications.NotificationHelper;
import com.yandex.passport.internal.permissions.PermissionsHelper;
import com.yandex.passport.push.PushRegistrationScheduler;
import com.yandex.passport.push.PushSubscriptionSync;
import com.yandex.passport.internal.push.UrlBuilder;
import com.yandex.passport.internal.di.AccountOperations;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.settings.LocaleProvider;
import com.yandex.passport.internal.settings.SettingsProvider;
import com.yandex.passport.ui.domik.background.BackgroundsChooser;
import com.yandex.passport.a.t.i.domik.di.DomikComponent;
import com.yandex.passport.a.t.i.domik.di.DomikModule;
import com.yandex.passport.internal.ui.router.UiRouter;

public interface PassportComponent {

    /**
     * @see PassportAccountManagerImpl
     */
    PassportAccountManagerImpl getCryptoHelper();

    /**
     * @see AccountStorage
     */
    AccountStorage getUserCredentials();

    /**
     * @see DatabaseRepository
     */
    DatabaseRepository getDatabaseRepository();

    /**
     * @see StorageHelper
     */
    StorageHelper getStorageHelper();

    /**
     * @see AccountRepository
     */
    AccountRepository getAccountRepository();

    /**
     * @see UrlBuilder
     */
    UrlBuilder getUrlBuilder();

    /**
     * @see ApiClientProvider
     */
    ApiClientProvider getAuthApi();

    /**
     * @see TokenRepository
     */
    TokenRepository getCredentialsStore();

    /**
     * @see TokenCallback
     */
    TokenCallback getClientCredentials();

    /**
     * @see BackendClient
     */
    BackendClient getBackendClient();

    /**
     * @see DomikReporter
     */
    DomikReporter getMetricaReporter();

    /**
     * @see ErrorReporter
     */
    ErrorReporter getAuthRouter();

    /**
     * @see NetworkClient
     */
    NetworkClient getNetworkClient();

    /**
     * @see SettingsProvider
     */
    SettingsProvider getSettingsProvider();

    /**
     * @see ErrorHandler
     */
    ErrorHandler getAccountAuthenticator();

    /**
     * @see BackgroundsChooser
     */
    BackgroundsChooser getTaskExecutor();

    /**
     * @see FileStorage
     */
    FileStorage getFileStorage();

    /**
     * @see LocaleProvider
     */
    LocaleProvider getLocaleProvider();

    /**
     * @see ExperimentsReporter
     */
    ExperimentsReporter getPinStore();

    /**
     * @see PushRegistrationScheduler
     */
    PushRegistrationScheduler getPushTokenStore();

    /**
     * @see ImageLoader
     */
    ImageLoader getCookieManager();

    /**
     * @see StatefulReporter
     */
    StatefulReporter getProfileHelper();

    /**
     * @see PermissionsHelper
     */
    PermissionsHelper getPermissionsHelper();

    /**
     * @see AuthClient
     */
    AuthClient getDeviceInfo();

    /**
     * @see TrackReporter
     */
    TrackReporter getLoginValidator();

    /**
     * @see NotificationHelper
     */
    NotificationHelper getNotificationHelper();

    /**
     * @see LoggerFactory
     */
    LoggerFactory getLoggerFactory();

    /**
     * @see AccountOperations
     */
    AccountOperations getPreferences();

    /**
     * @see PushSubscriptionSync
     */
    PushSubscriptionSync getUserInfoApi();

    /**
     * @see PassportFactory
     */
    PassportFactory getPassportFactory();

    /**
     * @see EnvironmentProvider
     */
    EnvironmentProvider getEnvironment();

    /**
     * @see ExperimentsFlags
     */
    ExperimentsFlags getExperimentsFlags();

    /**
     * @see AccountUpdater
     */
    AccountUpdater getAccountUpdater();

    /**
     * @see LoginStore
     */
    LoginStore getLoginStore();

    /**
     * @see UiRouter
     */
    UiRouter getUiRouter();

    /**
     * @see AccountValidator
     */
    AccountValidator getAccountValidator();

    /**
     * @see AccountCache
     */
    AccountCache getAccountCache();

    /**
     * @see EventReporter
     */
    EventReporter getTokenRefresher();

    /**
     * @see WebViewHelper
     */
    WebViewHelper getWebViewHelper();

    /**
     * @see AccountsRepository
     */
    AccountsRepository getSyncScheduler();

    /**
     * @see AccountsManager
     */
    AccountsManager getAccountsManager();

    /**
     * @see AccountStore
     */
    AccountStore getAccountStore();

    /**
     * @see TokenProvider
     */
    TokenProvider getTokenProvider();

    /**
     * @see Context
     */
    Context getContext();

    /**
     * @see PassportProperties
     */
    PassportProperties getAppInfo();

    /**
     * Creates the Domik subcomponent for the given module.
     *
     * @see DomikComponent
     */
    DomikComponent createTask(DomikModule parameters);

    /**
     * Supplies the inputs the graph cannot build itself: the passport properties, the Android
     * context and the metrica reporter.
     */
    interface Builder {
        Builder setOptions(PassportProperties passportProperties);

        Builder setContext(Context context);

        Builder setReporter(IReporterInternal reporterInternal);

        /**
         * Returns the assembled component from the values set on this builder.
         */
        PassportComponent build();
    }

}
