/*
 * Declares an object graph for the library: argument-free accessors for services, repositories,
 * reporters, settings and the Android context, plus a factory that creates the Domik subcomponent
 * from a DomikModule. Implementations are obtained through the nested Builder. It takes the
 * library properties, an Android context and an internal metrics reporter, and build returns the
 * finished component. Code holding a component fetches its collaborators from these accessors
 * instead of constructing them.
 */
package com.yandex.passport.di;

import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.accountmanager.PassportAccountManagerImpl;
import com.yandex.passport.database.AccountStorage;
import com.yandex.passport.internal.data.repository.StorageHelper;
import com.yandex.passport.internal.data.repository.AccountRepository;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.token.repository.TokenRepository;
import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.ui.domik.background.BackgroundsChooser;
import com.yandex.passport.internal.files.FileStorage;
import com.yandex.passport.push.PushRegistrationScheduler;
import com.yandex.passport.internal.network.image.ImageLoader;
import com.yandex.passport.internal.permissions.PermissionsHelper;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.di.AccountOperations;
import com.yandex.passport.push.PushSubscriptionSync;
import com.yandex.passport.internal.data.login.PassportFactory;
import com.yandex.passport.internal.core.accounts.AccountUpdater;
import com.yandex.passport.internal.data.login.LoginStore;
import com.yandex.passport.internal.core.accounts.AccountCache;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.routing.AccountsManager;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.core.Settings;
import com.yandex.passport.internal.routing.updates.AccountsUpdater;
import com.yandex.passport.internal.push.PushSubscription;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.core.analytics.AuthByTrackReporter;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.Helper;
import com.yandex.passport.internal.ApplicationInfo;
import com.yandex.passport.internal.data.accounts.AuthHelper;
import com.yandex.passport.internal.auth.AuthFlow;
import com.yandex.passport.internal.analytics.SocialReporter;
import com.yandex.passport.internal.analytics.TokenRequestReporter;
import com.yandex.passport.internal.data.datastore.DataStore;
import com.yandex.passport.internal.analytics.LoginReporter;
import com.yandex.passport.internal.storage.Storage;
import com.yandex.passport.internal.ui.autologin.AutoLoginViewModel;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.config.Notification;
import com.yandex.passport.internal.analytics.WebAuthReporter;
import com.yandex.passport.a.t.i.domik.di.DomikComponent;
import com.yandex.passport.a.t.i.domik.di.DomikModule;

/**
 * Accessor names do not always follow the returned type. getLoginHelper returns a TokenCallback,
 * getStatefulReporter a DomikReporter, getProperties a PassportProperties and getExperiments an
 * ExperimentsSchema. When looking for the provider of a dependency, search by type rather than by
 * method name.
 */
public interface PassportComponent {

    /**
     * @see PassportAccountManagerImpl
     */
    PassportAccountManagerImpl getPassportAccountManager();

    /**
     * @see AccountStorage
     */
    AccountStorage getAccountStorage();

    /**
     * @see StorageHelper
     */
    StorageHelper getStorageHelper();

    /**
     * @see AccountRepository
     */
    AccountRepository getAccountRepository();

    /**
     * @see ApiClientProvider
     */
    ApiClientProvider getApiClientProvider();

    /**
     * @see TokenRepository
     */
    TokenRepository getTokenRepository();

    /**
     * @see TokenCallback
     */
    TokenCallback getLoginHelper();

    /**
     * @see DomikReporter
     */
    DomikReporter getStatefulReporter();

    /**
     * @see ErrorReporter
     */
    ErrorReporter getErrorReporter();

    /**
     * @see ErrorHandler
     */
    ErrorHandler getErrorHandler();

    /**
     * @see BackgroundsChooser
     */
    BackgroundsChooser getBackgroundsChooser();

    /**
     * @see FileStorage
     */
    FileStorage getFileStorage();

    /**
     * @see PushRegistrationScheduler
     */
    PushRegistrationScheduler getPushRegistrationScheduler();

    /**
     * @see ImageLoader
     */
    ImageLoader getImageLoader();

    /**
     * @see PermissionsHelper
     */
    PermissionsHelper getPermissionsHelper();

    /**
     * @see AuthClient
     */
    AuthClient getAuthClient();

    /**
     * @see AccountOperations
     */
    AccountOperations getAccountOperations();

    /**
     * @see PushSubscriptionSync
     */
    PushSubscriptionSync getPushSubscriptionSync();

    /**
     * @see PassportFactory
     */
    PassportFactory getPassportFactory();

    /**
     * @see AccountUpdater
     */
    AccountUpdater getAccountUpdater();

    /**
     * @see LoginStore
     */
    LoginStore getLoginStore();

    /**
     * @see AccountCache
     */
    AccountCache getAccountCache();

    /**
     * @see EventReporter
     */
    EventReporter getEventReporter();

    /**
     * @see AccountsRepository
     */
    AccountsRepository getAccountsRepository();

    /**
     * @see AccountsManager
     */
    AccountsManager getAccountsManager();

    /**
     * @see Context
     */
    Context getContext();

    /**
     * @see PassportProperties
     */
    PassportProperties getProperties();

    /**
     * @see Settings
     */
    Settings getSettings();

    /**
     * @see AccountsUpdater
     */
    AccountsUpdater getAccountsUpdater();

    /**
     * @see PushSubscription
     */
    PushSubscription getPushSubscription();

    /**
     * @see AnalyticsTracker
     */
    AnalyticsTracker getAnalyticsTracker();

    /**
     * @see Environment
     */
    Environment getEnvironment();

    /**
     * @see Helper
     */
    Helper getHelper();

    /**
     * @see ApplicationInfo
     */
    ApplicationInfo getApplicationInfo();

    /**
     * @see AuthHelper
     */
    AuthHelper getAuthHelper();

    /**
     * @see AuthFlow
     */
    AuthFlow getAuthFlow();

    /**
     * @see SocialReporter
     */
    SocialReporter getSocialReporter();

    /**
     * @see TokenRequestReporter
     */
    TokenRequestReporter getTokenRequestReporter();

    /**
     * @see DataStore
     */
    DataStore getDataStore();

    /**
     * @see LoginReporter
     */
    LoginReporter getLoginReporter();

    /**
     * @see Storage
     */
    Storage getStorage();

    /**
     * @see AutoLoginViewModel
     */
    AutoLoginViewModel getAutoLoginViewModel();

    /**
     * @see ExperimentsSchema
     */
    ExperimentsSchema getExperiments();

    /**
     * @see Notification
     */
    Notification getNotification();

    /**
     * @see WebAuthReporter
     */
    WebAuthReporter getWebAuthReporter();

    /**
     * @see AuthByTrackReporter
     */
    AuthByTrackReporter getAuthByTrackReporter();

    /**
     * Creates the Domik subcomponent for the given module.
     *
     * @see DomikComponent
     */
    DomikComponent createDomikComponent(DomikModule parameters);

    /**
     * Collects the runtime inputs the component is built from. Each setter returns a Builder so
     * the calls can be chained, ending with build.
     */
    interface Builder {
        /**
         * Supplies the library configuration object to the component being built.
         */
        Builder properties(PassportProperties passportProperties);

        /**
         * Supplies the Android Context the component is built with.
         */
        Builder context(Context context);

        /**
         * Takes the internal reporter interface from the metrics library. No accessor on the
         * component returns IReporterInternal itself.
         */
        Builder reporter(IReporterInternal reporterInternal);

        /**
         * Final call of the chain, returning the assembled component. Which of the three setters
         * must run before it is decided by the implementation, not by this interface.
         */
        PassportComponent build();
    }

}
