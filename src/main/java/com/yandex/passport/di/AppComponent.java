/*
 * Builds the Passport object graph by hand from javax.inject Providers. The constructor runs
 * initialize once: it turns the Builder's Context, IReporterInternal and PassportProperties, plus
 * three modules, into providers, and the PassportComponent getters then hand out what those
 * providers yield. Most bindings are wrapped in DoubleCheck, so each object is made on its first
 * get() and shared for the life of this AppComponent; a few getters build a new object per call.
 * Three mutually dependent bindings start as DelegateFactory placeholders that are pointed at
 * their real providers later. createDomikComponent opens nested components that read the outer
 * singletons through AppComponent.this.
 */
package com.yandex.passport.di;

import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.internal.ApplicationInfo;
import com.yandex.passport.internal.LoggerFactory;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.accountmanager.PassportAccountManagerImpl;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.internal.analytics.LoginReporter;
import com.yandex.passport.internal.analytics.LoginReporter_Factory;
import com.yandex.passport.internal.analytics.NetworkReporter;
import com.yandex.passport.internal.analytics.ReporterEvents;
import com.yandex.passport.internal.analytics.ReporterEvents_Factory;
import com.yandex.passport.internal.analytics.ScreenReporter;
import com.yandex.passport.internal.analytics.ScreenReporter_Factory;
import com.yandex.passport.internal.analytics.SocialReporter;
import com.yandex.passport.internal.analytics.SocialReporter_Factory;
import com.yandex.passport.internal.analytics.TokenRequestReporter;
import com.yandex.passport.internal.analytics.TokenRequestReporter_Factory;
import com.yandex.passport.internal.analytics.WebAuthReporter;
import com.yandex.passport.internal.analytics.WebAuthReporter_Factory;
import com.yandex.passport.internal.auth.AuthFlow;
import com.yandex.passport.internal.config.DeviceInfo;
import com.yandex.passport.core.analytics.AuthByTrackReporter;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.config.Notification;
import com.yandex.passport.internal.config.SessionStore;
import com.yandex.passport.internal.di.AccountOperations;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.core.Backend;
import com.yandex.passport.internal.core.Backend_Factory;
import com.yandex.passport.internal.di.Client;
import com.yandex.passport.internal.di.ClientFactory;
import com.yandex.passport.internal.Helper;
import com.yandex.passport.internal.core.Helper_Factory;
import com.yandex.passport.internal.core.MasterAccountSelector;
import com.yandex.passport.internal.core.MasterAccountSelector_Factory;
import com.yandex.passport.internal.di.PreferencesMigrator;
import com.yandex.passport.internal.core.PreferencesMigrator_Factory;
import com.yandex.passport.internal.core.Settings;
import com.yandex.passport.internal.core.accounts.AccountCache;
import com.yandex.passport.internal.data.accounts.AccountRetriever;
import com.yandex.passport.internal.core.accounts.AccountUpdater;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.data.accounts.AccountsSync;
import com.yandex.passport.internal.data.accounts.AccountsSync_Factory;
import com.yandex.passport.internal.data.accounts.AuthHelper;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.internal.data.accounts.LoginInteractor;
import com.yandex.passport.internal.data.accounts.MagicLink;
import com.yandex.passport.internal.data.accounts.PassportClient;
import com.yandex.passport.internal.data.accounts.PassportClient_Factory;
import com.yandex.passport.internal.data.accounts.SessionManager;
import com.yandex.passport.internal.data.accounts.SessionManager_Factory;
import com.yandex.passport.internal.data.accounts.TokenStore;
import com.yandex.passport.internal.data.accounts.TokenStore_Factory;
import com.yandex.passport.token.repository.StorageCleaner;
import com.yandex.passport.token.repository.TokenRepository;
import com.yandex.passport.internal.data.datastore.DataStore;
import com.yandex.passport.internal.data.login.Credentials;
import com.yandex.passport.internal.data.login.LoginStore;
import com.yandex.passport.internal.data.login.LoginStore_Factory;
import com.yandex.passport.internal.data.login.PassportFactory;
import com.yandex.passport.internal.data.login.PassportFactory_Factory;
import com.yandex.passport.internal.data.repository.AccountRepository;
import com.yandex.passport.internal.data.repository.StorageHelper;
import com.yandex.passport.internal.data.token.TokenCache;
import com.yandex.passport.internal.data.token.TokenCache_Factory;
import com.yandex.passport.internal.data.token.TokenDb;
import com.yandex.passport.internal.data.token.TokenRefresher;
import com.yandex.passport.internal.data.token.TokenStorage;
import com.yandex.passport.database.AccountStorage;
import com.yandex.passport.database.SubscriptionDao;
import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.database.TokenDatabase;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideAccountStorageFactory;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideDatabaseHelperFactory;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideSubscriptionDaoFactory;
import com.yandex.passport.internal.di.module.DatabaseModule_ProvideSubscriptionDbHelperFactory;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideApiClientProviderFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideAuthFlowFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendClient1Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendClient2Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendClient3Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendClient4Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendClient5Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideBackendParserFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideFrontendClient1Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideFrontendClient2Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideFrontendClient3Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideFrontendClient4Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideFrontendClient5Factory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideHttpClientFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideImageLoaderFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideNetworkReporterFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvidePrimaryHostFactory;
import com.yandex.passport.internal.di.module.NetworkModule_ProvideSecondaryHostFactory;
import com.yandex.passport.internal.di.module.PassportModule;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAccountCacheFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAccountOperationsFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAccountRepositoryFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAccountRetrieverFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAccountUpdaterFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAccountsManagerFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAccountsRepositoryFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAnalyticsTrackerFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideApplicationInfoFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAuthClientFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAuthHelperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideBackgroundsChooserFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideBindPhoneHelperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideCredentialsFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideDataStoreFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideDatabaseClientHelperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideDeviceInfoFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideDomikReporterFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideEnvironmentFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideErrorHandlerFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideErrorReporterFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideEventReporterFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideExperimentsFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideFileStorageFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideLocaleHelperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideLoggerFactoryFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideLoginHelperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideLoginInteractorFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideLoginRouterFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideMagicLinkFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideNotificationFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvidePassportAccountManagerFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvidePermissionsHelperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvidePushRegistrationSchedulerFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvidePushSubscriptionFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvidePushSubscriptionSyncFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideSessionStoreFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideSettingsFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideStorageCleanerFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideStorageFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideStorageHelperFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideTokenDbFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideTokenRefresherFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideTokenRepositoryFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideTokenStorageFactory;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.files.FileStorage;
import com.yandex.passport.internal.locale.LocaleHelper;
import com.yandex.passport.internal.network.BackendParser;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.network.client.FrontendClient;
import com.yandex.passport.internal.network.image.ImageLoader;
import com.yandex.passport.internal.permissions.PermissionsHelper;
import com.yandex.passport.push.PushRegistrationScheduler;
import com.yandex.passport.internal.push.PushSubscription;
import com.yandex.passport.push.PushSubscriptionSync;
import com.yandex.passport.internal.routing.AccountsManager;
import com.yandex.passport.internal.routing.LoginRouter;
import com.yandex.passport.internal.routing.NetworkRouter;
import com.yandex.passport.internal.routing.NetworkRouter_Factory;
import com.yandex.passport.internal.routing.ProfileHelper;
import com.yandex.passport.internal.routing.ProfileHelper_Factory;
import com.yandex.passport.internal.routing.UiRouter;
import com.yandex.passport.internal.routing.UiRouter_Factory;
import com.yandex.passport.internal.routing.updates.AccountsSynchronizer;
import com.yandex.passport.internal.routing.updates.AccountsSynchronizer_Factory;
import com.yandex.passport.internal.routing.updates.AccountsUpdater;
import com.yandex.passport.internal.routing.updates.AccountsUpdater_Factory;
import com.yandex.passport.internal.storage.Storage;
import com.yandex.passport.internal.ui.autologin.AutoLoginViewModel;
import com.yandex.passport.bindphone.BindPhoneUseCase;
import com.yandex.passport.bindphone.number.BindPhoneNumberViewModel;
import com.yandex.passport.bindphone.number.BindPhoneNumberViewModelFactory;
import com.yandex.passport.bindphone.sms.BindPhoneSmsViewModel;
import com.yandex.passport.bindphone.sms.BindPhoneSmsViewModelFactory;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.AuthRouter_Factory;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikNavigator;
import com.yandex.passport.internal.ui.domik.DomikNavigator_Factory;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.accountselect.AccountSelectComponent;
import com.yandex.passport.internal.ui.domik.accountselect.AccountSelectModule;
import com.yandex.passport.internal.ui.domik.accountselect.AccountSelectModule_ProvideScreenArgumentsFactory;
import com.yandex.passport.internal.ui.domik.accountselect.AccountSelectViewModel;
import com.yandex.passport.internal.ui.domik.auth.AuthErrorViewModel;
import com.yandex.passport.internal.ui.domik.auth.AuthErrorViewModel_Factory;
import com.yandex.passport.ui.domik.lite.password.PasswordViewModel;
import com.yandex.passport.ui.domik.background.BackgroundsChooser;
import com.yandex.passport.internal.ui.domik.captcha.CaptchaViewModel;
import com.yandex.passport.internal.ui.domik.chooser.AccountChooserViewModel;
import com.yandex.passport.internal.ui.domik.chooser.AccountChooserViewModel_Factory;
import com.yandex.passport.a.t.i.domik.di.DomikComponent;
import com.yandex.passport.a.t.i.l.litereg.sms.LiteRegSmsViewModel;
import com.yandex.passport.a.t.i.l.litereg.username.LiteRegUsernameViewModel;
import com.yandex.passport.internal.ui.domik.sms.SmsCodeViewModelFactory;
import com.yandex.passport.ui.domik.lite.phone.PhoneViewModel;
import com.yandex.passport.a.t.i.domik.di.CommonViewModelFactory;
import com.yandex.passport.a.t.i.domik.di.DomikModule;
import com.yandex.passport.a.t.i.domik.di.DomikRouterFactory;
import com.yandex.passport.a.t.i.domik.di.LoginPropertiesFactory;
import com.yandex.passport.domik.RegRouter_Factory;
import com.yandex.passport.internal.ui.domik.component.DomikModule_ProvideLiteRegRouterFactory;
import com.yandex.passport.internal.ui.domik.external.ExternalActionViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel;
import com.yandex.passport.internal.ui.domik.lite.LiteRegRouter;
import com.yandex.passport.internal.ui.domik.lite.email.LiteEmailViewModel;
import com.yandex.passport.internal.ui.domik.lite.magiclink.LiteMagicLinkViewModel;
import com.yandex.passport.internal.ui.domik.lite.name.LiteNameViewModel;
import com.yandex.passport.internal.ui.domik.lite.password.LitePasswordViewModel;
import com.yandex.passport.core.ui.domik.login.LoginViewModel;
import com.yandex.passport.internal.ui.domik.login.SocialRegistrationViewModel;
import com.yandex.passport.internal.ui.domik.login.TrackViewModel;
import com.yandex.passport.internal.ui.domik.loginchoice.LoginChoiceViewModel;
import com.yandex.passport.internal.ui.domik.loginchoice.LoginChoiceViewModel_Factory;
import com.yandex.passport.internal.ui.domik.neophonish.NeoPhonishViewModel;
import com.yandex.passport.internal.ui.domik.neophonish.NeoPhonishViewModel_Factory;
import com.yandex.passport.internal.ui.domik.notfound.AccountNotFoundViewModel;
import com.yandex.passport.internal.ui.domik.notfound.AccountNotFoundViewModel_Factory;
import com.yandex.passport.internal.ui.domik.provider.ProviderChooserViewModel;
import com.yandex.passport.domik.RegRouter;
import com.yandex.passport.internal.ui.domik.reg.call.CallConfirmViewModel;
import com.yandex.passport.internal.ui.domik.reg.login.ChooseLoginViewModel;
import com.yandex.passport.internal.ui.domik.reg.login.ChooseLoginViewModel_Factory;
import com.yandex.passport.internal.ui.domik.reg.name.NameEntryViewModel;
import com.yandex.passport.internal.ui.domik.password.PasswordCreationViewModel;
import com.yandex.passport.internal.ui.domik.reg.phone.PhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.reg.phone.PhoneNumberViewModel_Factory;
import com.yandex.passport.a.t.i.u.socialreg.smscode.SmsCodeViewModel;
import com.yandex.passport.a.t.i.u.socialreg.chooselogin.SocialRegChooseLoginViewModel;
import com.yandex.passport.a.t.i.u.socialreg.choosepassword.SocialRegChoosePasswordViewModel;
import com.yandex.passport.a.t.i.u.socialreg.credentials.SocialRegCredentialsViewModel;
import com.yandex.passport.a.t.i.u.socialreg.phone.SocialRegPhoneViewModel;
import com.yandex.passport.a.t.i.u.socialreg.username.UsernameViewModel;
import com.yandex.passport.domik.suggest.SuggestAccountViewModel;
import com.yandex.passport.internal.ui.domik.selector2.AccountSelectorViewModel;
import com.yandex.passport.internal.ui.domik.track.SocialRegRouter;
import com.yandex.passport.ui.personalinfo.PersonalInfoViewModel;
import com.yandex.passport.internal.ui.domik.relogin.DomikViewModel;
import com.yandex.passport.internal.ui.domik.sso.SsoViewModel;
import com.yandex.passport.internal.ui.domik.suggest.SuggestionsViewModel;
import com.yandex.passport.domik.totp.TotpViewModel;
import com.yandex.passport.internal.ui.domik.totp.TotpViewModel_Factory;
import com.yandex.passport.internal.ui.domik.turbo.TurboAuthViewModel;
import com.yandex.passport.internal.ui.domik.web.WebViewModel;
import com.yandex.passport.internal.ui.domik.web.WebViewModel_Factory;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

/**
 * initialize only creates and links providers and never calls get() on any of them, so no object
 * of the graph exists until a getter or nested component asks for it. Factories keep the provider
 * object they were handed. Assigning a new provider to one of these public fields after
 * construction therefore changes only the code that reads the field later, not the bindings
 * already wired to the old provider.
 */
public final class AppComponent implements PassportComponent {
    /**
     * The order in which these fields are declared carries no meaning. The order that matters is
     * the one in initialize: a provider must exist before any factory that takes it is created.
     * The three DelegateFactory placeholders are the only exception.
     */
    public Provider<FrontendClient> frontendClient3Provider;
    public Provider<ImageLoader> imageLoaderProvider;
    public Provider<FrontendClient> frontendClient2Provider;
    public Provider<ExperimentsSchema> experimentsProvider;
    public Provider<FrontendClient> frontendClient4Provider;
    public Provider<Storage> storageProvider;
    public Provider<FrontendClient> frontendClient5Provider;
    /**
     * A MapFactory result: every get() builds a new Map with keys 1 to 5, whose values come from
     * the five DoubleCheck frontend providers. The Map object differs from call to call, but the
     * clients inside it are the same shared instances each time.
     */
    public Provider<Map<Integer, FrontendClient>> frontendClientsProvider;
    public Provider<PermissionsHelper> permissionsHelperProvider;
    public Provider<ApiClientProvider> apiClientProviderProvider;
    public Provider<SubscriptionDao> subscriptionDaoProvider;
    public Provider<AccountStorage> accountStorageProvider;
    public Provider<PushSubscriptionSync> pushSubscriptionSyncProvider;
    public Provider<AccountsSync> accountsSyncProvider;
    public Provider<ReporterEvents> reporterEventsProvider;
    public Provider<ErrorReporter> errorReporterProvider;
    public Provider<Notification> notificationProvider;
    public Provider<AuthHelper> authHelperProvider;
    public Provider<BackgroundsChooser> backgroundsChooserProvider;
    public Provider<AccountRepository> accountRepositoryProvider;
    public Provider<DomikReporter> domikReporterProvider;
    public Provider<PassportFactory> passportFactoryProvider;
    public Provider<BindPhoneUseCase> bindPhoneHelperProvider;
    public Provider<AccountUpdater> accountUpdaterProvider;
    public Provider<EventReporter> eventReporterProvider;
    public Provider<PushRegistrationScheduler> pushRegistrationSchedulerProvider;
    public Provider<AccountsManager> accountsManagerProvider;
    public Provider<Credentials> credentialsProvider;
    public Provider<LoginReporter> loginReporterProvider;
    public Provider<ProfileHelper> profileHelperProvider;
    public Provider<SocialReporter> socialReporterProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<WebAuthReporter> webAuthReporterProvider;
    public Provider<Environment> environmentProvider;
    public Provider<TokenRequestReporter> tokenRequestReporterProvider;
    public Provider<LoginRouter> loginRouterProvider;
    public Provider<MasterAccountSelector> masterAccountSelectorProvider;
    public Provider<NetworkRouter> networkRouterProvider;
    public Provider<LoginStore> loginStoreProvider;
    public Provider<ErrorHandler> errorHandlerProvider;
    public Provider<TokenStore> tokenStoreProvider;
    public Provider<SessionManager> sessionManagerProvider;
    public Provider<PassportClient> passportClientProvider;
    public Provider<Client> clientProvider;
    /**
     * The same PassportProperties object that propertiesProvider wraps. Getters and view-model
     * builders pass this field directly instead of calling a provider. It is non-null because
     * build rejects a missing properties value.
     */
    public PassportProperties properties;
    public Provider<AccountsUpdater> accountsUpdaterProvider;
    /**
     * The same Context object that contextProvider wraps. It is assigned near the end of
     * initialize, which is harmless because nothing reads it before the constructor returns.
     * getContext and TrackViewModel return or receive it unwrapped.
     */
    public Context context;
    public Provider<AccountsSynchronizer> accountsSynchronizerProvider;
    public Provider<Context> contextProvider;
    public Provider<MagicLink> magicLinkProvider;
    /**
     * Despite the field name, this yields the SubscriptionDbHelper made by DatabaseModule from the
     * context. It is shared by the Client factory, account updater, token store, token repository,
     * auth client, storage cleaner, event reporter and subscription DAO.
     */
    public Provider<SubscriptionDbHelper> databaseHelperProvider;
    public Provider<UiRouter> uiRouterProvider;
    /**
     * Yields the TokenDatabase made by DatabaseModule's subscription-helper factory from the
     * context. The magic link, token repository, storage cleaner and event reporter bindings
     * consume it.
     */
    public Provider<TokenDatabase> subscriptionDbHelperProvider;
    public Provider<PreferencesMigrator> preferencesMigratorProvider;
    public Provider<PassportProperties> propertiesProvider;
    public Provider<AccountsRepository> accountsRepositoryProvider;
    public Provider<OkHttpClient> httpClientProvider;
    public Provider<TokenRepository> tokenRepositoryProvider;
    public Provider<IReporterInternal> reporterProvider;
    public Provider<DataStore> dataStoreProvider;
    public Provider<LoggerFactory> loggerFactoryProvider;
    public Provider<AccountRetriever> accountRetrieverProvider;
    public Provider<SessionStore> sessionStoreProvider;
    public Provider<LoginInteractor> loginInteractorProvider;
    public Provider<Helper> helperProvider;
    public Provider<TokenRefresher> tokenRefresherProvider;
    public Provider<ApplicationInfo> applicationInfoProvider;
    public Provider<TokenCache> tokenCacheProvider;
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    public Provider<AccountCache> accountCacheProvider;
    public Provider<BackendParser> backendParserProvider;
    public Provider<StorageHelper> storageHelperProvider;
    public Provider<NetworkReporter> networkReporterProvider;
    public Provider<AuthClient> authClientProvider;
    /**
     * Derived from the properties by NetworkModule. The result is memoized, so later changes
     * inside the properties object do not reach a host string that has already been resolved.
     */
    public Provider<String> primaryHostProvider;
    public Provider<LocaleHelper> localeHelperProvider;
    /**
     * NetworkModule makes this from the module alone, with no other inputs.
     */
    public Provider<String> secondaryHostProvider;
    public Provider<StorageCleaner> storageCleanerProvider;
    /**
     * A map with exactly two entries: key 1 gives the primary host and key 3 the secondary host.
     * No entry exists for key 2, so a lookup with that key on the built Map yields null.
     */
    public Provider<Map<Integer, String>> hostsProvider;
    public Provider<PushSubscription> pushSubscriptionProvider;
    /**
     * Typed as TokenCallback and built from the context and properties. The backend clients,
     * frontend clients, token repository, file storage, experiments, notification and several
     * Domik view models take it.
     */
    public Provider<TokenCallback> loginHelperProvider;
    public Provider<TokenDb> tokenDbProvider;
    public Provider<BackendClient> backendClient1Provider;
    public Provider<TokenStorage> tokenStorageProvider;
    public Provider<BackendClient> backendClient2Provider;
    public Provider<FileStorage> fileStorageProvider;
    public Provider<BackendClient> backendClient3Provider;
    public Provider<Settings> settingsProvider;
    public Provider<BackendClient> backendClient4Provider;
    public Provider<AccountOperations> accountOperationsProvider;
    public Provider<BackendClient> backendClient5Provider;
    public Provider<Backend> backendProvider;
    /**
     * Like the frontend map, a new Map is built per get(), with keys 1 to 5 bound to the five
     * shared backend clients.
     */
    public Provider<Map<Integer, BackendClient>> backendClientsProvider;
    public Provider<PassportAccountManagerImpl> passportAccountManagerProvider;
    public Provider<FrontendClient> frontendClient1Provider;
    public Provider<AuthFlow> authFlowProvider;

    /**
     * The whole graph is linked here in one pass. Every input has already been checked for null by
     * Builder.build, which is the only caller in this document.
     */
    public AppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a new, empty Builder typed as the interface. Callers must supply context, reporter
     * and properties before build(), or build throws.
     */
    public static PassportComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The provider is a DoubleCheck, so the first call builds the AccountRepository from the
     * context and every later call, from any thread, gets that same object. The getters below that
     * only call get() on a DoubleCheck field behave the same way.
     */
    @Override
    public AccountRepository getAccountRepository() {
        return accountRepositoryProvider.get();
    }

    @Override
    public Settings getSettings() {
        return settingsProvider.get();
    }

    @Override
    public TokenRepository getTokenRepository() {
        return tokenRepositoryProvider.get();
    }

    /**
     * The first call resolves the session manager, passport client and token store. Their wiring
     * passes through the DelegateFactory placeholders, which are all filled before the constructor
     * returns, so this never reaches an unset delegate.
     */
    @Override
    public AccountsUpdater getAccountsUpdater() {
        return accountsUpdaterProvider.get();
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoaderProvider.get();
    }

    /**
     * Built from the two client-map providers rather than from ready maps. When the individual
     * clients get created therefore depends on when the ApiClientProvider itself calls get() on
     * those maps.
     */
    @Override
    public ApiClientProvider getApiClientProvider() {
        return apiClientProviderProvider.get();
    }

    @Override
    public BackgroundsChooser getBackgroundsChooser() {
        return backgroundsChooserProvider.get();
    }

    @Override
    public PushSubscription getPushSubscription() {
        return pushSubscriptionProvider.get();
    }

    @Override
    public PassportFactory getPassportFactory() {
        return passportFactoryProvider.get();
    }

    @Override
    public AccountCache getAccountCache() {
        return accountCacheProvider.get();
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTrackerProvider.get();
    }

    @Override
    public LoginStore getLoginStore() {
        return loginStoreProvider.get();
    }

    @Override
    public PushSubscriptionSync getPushSubscriptionSync() {
        return pushSubscriptionSyncProvider.get();
    }

    @Override
    public Environment getEnvironment() {
        return environmentProvider.get();
    }

    @Override
    public AccountOperations getAccountOperations() {
        return accountOperationsProvider.get();
    }

    @Override
    public FileStorage getFileStorage() {
        return fileStorageProvider.get();
    }

    @Override
    public AccountUpdater getAccountUpdater() {
        return accountUpdaterProvider.get();
    }

    /**
     * The DomikReporter instance returned here is the same object that every Domik view model
     * below receives.
     */
    @Override
    public DomikReporter getStatefulReporter() {
        return domikReporterProvider.get();
    }

    @Override
    public AuthClient getAuthClient() {
        return authClientProvider.get();
    }

    @Override
    public AccountsManager getAccountsManager() {
        return accountsManagerProvider.get();
    }

    /**
     * Returns the stored field rather than calling contextProvider; both refer to the same object.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public PermissionsHelper getPermissionsHelper() {
        return permissionsHelperProvider.get();
    }

    @Override
    public AccountStorage getAccountStorage() {
        return accountStorageProvider.get();
    }

    @Override
    public AccountsRepository getAccountsRepository() {
        return accountsRepositoryProvider.get();
    }

    @Override
    public Helper getHelper() {
        return helperProvider.get();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return applicationInfoProvider.get();
    }

    @Override
    public TokenCallback getLoginHelper() {
        return loginHelperProvider.get();
    }

    @Override
    public PushRegistrationScheduler getPushRegistrationScheduler() {
        return pushRegistrationSchedulerProvider.get();
    }

    @Override
    public AuthHelper getAuthHelper() {
        return authHelperProvider.get();
    }

    /**
     * The widest binding in the graph. Its factory takes 21 providers besides the module, from
     * account storage and the repositories through the token, push, settings and backend bindings.
     */
    @Override
    public PassportAccountManagerImpl getPassportAccountManager() {
        return passportAccountManagerProvider.get();
    }

    @Override
    public AuthFlow getAuthFlow() {
        return authFlowProvider.get();
    }

    @Override
    public SocialReporter getSocialReporter() {
        return socialReporterProvider.get();
    }

    @Override
    public TokenRequestReporter getTokenRequestReporter() {
        return tokenRequestReporterProvider.get();
    }

    @Override
    public StorageHelper getStorageHelper() {
        return storageHelperProvider.get();
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return errorHandlerProvider.get();
    }

    @Override
    public DataStore getDataStore() {
        return dataStoreProvider.get();
    }

    /**
     * Returns the Builder's properties object itself, which propertiesProvider also wraps.
     */
    @Override
    public PassportProperties getProperties() {
        return properties;
    }

    @Override
    public ErrorReporter getErrorReporter() {
        return errorReporterProvider.get();
    }

    @Override
    public LoginReporter getLoginReporter() {
        return loginReporterProvider.get();
    }

    @Override
    public Storage getStorage() {
        return storageProvider.get();
    }

    @Override
    public AutoLoginViewModel getAutoLoginViewModel() {
        // Not memoized: each call makes a new AutoLoginViewModel, though the auth client and error
        // reporter it gets are the shared singletons.
        return new AutoLoginViewModel(authClientProvider.get(), errorReporterProvider.get());
    }

    @Override
    public ExperimentsSchema getExperiments() {
        return experimentsProvider.get();
    }

    @Override
    public Notification getNotification() {
        return notificationProvider.get();
    }

    @Override
    public EventReporter getEventReporter() {
        return eventReporterProvider.get();
    }

    @Override
    public WebAuthReporter getWebAuthReporter() {
        return webAuthReporterProvider.get();
    }

    @Override
    public AuthByTrackReporter getAuthByTrackReporter() {
        // Each call wraps the shared EventReporter in a new AuthByTrackReporter; callers that
        // compare instances will see a different reporter each time.
        return new AuthByTrackReporter(eventReporterProvider.get());
    }

    @Override
    public DomikComponent createDomikComponent(DomikModule domikModule) {
        // Each call makes a separate DomikComponentImpl whose routers, navigator and context are
        // scoped to that instance. Two Domik components share only this component's singletons. A
        // null module makes the constructor throw NullPointerException.
        return new DomikComponentImpl(domikModule);
    }

    private void initialize(Builder builder) {
        // InstanceFactory returns the same Context on every get() without memoizing anything. The
        // Builder has already rejected null.
        contextProvider = InstanceFactory.create(builder.context);
        // The SubscriptionDbHelper binding. It depends only on the context, so it can be created
        // first.
        databaseHelperProvider = DoubleCheck.provider(
                DatabaseModule_ProvideDatabaseHelperFactory.create(builder.databaseModule, contextProvider));
        subscriptionDbHelperProvider = DoubleCheck.provider(
                DatabaseModule_ProvideSubscriptionDbHelperFactory.create(builder.databaseModule, contextProvider));
        // Wraps the Builder's properties the same unscoped way as the context. The HTTP client,
        // helper, hosts, login helper and the clients all read it.
        propertiesProvider = InstanceFactory.create(builder.properties);
        // A single OkHttpClient shared by all five backend clients and the image loader. The
        // frontend clients are not given it.
        httpClientProvider = DoubleCheck.provider(
                NetworkModule_ProvideHttpClientFactory.create(builder.networkModule, propertiesProvider));
        // The IReporterInternal is consumed only by the analytics tracker binding below.
        reporterProvider = InstanceFactory.create(builder.reporter);
        // Needs nothing but the module, so the session store, parser and later bindings can depend
        // on it.
        loggerFactoryProvider = DoubleCheck.provider(
                PassportModule_ProvideLoggerFactoryFactory.create(builder.passportModule));
        sessionStoreProvider = DoubleCheck.provider(PassportModule_ProvideSessionStoreFactory.create(
                builder.passportModule, contextProvider, loggerFactoryProvider));
        // Helper is built from the properties alone. The application info and the Client factory
        // depend on it.
        helperProvider = DoubleCheck.provider(Helper_Factory.create(propertiesProvider));
        applicationInfoProvider = DoubleCheck.provider(PassportModule_ProvideApplicationInfoFactory.create(
                builder.passportModule, contextProvider, helperProvider));
        // The analytics tracker combines the reporter, session store and application info. It is
        // the common source for the backend parser, network reporter, error reporter, reporter
        // events, the login, social, web-auth, token-request and Domik reporters, and the
        // account-select screen reporter.
        analyticsTrackerProvider = DoubleCheck.provider(PassportModule_ProvideAnalyticsTrackerFactory.create(
                builder.passportModule, reporterProvider, sessionStoreProvider, applicationInfoProvider));
        // The parser gets the tracker and logger factory and is then shared by all five backend
        // clients.
        backendParserProvider = DoubleCheck.provider(NetworkModule_ProvideBackendParserFactory.create(
                builder.networkModule, analyticsTrackerProvider, loggerFactoryProvider));
        networkReporterProvider = DoubleCheck.provider(
                NetworkModule_ProvideNetworkReporterFactory.create(builder.networkModule, analyticsTrackerProvider));
        // Host 1 comes from the properties; host 3, below, comes from the module alone.
        primaryHostProvider = DoubleCheck.provider(
                NetworkModule_ProvidePrimaryHostFactory.create(builder.networkModule, propertiesProvider));
        secondaryHostProvider = DoubleCheck.provider(
                NetworkModule_ProvideSecondaryHostFactory.create(builder.networkModule));
        // These boxed keys are reused across all three maps. The hosts map uses only one and
        // three.
        Integer two = 2;
        // The capacity of 2 matches the two entries put below.
        MapFactory.Builder<Integer, String> hostsBuilder = MapFactory.builder(2);
        Integer one = 1;
        // The primary host sits under key 1, the same key as backendClient1 and frontendClient1.
        hostsBuilder.put(one, primaryHostProvider);
        Integer three = 3;
        // The secondary host sits under key 3, the same key as backendClient3. Nothing is put
        // under key 2.
        hostsBuilder.put(three, secondaryHostProvider);
        hostsProvider = hostsBuilder.build();
        // Built before the clients because every backend and frontend client factory takes it.
        loginHelperProvider = DoubleCheck.provider(PassportModule_ProvideLoginHelperFactory.create(
                builder.passportModule, contextProvider, propertiesProvider));
        // Backend clients 1 and 3 are the only ones handed the hosts map; clients 2, 4 and 5
        // receive the same inputs minus that map.
        backendClient1Provider = DoubleCheck.provider(NetworkModule_ProvideBackendClient1Factory.create(
                builder.networkModule, httpClientProvider, backendParserProvider, networkReporterProvider,
                hostsProvider, loginHelperProvider, applicationInfoProvider, propertiesProvider));
        // Same inputs as client 1 except the hosts map.
        backendClient2Provider = DoubleCheck.provider(NetworkModule_ProvideBackendClient2Factory.create(
                builder.networkModule, httpClientProvider, backendParserProvider, networkReporterProvider,
                loginHelperProvider, applicationInfoProvider, propertiesProvider));
        backendClient3Provider = DoubleCheck.provider(NetworkModule_ProvideBackendClient3Factory.create(
                builder.networkModule, httpClientProvider, backendParserProvider, networkReporterProvider,
                hostsProvider, loginHelperProvider, applicationInfoProvider, propertiesProvider));
        backendClient4Provider = DoubleCheck.provider(NetworkModule_ProvideBackendClient4Factory.create(
                builder.networkModule, httpClientProvider, backendParserProvider, networkReporterProvider,
                loginHelperProvider, applicationInfoProvider, propertiesProvider));
        backendClient5Provider = DoubleCheck.provider(NetworkModule_ProvideBackendClient5Factory.create(
                builder.networkModule, httpClientProvider, backendParserProvider, networkReporterProvider,
                loginHelperProvider, applicationInfoProvider, propertiesProvider));
        Integer five = 5;
        // The capacity of 5 matches the five clients put under keys 1 through 5 below.
        MapFactory.Builder<Integer, BackendClient> backendClientsBuilder = MapFactory.builder(5);
        backendClientsBuilder.put(one, backendClient1Provider);
        backendClientsBuilder.put(two, backendClient2Provider);
        backendClientsBuilder.put(three, backendClient3Provider);
        Integer four = 4;
        backendClientsBuilder.put(four, backendClient4Provider);
        backendClientsBuilder.put(five, backendClient5Provider);
        // After this, key n of the built map always resolves to the shared backendClientN
        // instance, for n from 1 to 5.
        backendClientsProvider = backendClientsBuilder.build();
        // Frontend clients need only the application info, login helper and properties: no HTTP
        // client, parser, network reporter or hosts.
        frontendClient1Provider = DoubleCheck.provider(NetworkModule_ProvideFrontendClient1Factory.create(
                builder.networkModule, applicationInfoProvider, loginHelperProvider, propertiesProvider));
        frontendClient3Provider = DoubleCheck.provider(NetworkModule_ProvideFrontendClient3Factory.create(
                builder.networkModule, applicationInfoProvider, loginHelperProvider, propertiesProvider));
        frontendClient2Provider = DoubleCheck.provider(NetworkModule_ProvideFrontendClient2Factory.create(
                builder.networkModule, applicationInfoProvider, loginHelperProvider, propertiesProvider));
        frontendClient4Provider = DoubleCheck.provider(NetworkModule_ProvideFrontendClient4Factory.create(
                builder.networkModule, applicationInfoProvider, loginHelperProvider, propertiesProvider));
        frontendClient5Provider = DoubleCheck.provider(NetworkModule_ProvideFrontendClient5Factory.create(
                builder.networkModule, applicationInfoProvider, loginHelperProvider, propertiesProvider));
        // Entries are inserted as 1, 3, 2, 4, 5. A lookup by key is unaffected by that order.
        MapFactory.Builder<Integer, FrontendClient> frontendClientsBuilder = MapFactory.builder(5);
        frontendClientsBuilder.put(one, frontendClient1Provider);
        frontendClientsBuilder.put(three, frontendClient3Provider);
        frontendClientsBuilder.put(two, frontendClient2Provider);
        frontendClientsBuilder.put(four, frontendClient4Provider);
        frontendClientsBuilder.put(five, frontendClient5Provider);
        frontendClientsProvider = frontendClientsBuilder.build();
        // The API client provider ties both client maps into the one object that most
        // network-facing bindings and view models receive.
        apiClientProviderProvider = DoubleCheck.provider(NetworkModule_ProvideApiClientProviderFactory.create(
                builder.networkModule, backendClientsProvider, frontendClientsProvider));
        // The AccountStorage from DatabaseModule. The accounts sync, auth helper, account updater,
        // locale helper and several other bindings share it.
        accountStorageProvider = DoubleCheck.provider(
                DatabaseModule_ProvideAccountStorageFactory.create(builder.databaseModule, contextProvider));
        accountsSyncProvider = DoubleCheck.provider(AccountsSync_Factory.create(contextProvider, accountStorageProvider));
        // Built from the analytics tracker alone. It is the most widely injected binding here,
        // feeding the routers, stores, helpers and many view models.
        errorReporterProvider = DoubleCheck.provider(
                PassportModule_ProvideErrorReporterFactory.create(builder.passportModule, analyticsTrackerProvider));
        // AuthHelper takes the context, accounts sync, error reporter, account storage and logger
        // factory. Because of that it must follow the accounts sync binding.
        authHelperProvider = DoubleCheck.provider(PassportModule_ProvideAuthHelperFactory.create(builder.passportModule,
                contextProvider, accountsSyncProvider, errorReporterProvider, accountStorageProvider,
                loggerFactoryProvider));
        accountRepositoryProvider = DoubleCheck.provider(
                PassportModule_ProvideAccountRepositoryFactory.create(builder.passportModule, contextProvider));
        passportFactoryProvider = DoubleCheck.provider(
                PassportFactory_Factory.create(contextProvider, loggerFactoryProvider, errorReporterProvider));
        // A placeholder for AccountUpdater: LoginStore has to capture it before the real updater
        // can be built. Calling get() on a DelegateFactory whose delegate is not yet set throws
        // IllegalStateException, which is safe here only because initialize never calls get().
        accountUpdaterProvider = new DelegateFactory<>();
        pushRegistrationSchedulerProvider = DoubleCheck.provider(PassportModule_ProvidePushRegistrationSchedulerFactory
                .create(builder.passportModule, contextProvider, propertiesProvider));
        credentialsProvider = DoubleCheck.provider(
                PassportModule_ProvideCredentialsFactory.create(builder.passportModule, contextProvider));
        profileHelperProvider = DoubleCheck.provider(ProfileHelper_Factory.create(contextProvider, errorReporterProvider));
        deviceInfoProvider = DoubleCheck.provider(
                PassportModule_ProvideDeviceInfoFactory.create(builder.passportModule, contextProvider));
        // Environment is built from the session store and device info. Both routers in the Domik
        // component and several view models read it.
        environmentProvider = DoubleCheck.provider(PassportModule_ProvideEnvironmentFactory.create(
                builder.passportModule, sessionStoreProvider, deviceInfoProvider));
        loginRouterProvider = DoubleCheck.provider(PassportModule_ProvideLoginRouterFactory.create(
                builder.passportModule, propertiesProvider, environmentProvider));
        networkRouterProvider = DoubleCheck.provider(NetworkRouter_Factory.create(contextProvider, errorReporterProvider));
        // A placeholder for LoginStore. The error handler needs LoginStore, while the real
        // LoginStore needs the accounts synchronizer, which reaches the accounts updater, session
        // manager and finally the error handler. One of them has to be linked late.
        loginStoreProvider = new DelegateFactory<>();
        // The error handler keeps the LoginStore placeholder. It resolves to the real store only
        // after that store is set as the delegate below.
        errorHandlerProvider = DoubleCheck.provider(PassportModule_ProvideErrorHandlerFactory.create(
                builder.passportModule, authHelperProvider, loginStoreProvider, errorReporterProvider));
        // A placeholder for TokenStore. The session manager, passport client and accounts updater
        // all capture it, while the real TokenStore needs the account updater, whose chain runs
        // back through LoginStore to the accounts updater.
        tokenStoreProvider = new DelegateFactory<>();
        sessionManagerProvider = DoubleCheck.provider(
                SessionManager_Factory.create(errorHandlerProvider, tokenStoreProvider, errorReporterProvider));
        passportClientProvider = DoubleCheck.provider(PassportClient_Factory.create(contextProvider, tokenStoreProvider,
                errorHandlerProvider, errorReporterProvider));
        // Client comes from the SubscriptionDbHelper and Helper. The accounts updater and
        // LoginStore take it.
        clientProvider = DoubleCheck.provider(ClientFactory.create(databaseHelperProvider, helperProvider));
        // The accounts updater takes seven providers, including the TokenStore placeholder. The
        // synchronizer, UI router and accounts manager are built on top of it.
        accountsUpdaterProvider = DoubleCheck.provider(AccountsUpdater_Factory.create(sessionManagerProvider,
                passportClientProvider, tokenStoreProvider, clientProvider, networkRouterProvider, loginRouterProvider,
                errorReporterProvider));
        // Last piece LoginStore needs; the real LoginStore can be built from this point on.
        accountsSynchronizerProvider = DoubleCheck.provider(AccountsSynchronizer_Factory.create(contextProvider,
                profileHelperProvider, loginRouterProvider, errorReporterProvider, networkRouterProvider,
                accountsUpdaterProvider));
        // Cyclic dependencies are resolved by pointing the delegate factories at the real providers.
        DelegateFactory<LoginStore> loginStoreDelegate = (DelegateFactory) loginStoreProvider;
        // At this moment accountUpdaterProvider still holds its placeholder, so the real
        // LoginStore captures the placeholder. That is acceptable because the placeholder is
        // filled a few steps later, before anything calls get(). The field now points at the real
        // DoubleCheck provider, and the local keeps the only other handle to the placeholder.
        loginStoreProvider = DoubleCheck.provider(LoginStore_Factory.create(passportFactoryProvider,
                accountUpdaterProvider, pushRegistrationSchedulerProvider, credentialsProvider,
                accountsSynchronizerProvider, clientProvider));
        // From here on, the placeholder held by the error handler and this field lead to one
        // scoped LoginStore. A DelegateFactory accepts its delegate once; setting it a second time
        // throws IllegalStateException.
        loginStoreDelegate.setDelegatedProvider(loginStoreProvider);
        // The cast keeps a handle to the AccountUpdater placeholder that the real LoginStore
        // captured, before the field is overwritten.
        DelegateFactory<AccountUpdater> accountUpdaterDelegate = (DelegateFactory) accountUpdaterProvider;
        // The real AccountUpdater receives loginStoreProvider, which by now is the real provider,
        // so this link needs no placeholder.
        accountUpdaterProvider = DoubleCheck.provider(PassportModule_ProvideAccountUpdaterFactory.create(
                builder.passportModule, authHelperProvider, databaseHelperProvider, accountRepositoryProvider,
                loginStoreProvider, accountStorageProvider, errorReporterProvider));
        // Filling this placeholder completes the LoginStore and AccountUpdater loop in both
        // directions.
        accountUpdaterDelegate.setDelegatedProvider(accountUpdaterProvider);
        // The magic link binding is built here because the real TokenStore takes it. It also uses
        // the TokenDatabase and API client provider.
        magicLinkProvider = DoubleCheck.provider(PassportModule_ProvideMagicLinkFactory.create(builder.passportModule,
                errorHandlerProvider, apiClientProviderProvider, subscriptionDbHelperProvider, errorReporterProvider));
        DelegateFactory<TokenStore> tokenStoreDelegate = (DelegateFactory) tokenStoreProvider;
        // All inputs, including accountUpdaterProvider, are real by now. Only the session manager,
        // passport client and accounts updater still go through the TokenStore placeholder.
        tokenStoreProvider = DoubleCheck.provider(TokenStore_Factory.create(authHelperProvider, databaseHelperProvider,
                accountUpdaterProvider, magicLinkProvider, errorReporterProvider, loggerFactoryProvider));
        // Once this delegate is set, all three placeholders are filled and every binding created
        // after this point receives real providers only.
        tokenStoreDelegate.setDelegatedProvider(tokenStoreProvider);
        // The UI router reuses the same profile helper, synchronizer and accounts updater
        // instances as the rest of the graph.
        uiRouterProvider = DoubleCheck.provider(
                UiRouter_Factory.create(profileHelperProvider, accountsSynchronizerProvider, accountsUpdaterProvider));
        preferencesMigratorProvider = DoubleCheck.provider(PreferencesMigrator_Factory.create(contextProvider,
                accountStorageProvider, uiRouterProvider, loginRouterProvider));
        // The accounts repository takes the real TokenStore and the preferences migrator. The data
        // store, account cache, push bindings, settings, storage, the account manager and several
        // view models depend on it, so it must precede all of them.
        accountsRepositoryProvider = DoubleCheck.provider(PassportModule_ProvideAccountsRepositoryFactory.create(
                builder.passportModule, tokenStoreProvider, preferencesMigratorProvider));
        // The token repository is needed by the data store, locale helper, the account manager and
        // LoginChoiceViewModel.
        tokenRepositoryProvider = DoubleCheck.provider(PassportModule_ProvideTokenRepositoryFactory.create(
                builder.passportModule, databaseHelperProvider, subscriptionDbHelperProvider,
                apiClientProviderProvider, errorHandlerProvider, loginHelperProvider));
        dataStoreProvider = DoubleCheck.provider(PassportModule_ProvideDataStoreFactory.create(builder.passportModule,
                contextProvider, accountsRepositoryProvider, tokenRepositoryProvider));
        accountRetrieverProvider = DoubleCheck.provider(PassportModule_ProvideAccountRetrieverFactory.create(
                builder.passportModule, errorHandlerProvider, apiClientProviderProvider, loggerFactoryProvider));
        loginInteractorProvider = DoubleCheck.provider(PassportModule_ProvideLoginInteractorFactory.create(
                builder.passportModule, errorHandlerProvider, apiClientProviderProvider));
        tokenRefresherProvider = DoubleCheck.provider(
                PassportModule_ProvideTokenRefresherFactory.create(builder.passportModule, errorHandlerProvider));
        // The token cache gets the API client provider and token refresher. The account cache, the
        // account manager and later bindings share it.
        tokenCacheProvider = DoubleCheck.provider(
                TokenCache_Factory.create(apiClientProviderProvider, tokenRefresherProvider));
        // The account cache gathers seven inputs: context, auth helper, retriever, login
        // interactor, magic link, token cache and accounts repository. The storage helper and
        // settings read it.
        accountCacheProvider = DoubleCheck.provider(PassportModule_ProvideAccountCacheFactory.create(
                builder.passportModule, contextProvider, authHelperProvider, accountRetrieverProvider,
                loginInteractorProvider, magicLinkProvider, tokenCacheProvider, accountsRepositoryProvider));
        storageHelperProvider = DoubleCheck.provider(PassportModule_ProvideStorageHelperFactory.create(
                builder.passportModule, contextProvider, accountCacheProvider));
        // The auth client is built from the API client provider, session manager, properties,
        // SubscriptionDbHelper and error reporter. Most Domik view models receive it.
        authClientProvider = DoubleCheck.provider(PassportModule_ProvideAuthClientFactory.create(builder.passportModule,
                apiClientProviderProvider, sessionManagerProvider, propertiesProvider, databaseHelperProvider,
                errorReporterProvider));
        localeHelperProvider = DoubleCheck.provider(PassportModule_ProvideLocaleHelperFactory.create(
                builder.passportModule, tokenRepositoryProvider, accountStorageProvider, propertiesProvider));
        storageCleanerProvider = DoubleCheck.provider(PassportModule_ProvideStorageCleanerFactory.create(
                builder.passportModule, databaseHelperProvider, subscriptionDbHelperProvider, errorReporterProvider));
        pushSubscriptionProvider = DoubleCheck.provider(PassportModule_ProvidePushSubscriptionFactory.create(
                builder.passportModule, contextProvider, accountsRepositoryProvider, errorReporterProvider));
        tokenDbProvider = DoubleCheck.provider(PassportModule_ProvideTokenDbFactory.create(builder.passportModule,
                accountsRepositoryProvider, loggerFactoryProvider));
        tokenStorageProvider = DoubleCheck.provider(PassportModule_ProvideTokenStorageFactory.create(
                builder.passportModule, accountsRepositoryProvider, errorHandlerProvider, apiClientProviderProvider));
        fileStorageProvider = DoubleCheck.provider(PassportModule_ProvideFileStorageFactory.create(
                builder.passportModule, contextProvider, loginHelperProvider, authHelperProvider,
                accountsRepositoryProvider, sessionStoreProvider));
        // Settings takes eight providers besides the module, so every one of them must be created
        // above this step.
        settingsProvider = DoubleCheck.provider(PassportModule_ProvideSettingsFactory.create(builder.passportModule,
                contextProvider, accountsRepositoryProvider, apiClientProviderProvider, accountCacheProvider,
                accountStorageProvider, loggerFactoryProvider, applicationInfoProvider, errorHandlerProvider));
        accountOperationsProvider = DoubleCheck.provider(PassportModule_ProvideAccountOperationsFactory.create(
                builder.passportModule, contextProvider, apiClientProviderProvider, accountsRepositoryProvider));
        backendProvider = DoubleCheck.provider(
                Backend_Factory.create(contextProvider, apiClientProviderProvider, accountsRepositoryProvider));
        // Built near the end because it takes 21 providers, nearly all created earlier in this
        // method.
        passportAccountManagerProvider = DoubleCheck.provider(PassportModule_ProvidePassportAccountManagerFactory.create(
                builder.passportModule, accountStorageProvider, accountsRepositoryProvider, errorHandlerProvider,
                apiClientProviderProvider, propertiesProvider, authClientProvider, localeHelperProvider,
                errorReporterProvider, tokenRepositoryProvider, storageCleanerProvider, pushSubscriptionProvider,
                pushRegistrationSchedulerProvider, tokenDbProvider, tokenStorageProvider, fileStorageProvider,
                passportClientProvider, settingsProvider, tokenCacheProvider, accountOperationsProvider,
                backendProvider, deviceInfoProvider));
        authFlowProvider = DoubleCheck.provider(
                NetworkModule_ProvideAuthFlowFactory.create(builder.networkModule, errorReporterProvider, contextProvider));
        // Shares the single OkHttpClient with the backend clients.
        imageLoaderProvider = DoubleCheck.provider(
                NetworkModule_ProvideImageLoaderFactory.create(builder.networkModule, httpClientProvider));
        // The raw copy returned by getProperties and passed directly into several view models.
        properties = builder.properties;
        // The experiments schema is made from the auth helper, error reporter and login helper.
        // The Domik and registration routers, SmsCodeViewModel and the relogin view model read it.
        experimentsProvider = DoubleCheck.provider(PassportModule_ProvideExperimentsFactory.create(
                builder.passportModule, authHelperProvider, errorReporterProvider, loginHelperProvider));
        storageProvider = DoubleCheck.provider(
                PassportModule_ProvideStorageFactory.create(builder.passportModule, accountsRepositoryProvider));
        DoubleCheck.provider(PassportModule_ProvideDatabaseClientHelperFactory.create(builder.passportModule,
                databaseHelperProvider, apiClientProviderProvider, errorReporterProvider));
        permissionsHelperProvider = DoubleCheck.provider(PassportModule_ProvidePermissionsHelperFactory.create(
                builder.passportModule, contextProvider, accountStorageProvider));
        // The subscription DAO is built from the SubscriptionDbHelper. The push subscription sync
        // binding below takes it.
        subscriptionDaoProvider = DoubleCheck.provider(
                DatabaseModule_ProvideSubscriptionDaoFactory.create(builder.databaseModule, databaseHelperProvider));
        pushSubscriptionSyncProvider = DoubleCheck.provider(PassportModule_ProvidePushSubscriptionSyncFactory.create(
                builder.passportModule, propertiesProvider, subscriptionDaoProvider, accountsRepositoryProvider,
                errorHandlerProvider, apiClientProviderProvider));
        // Reporter events wrap the analytics tracker and are consumed only by the notification
        // binding that follows.
        reporterEventsProvider = DoubleCheck.provider(ReporterEvents_Factory.create(analyticsTrackerProvider));
        notificationProvider = DoubleCheck.provider(PassportModule_ProvideNotificationFactory.create(
                builder.passportModule, contextProvider, apiClientProviderProvider, sessionStoreProvider,
                loginHelperProvider, reporterEventsProvider, loggerFactoryProvider));
        backgroundsChooserProvider = DoubleCheck.provider(
                PassportModule_ProvideBackgroundsChooserFactory.create(builder.passportModule, contextProvider));
        // The DomikReporter from the analytics tracker. It is the same instance
        // getStatefulReporter returns and every Domik view model receives.
        domikReporterProvider = DoubleCheck.provider(
                PassportModule_ProvideDomikReporterFactory.create(builder.passportModule, analyticsTrackerProvider));
        // Despite the field name, this provides a BindPhoneUseCase. Both bind-phone view models in
        // the Domik component use it.
        bindPhoneHelperProvider = DoubleCheck.provider(PassportModule_ProvideBindPhoneHelperFactory.create(
                builder.passportModule, apiClientProviderProvider, accountsRepositoryProvider, errorHandlerProvider));
        eventReporterProvider = DoubleCheck.provider(PassportModule_ProvideEventReporterFactory.create(
                builder.passportModule, contextProvider, accountStorageProvider, databaseHelperProvider,
                errorReporterProvider, propertiesProvider, subscriptionDbHelperProvider));
        // The accounts manager reuses the shared profile helper and accounts updater.
        accountsManagerProvider = DoubleCheck.provider(PassportModule_ProvideAccountsManagerFactory.create(
                builder.passportModule, profileHelperProvider, accountsUpdaterProvider));
        loginReporterProvider = DoubleCheck.provider(LoginReporter_Factory.create(analyticsTrackerProvider));
        socialReporterProvider = DoubleCheck.provider(SocialReporter_Factory.create(analyticsTrackerProvider));
        webAuthReporterProvider = DoubleCheck.provider(WebAuthReporter_Factory.create(analyticsTrackerProvider));
        // The raw Context stored for getContext and TrackViewModel.
        context = builder.context;
        tokenRequestReporterProvider = DoubleCheck.provider(
                TokenRequestReporter_Factory.create(analyticsTrackerProvider));
        // Inside this document, the master account selector is read only by
        // AccountSelectComponentImpl, which has to reach two levels out for it.
        masterAccountSelectorProvider = DoubleCheck.provider(
                MasterAccountSelector_Factory.create(contextProvider, apiClientProviderProvider));
    }

    /**
     * A nested component scoped to one DomikModule. Its context, login properties, navigator and
     * the auth, Domik, registration and lite-registration routers are each created once per
     * instance. Every view-model getter, by contrast, builds a new object per call, mixing those
     * scoped routers with the outer singletons it reads through AppComponent.this.
     */
    private final class DomikComponentImpl implements DomikComponent {
        /**
         * Holds a CommonViewModel obtained from the module. The navigator and all routers are
         * built on top of it, so it must be created first.
         */
        public Provider<CommonViewModel> domikContextProvider;
        public Provider<LoginProperties> loginPropertiesProvider;
        public Provider<DomikNavigator> domikNavigatorProvider;
        public Provider<DomikRouter> domikRouterProvider;
        public Provider<RegRouter> regRouterProvider;
        public Provider<AuthRouter> authRouterProvider;
        public Provider<LiteRegRouter> liteRegRouterProvider;
        public final DomikModule domikModule;

        /**
         * Rejects a null module with NullPointerException before any provider is made. The
         * providers are then linked in initialize without calling get().
         */
        public DomikComponentImpl(DomikModule domikModule) {
            Preconditions.checkNotNull(domikModule);
            this.domikModule = domikModule;
            initialize();
        }

        /**
         * The order here is forced by dependencies: the context comes first, then the navigator
         * and auth router. The Domik router needs the auth router, and the lite-registration
         * router needs the Domik router.
         */
        private void initialize() {
            domikContextProvider = DoubleCheck.provider(CommonViewModelFactory.create(domikModule));
            // Login properties come from the module; the Domik router and LoginChoiceViewModel
            // read them.
            loginPropertiesProvider = DoubleCheck.provider(
                    LoginPropertiesFactory.create(domikModule));
            domikNavigatorProvider = DoubleCheck.provider(DomikNavigator_Factory.create(domikContextProvider));
            // The auth router combines the Domik context with the outer Environment.
            authRouterProvider = DoubleCheck.provider(
                    AuthRouter_Factory.create(domikContextProvider, AppComponent.this.environmentProvider));
            // Mixes Domik-scoped inputs with the outer experiments, DomikReporter and
            // ErrorReporter singletons.
            domikRouterProvider = DoubleCheck.provider(DomikRouterFactory.create(domikModule,
                    domikContextProvider, AppComponent.this.experimentsProvider, loginPropertiesProvider,
                    AppComponent.this.domikReporterProvider, AppComponent.this.errorReporterProvider,
                    authRouterProvider));
            // The registration router needs only the Domik context and the outer experiments. It
            // serves the phone, name, login, personal-info and internal SMS-code view models.
            regRouterProvider = DoubleCheck.provider(RegRouter_Factory.create(domikContextProvider,
                    AppComponent.this.experimentsProvider));
            // The lite-registration router is built on the Domik router, so it must follow it. The
            // lite name, email, password, SMS, username, phone and magic-link view models receive
            // it.
            liteRegRouterProvider = DoubleCheck.provider(DomikModule_ProvideLiteRegRouterFactory.create(domikModule,
                    domikContextProvider, domikRouterProvider, AppComponent.this.environmentProvider));
        }

        @Override
        public LoginChoiceViewModel getLoginChoiceViewModel() {
            // Passes the raw properties field and this component's login properties alongside four
            // outer singletons.
            return LoginChoiceViewModel_Factory.newInstance(AppComponent.this.properties, loginPropertiesProvider.get(),
                    AppComponent.this.accountsRepositoryProvider.get(), AppComponent.this.errorHandlerProvider.get(),
                    AppComponent.this.tokenRepositoryProvider.get(), AppComponent.this.errorReporterProvider.get());
        }

        @Override
        public DomikRouter getDomikRouter() {
            // Returns the router scoped to this Domik instance; repeated calls on one component
            // give the same router.
            return domikRouterProvider.get();
        }

        @Override
        public PhoneNumberViewModel getPhoneNumberViewModel() {
            return PhoneNumberViewModel_Factory.newInstance(AppComponent.this.apiClientProviderProvider.get(),
                    regRouterProvider.get(), AppComponent.this.applicationInfoProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public PasswordCreationViewModel getPasswordCreationViewModel() {
            return new PasswordCreationViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), domikRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public LitePasswordViewModel getLitePasswordViewModel() {
            return new LitePasswordViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.authClientProvider.get(), liteRegRouterProvider.get(),
                    AppComponent.this.applicationInfoProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public IdentifierViewModel getIdentifierViewModel() {
            return new IdentifierViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.errorReporterProvider.get(), domikRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        /**
         * Needs no dependencies at all; each call simply makes a new instance.
         */
        @Override
        public AuthErrorViewModel getAuthErrorViewModel() {
            return AuthErrorViewModel_Factory.newInstance();
        }

        @Override
        public NameEntryViewModel getNameEntryViewModel() {
            return new NameEntryViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), regRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public AuthRouter getAuthRouter() {
            return authRouterProvider.get();
        }

        @Override
        public LoginViewModel getLoginViewModel() {
            return new LoginViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.errorReporterProvider.get(), domikRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public WebViewModel getWebViewModel() {
            return WebViewModel_Factory.newInstance(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), domikRouterProvider.get(),
                    authRouterProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public LiteNameViewModel getLiteNameViewModel() {
            return new LiteNameViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.authClientProvider.get(), liteRegRouterProvider.get(),
                    AppComponent.this.applicationInfoProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public CaptchaViewModel getCaptchaViewModel() {
            return new CaptchaViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), domikRouterProvider.get(),
                    authRouterProvider.get(), AppComponent.this.environmentProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public LiteEmailViewModel getLiteEmailViewModel() {
            return new LiteEmailViewModel(AppComponent.this.authClientProvider.get(), liteRegRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public ChooseLoginViewModel getChooseLoginViewModel() {
            return ChooseLoginViewModel_Factory.newInstance(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.authClientProvider.get(), regRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public TrackViewModel getTrackViewModel() {
            // The only view model here that receives both the lite-registration and Domik routers,
            // plus the raw context and the logger factory.
            return new TrackViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), AppComponent.this.loggerFactoryProvider.get(),
                    liteRegRouterProvider.get(), domikRouterProvider.get(), AppComponent.this.context,
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public SocialRegistrationViewModel getSocialRegistrationViewModel() {
            // Gets the navigator instead of a router, together with the login helper and raw
            // properties.
            return new SocialRegistrationViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.applicationInfoProvider.get(), AppComponent.this.loginHelperProvider.get(),
                    AppComponent.this.properties, domikNavigatorProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public SuggestionsViewModel getSuggestionsViewModel() {
            return new SuggestionsViewModel(domikRouterProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public BindPhoneNumberViewModel getBindPhoneNumberViewModel() {
            // The bind-phone screens share the outer BindPhoneUseCase instance but get separate
            // view-model objects.
            return BindPhoneNumberViewModelFactory.newInstance(AppComponent.this.bindPhoneHelperProvider.get(),
                    domikRouterProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public PasswordViewModel getPasswordViewModel() {
            return new PasswordViewModel(AppComponent.this.authClientProvider.get(), liteRegRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public TotpViewModel getTotpViewModel() {
            return TotpViewModel_Factory.newInstance(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.errorReporterProvider.get(), AppComponent.this.apiClientProviderProvider.get(),
                    domikRouterProvider.get(), authRouterProvider.get(), AppComponent.this.environmentProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public CallConfirmViewModel getCallConfirmViewModel() {
            return new CallConfirmViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), domikRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public ExternalActionViewModel getExternalActionViewModel() {
            return new ExternalActionViewModel(AppComponent.this.authClientProvider.get(), domikRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public LiteMagicLinkViewModel getLiteMagicLinkViewModel() {
            return new LiteMagicLinkViewModel(AppComponent.this.authClientProvider.get(), liteRegRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public RegRouter getRegRouter() {
            return regRouterProvider.get();
        }

        @Override
        public TurboAuthViewModel getTurboAuthViewModel() {
            return new TurboAuthViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.authClientProvider.get(), AppComponent.this.errorReporterProvider.get(),
                    AppComponent.this.environmentProvider.get(), AppComponent.this.applicationInfoProvider.get(),
                    AppComponent.this.loginHelperProvider.get(), AppComponent.this.properties,
                    domikRouterProvider.get(), domikNavigatorProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public SmsCodeViewModel getSmsCodeViewModel() {
            // Calls the module's createViewModel inline with the same three arguments that
            // getSocialRegRouter uses. The result goes straight into the SMS-code view model and
            // is not stored here.
            return new SmsCodeViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    domikModule.createViewModel(domikContextProvider.get(), AppComponent.this.experimentsProvider.get(),
                            domikRouterProvider.get()),
                    AppComponent.this.applicationInfoProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public BindPhoneSmsViewModel getBindPhoneSmsViewModel() {
            return BindPhoneSmsViewModelFactory.newInstance(AppComponent.this.bindPhoneHelperProvider.get(),
                    domikRouterProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public AccountNotFoundViewModel getAccountNotFoundViewModel() {
            return AccountNotFoundViewModel_Factory.newInstance(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.errorReporterProvider.get(), domikRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public AccountChooserViewModel getAccountChooserViewModel() {
            return AccountChooserViewModel_Factory.newInstance(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.errorReporterProvider.get(), AppComponent.this.imageLoaderProvider.get(),
                    domikRouterProvider.get(), domikNavigatorProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public DomikViewModel getReloginViewModel() {
            return new DomikViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.authClientProvider.get(), AppComponent.this.experimentsProvider.get(),
                    domikRouterProvider.get(), AppComponent.this.applicationInfoProvider.get(),
                    AppComponent.this.loginHelperProvider.get(), AppComponent.this.properties,
                    authRouterProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public ProviderChooserViewModel getProviderChooserViewModel() {
            return new ProviderChooserViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    authRouterProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public SsoViewModel getSsoViewModel() {
            return new SsoViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.authClientProvider.get(), AppComponent.this.environmentProvider.get(),
                    domikRouterProvider.get(), AppComponent.this.applicationInfoProvider.get(),
                    AppComponent.this.loginHelperProvider.get(), AppComponent.this.properties,
                    domikNavigatorProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public NeoPhonishViewModel getNeoPhonishViewModel() {
            return NeoPhonishViewModel_Factory.newInstance(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), domikRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public SocialRegRouter getSocialRegRouter() {
            // Not memoized: every call invokes the module's createViewModel again. The
            // social-registration view models below that call this method each receive their own
            // result.
            return domikModule.createViewModel(domikContextProvider.get(), AppComponent.this.experimentsProvider.get(),
                    domikRouterProvider.get());
        }

        @Override
        public SocialRegPhoneViewModel getSocialRegPhoneViewModel() {
            // Builds its router through getSocialRegRouter and also takes the scoped Domik router.
            return new SocialRegPhoneViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.errorReporterProvider.get(), AppComponent.this.applicationInfoProvider.get(),
                    getSocialRegRouter(), domikRouterProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public UsernameViewModel getUsernameViewModel() {
            return new UsernameViewModel(AppComponent.this.apiClientProviderProvider.get(), getSocialRegRouter(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public SocialRegChooseLoginViewModel createSocialRegChooseLoginViewModel() {
            return new SocialRegChooseLoginViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), domikRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public SocialRegChoosePasswordViewModel createSocialRegChoosePasswordViewModel() {
            return new SocialRegChoosePasswordViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), getSocialRegRouter(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public SocialRegCredentialsViewModel createSocialRegCredentialsViewModel() {
            return new SocialRegCredentialsViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.authClientProvider.get(), getSocialRegRouter(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public SuggestAccountViewModel createSuggestAccountViewModel() {
            return new SuggestAccountViewModel(domikRouterProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public PersonalInfoViewModel newPersonalInfoViewModel() {
            return new PersonalInfoViewModel(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.apiClientProviderProvider.get(), domikRouterProvider.get(), regRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public AccountSelectorViewModel newAccountSelectorViewModel() {
            // Uses only outer singletons, the accounts repository and error handler, and none of
            // this component's scoped objects.
            return new AccountSelectorViewModel(AppComponent.this.accountsRepositoryProvider.get(),
                    AppComponent.this.errorHandlerProvider.get());
        }

        @Override
        public AccountSelectComponent createAccountSelectComponent(AccountSelectModule accountSelectModule) {
            // Each call makes a separate AccountSelectComponentImpl with its own screen reporter.
            // All of them share this Domik component's navigator.
            return new AccountSelectComponentImpl(accountSelectModule);
        }

        @Override
        public LiteRegSmsViewModel getLiteRegSmsViewModel() {
            return new LiteRegSmsViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.authClientProvider.get(), liteRegRouterProvider.get(),
                    AppComponent.this.applicationInfoProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public LiteRegUsernameViewModel getLiteRegUsernameViewModel() {
            return new LiteRegUsernameViewModel(AppComponent.this.authClientProvider.get(), liteRegRouterProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        @Override
        public PhoneViewModel newLiteRegPhoneViewModel() {
            return new PhoneViewModel(AppComponent.this.apiClientProviderProvider.get(),
                    AppComponent.this.authClientProvider.get(), liteRegRouterProvider.get(),
                    AppComponent.this.applicationInfoProvider.get(), AppComponent.this.domikReporterProvider.get());
        }

        /**
         * Written with its full name because the simple name SmsCodeViewModel is already imported
         * for the social-registration class. The factory receives both the Domik and registration
         * routers.
         */
        @Override
        public com.yandex.passport.internal.ui.domik.sms.SmsCodeViewModel getViewModel() {
            return SmsCodeViewModelFactory.create(AppComponent.this.authClientProvider.get(),
                    AppComponent.this.errorReporterProvider.get(), AppComponent.this.apiClientProviderProvider.get(),
                    domikRouterProvider.get(), regRouterProvider.get(), AppComponent.this.experimentsProvider.get(),
                    AppComponent.this.domikReporterProvider.get());
        }

        /**
         * A component nested inside one Domik component. It makes one AccountSelectViewModel per
         * call from the outer master account selector, its own screen reporter and the enclosing
         * component's navigator.
         */
        private final class AccountSelectComponentImpl implements AccountSelectComponent {
            /**
             * Left unwrapped, so the screen arguments are read from the module anew whenever the
             * reporter factory asks for them.
             */
            public AccountSelectModule_ProvideScreenArgumentsFactory screenArgumentsFactory;
            public Provider<ScreenReporter> screenReporterProvider;
            public final AccountSelectModule accountSelectModule;

            /**
             * A null module is rejected with NullPointerException before initialize runs.
             */
            public AccountSelectComponentImpl(AccountSelectModule accountSelectModule) {
                Preconditions.checkNotNull(accountSelectModule);
                this.accountSelectModule = accountSelectModule;
                initialize();
            }

            private void initialize() {
                screenArgumentsFactory = AccountSelectModule_ProvideScreenArgumentsFactory.create(accountSelectModule);
                // Memoized per select component, so one screen reporter serves every view model
                // this instance creates.
                screenReporterProvider = DoubleCheck.provider(
                        ScreenReporter_Factory.create(AppComponent.this.analyticsTrackerProvider, screenArgumentsFactory));
            }

            @Override
            public AccountSelectViewModel getAccountSelectViewModel() {
                // The navigator comes from DomikComponentImpl.this, so the view model drives the
                // same navigator as the Domik screens around it.
                return new AccountSelectViewModel(AppComponent.this.masterAccountSelectorProvider.get(),
                        screenReporterProvider.get(), DomikComponentImpl.this.domikNavigatorProvider.get());
            }
        }
    }

    /**
     * Collects the inputs for one AppComponent. The three setters reject null immediately, and
     * build checks that each required value was set.
     */
    private static final class Builder implements PassportComponent.Builder {
        public DatabaseModule databaseModule;
        public NetworkModule networkModule;
        public PassportModule passportModule;
        public Context context;
        public IReporterInternal reporter;
        public PassportProperties properties;

        /**
         * Starts with every field null. The modules are filled in by build; the other three values
         * come only from the setters.
         */
        public Builder() {}

        @Override
        public Builder context(Context context) {
            // Throws NullPointerException at the call site, so a null context never reaches build.
            Preconditions.checkNotNull(context);
            this.context = context;
            return this;
        }

        /**
         * The modules are defaulted before the required inputs are checked. A second build on the
         * same Builder therefore reuses the same module objects, yet still yields a separate
         * AppComponent with its own singletons.
         */
        @Override
        public PassportComponent build() {
            // A new, default-constructed module stands in whenever none was assigned.
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (passportModule == null) {
                passportModule = new PassportModule();
            }
            // The message names the missing type's canonical name, for example
            // "android.content.Context must be set", and the check runs before any provider is
            // created.
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            if (reporter == null) {
                throw new IllegalStateException(IReporterInternal.class.getCanonicalName() + " must be set");
            }
            if (properties == null) {
                throw new IllegalStateException(PassportProperties.class.getCanonicalName() + " must be set");
            }
            // Reached only when context, reporter and properties are all non-null, which the
            // constructor and initialize rely on.
            return new AppComponent(this);
        }

        @Override
        public Builder reporter(IReporterInternal reporter) {
            Preconditions.checkNotNull(reporter);
            this.reporter = reporter;
            return this;
        }

        @Override
        public Builder properties(PassportProperties properties) {
            Preconditions.checkNotNull(properties);
            this.properties = properties;
            return this;
        }
    }
}
