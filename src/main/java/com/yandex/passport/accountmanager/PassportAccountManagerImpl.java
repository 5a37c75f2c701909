/*
 * Serves the account-provider contract by turning each call into work on the stored accounts,
 * token storage, network clients and login helpers. Most lookups take a fresh snapshot from the
 * accounts repository and find the account by uid or name, so each call sees the account list as
 * it stands at that moment. Calls that reach the network wrap the helper and translate its
 * internal failures into the public Passport exception types: a NetworkException usually becomes
 * "not authorized", an ApiResponseException becomes "failed response", and IO or JSON errors
 * become PassportIOException. Merging, master-account lookup and auto-login also send their
 * success or failure to the analytics reporter.
 */
package com.yandex.passport.accountmanager;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.internal.AutoLoginRequest;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.LiteAccount;
import com.yandex.passport.internal.Logger2;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.core.TokenRequest;
import com.yandex.passport.internal.TokenSource;
import com.yandex.passport.internal.Track;
import com.yandex.passport.internal.TrackIdParsers;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.account.AccountInfo;
import com.yandex.passport.internal.analytics.AuthSource;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.internal.core.accounts.AccountCache;
import com.yandex.passport.internal.core.accounts.AccountMerge;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.internal.core.linkage.AccountComparer;
import com.yandex.passport.internal.core.linkage.AccountMerger;
import com.yandex.passport.internal.core.linkage.MasterAccountFinder;
import com.yandex.passport.token.repository.StorageCleaner;
import com.yandex.passport.token.repository.TokenRepository;
import com.yandex.passport.internal.debug.DebugInfoProvider;
import com.yandex.passport.internal.entities.AccountProperties;
import com.yandex.passport.internal.entities.DeviceCode;
import com.yandex.passport.internal.entities.LoginMethod;
import com.yandex.passport.internal.experiments.ExperimentOverrides;
import com.yandex.passport.internal.helpers.AccountManagement;
import com.yandex.passport.internal.di.AccountOperations;
import com.yandex.passport.internal.di.AuthClient;
import com.yandex.passport.internal.helpers.LoginUriHandler;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.exception.ApiResponseException;
import com.yandex.passport.internal.network.exception.InvalidCodeException;
import com.yandex.passport.internal.network.exception.InvalidTrackIdException;
import com.yandex.passport.internal.network.exception.NetworkException;
import com.yandex.passport.internal.push.PushHandler;
import com.yandex.passport.push.PushParcel;
import com.yandex.passport.push.PushRegistrationScheduler;
import com.yandex.passport.internal.selection.AccountSelector;
import com.yandex.passport.database.AccountStorage;
import com.yandex.passport.login.InternalFilter;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportAuthorizationPendingException;
import com.yandex.passport.api.exception.PassportAutoLoginImpossibleException;
import com.yandex.passport.api.exception.PassportCodeInvalidException;
import com.yandex.passport.api.exception.PassportCookieInvalidException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportFailedResponseException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportInvalidTrackIdException;
import com.yandex.passport.api.exception.PassportInvalidUrlException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.api.exception.PassportSyncLimitExceededException;

import shared.util.text.format.StringConcat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PassportAccountManagerImpl implements ProviderContract {
    /**
     * Every dependency is final and is set once by the constructor. Several field names differ
     * from their declared types (accountUpdater is an ErrorHandler, tokenFetcher is a
     * TokenRepository), so trace calls by the type rather than the name.
     */
    public final AccountStorage currentAccountStorage;
    public final AccountsRepository accountRepository;
    public final ErrorHandler accountUpdater;
    public final ApiClientProvider environmentClients;
    public final PassportProperties credentialsProvider;
    public final AuthClient authClient;
    public final AccountSelector accountSelector;
    public final ErrorReporter analyticsReporter;
    public final TokenRepository tokenFetcher;
    public final StorageCleaner tokenRemover;
    public final PushHandler pushHandler;
    public final PushRegistrationScheduler pushRegistrationScheduler;
    public final MasterAccountFinder masterAccountFinder;
    public final AccountMerger accountMerger;
    public final DebugInfoProvider debugInfoProvider;
    public final AccountCache accountCache;
    public final AccountManagement accountManagement;
    public final AccountComparer accountComparer;
    public final AccountOperations accountOperations;
    public final LoginUriHandler loginUriHandler;
    public final ExperimentOverrides experimentOverrides;

    public PassportAccountManagerImpl(
            AccountStorage currentAccountStorage,
            AccountsRepository accountRepository,
            ErrorHandler accountUpdater,
            ApiClientProvider environmentClients,
            PassportProperties credentialsProvider,
            AuthClient authClient,
            AccountSelector accountSelector,
            ErrorReporter analyticsReporter,
            TokenRepository tokenFetcher,
            StorageCleaner tokenRemover,
            PushHandler pushHandler,
            PushRegistrationScheduler pushRegistrationScheduler,
            MasterAccountFinder masterAccountFinder,
            AccountMerger accountMerger,
            DebugInfoProvider debugInfoProvider,
            AccountCache accountCache,
            AccountManagement accountManagement,
            AccountComparer accountComparer,
            AccountOperations accountOperations,
            LoginUriHandler loginUriHandler,
            ExperimentOverrides experimentOverrides) {
        this.currentAccountStorage = currentAccountStorage;
        this.accountRepository = accountRepository;
        this.accountUpdater = accountUpdater;
        this.environmentClients = environmentClients;
        this.credentialsProvider = credentialsProvider;
        this.authClient = authClient;
        this.accountSelector = accountSelector;
        this.analyticsReporter = analyticsReporter;
        this.tokenFetcher = tokenFetcher;
        this.tokenRemover = tokenRemover;
        this.pushHandler = pushHandler;
        this.pushRegistrationScheduler = pushRegistrationScheduler;
        this.masterAccountFinder = masterAccountFinder;
        this.accountMerger = accountMerger;
        this.debugInfoProvider = debugInfoProvider;
        this.accountCache = accountCache;
        this.accountManagement = accountManagement;
        this.accountComparer = accountComparer;
        this.accountOperations = accountOperations;
        this.loginUriHandler = loginUriHandler;
        this.experimentOverrides = experimentOverrides;
    }

    /**
     * Shared lookup used by getToken, getAccountInfo and fetchAccountInfo. It turns a missing uid
     * into PassportAccountNotFoundException, so callers never receive null. Each call reads a new
     * snapshot, so two calls in a row may see different account lists.
     */
    private Account2 requireAccount(Uid uid) throws PassportAccountNotFoundException {
        final AccountsSnapshot snapshot = accountRepository.getSnapshot();
        final Account2 account = snapshot.findByUid(uid);
        if (account == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        return account;
    }

    @Override
    public ArrayList<AccountInfo> getAccounts(InternalFilter filter) {
        // The filter decides which snapshot accounts are kept and in what order. The result list
        // follows that order one-to-one and is empty, not null, when nothing matches.
        final List<Account2> accounts = filter.filter(accountRepository.getSnapshot().getAccounts());
        final ArrayList<AccountInfo> result = new ArrayList<>(accounts.size());
        for (Account2 account : accounts) {
            result.add(account.toAccountInfo());
        }
        return result;
    }

    @Override
    public void setCurrentAccount(Uid uid) throws PassportAccountNotFoundException {
        StringConcat.concat("setCurrentAccount: ", uid);
        // The uid is checked against the snapshot before it is written. A uid unknown to the
        // repository therefore throws and leaves the stored current account and analytics
        // untouched.
        final AccountsSnapshot snapshot = accountRepository.getSnapshot();
        final Account2 account = snapshot.findByUid(uid);
        if (account == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        currentAccountStorage.setCurrentUid(uid);
        // Analytics receives the resolved account object, not only the uid, and only after storage
        // has been updated.
        analyticsReporter.reportCurrentAccount(account);
    }

    @Override
    public ClientToken getToken(Uid uid)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportCredentialsNotFoundException,
            PassportIOException {
        Logger2.logDebug("getToken: uid=" + uid);
        // Credentials are resolved before the account. A uid whose environment has no credentials
        // fails with PassportCredentialsNotFoundException even if the account is also missing.
        final Environment environment = uid.getEnvironment();
        final TokenRequest credentials = requireCredentials(credentialsProvider, environment);
        final Account2 account = requireAccount(uid);
        try {
            return tokenFetcher.getToken(account, credentials, credentialsProvider);
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (IOException | JSONException | ApiResponseException e) {
            throw new PassportIOException(e);
        }
    }

    @Override
    public void removeAccount(Uid uid) {
        // An unknown uid is a silent no-op here, unlike setCurrentAccount, which throws for the
        // same input.
        final AccountsSnapshot snapshot = accountRepository.getSnapshot();
        Account2 account = snapshot.findByUid(uid);
        if (account != null) {
            accountUpdater.removeAccount(account);
        }
    }

    /**
     * Passes the raw token string straight to the storage cleaner's clearUid. No snapshot lookup
     * is made, so it works whether or not an account still holds that token.
     */
    public void dropToken(String token) {
        tokenRemover.clearUid(token);
    }

    @Override
    public void logout(Uid uid) {
        // The snapshot is taken once, at the start, and the selector is refreshed from that same
        // list later.
        AccountsSnapshot snapshot = accountRepository.getSnapshot();
        final Account2 account = snapshot.findByUid(uid);
        // Stored tokens are cleared only when the uid resolves to an account.
        if (account != null) {
            tokenRemover.clearAccount(account.getSystemAccount(), uid);
        }
        // These steps run even for an unknown uid. Logout therefore always clears the current
        // account and reports null to analytics, whatever account was current before.
        accountSelector.updateAccounts(snapshot.getAccounts());
        currentAccountStorage.clearCurrentAccount();
        analyticsReporter.reportCurrentAccount(null);
    }

    @Override
    public void updateAccountInfo(Uid uid) {
        AccountsSnapshot snapshot = accountRepository.getSnapshot();
        final Account2 account = snapshot.findByUid(uid);
        if (account != null) {
            final TokenSource tokenSource;

            // The token source depends on the account subtype: master accounts use their own token
            // source and lite accounts use the lite one. Any other Account2 subtype throws
            // IllegalStateException instead of updating with a wrong token.
            if (account instanceof MasterAccount) {
                tokenSource = ((MasterAccount) account).getTokenSource();
            } else if (account instanceof LiteAccount) {
                tokenSource = ((LiteAccount) account).getLiteTokenSource();
            } else {
                throw new IllegalStateException();
            }

            // The updater receives the value of a copy made with copy(null), not the token source
            // object itself.
            accountUpdater.updateAccount(account, tokenSource.copy(null).getValue());
        }
    }

    @Override
    public void unlinkAccount(Uid uid) {
        // Unknown uids are ignored, as in removeAccount.
        AccountsSnapshot snapshot = accountRepository.getSnapshot();
        final Account2 account = snapshot.findByUid(uid);
        if (account != null) {
            accountUpdater.unlinkAccount(account);
        }
    }

    @Override
    public AccountInfo getAccount(String accountName) throws PassportAccountNotFoundException {
        Logger2.logDebug("getAccount: accountName=" + accountName);
        final AccountsSnapshot snapshot = accountRepository.getSnapshot();
        // Matches by account name, not uid. The variable is called masterAccount but holds
        // whatever Account2 the snapshot returns for that name.
        final Account2 masterAccount = snapshot.findByName(accountName);
        StringConcat.concat("getAccount: masterAccount=", masterAccount);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(accountName);
        }
        return masterAccount.toAccountInfo();
    }

    @Override
    public AccountInfo getCurrentAccount() {
        Logger2.logDebug("getCurrentAccount");
        // The stored uid takes precedence over the stored name. For example, with uid 42 stored
        // and also a name stored, only uid 42 is looked up. If 42 is no longer in the snapshot,
        // the result is null and the name is never tried.
        final Uid currentUid = currentAccountStorage.getCurrentUid();
        final String currentAccountName = currentAccountStorage.getCurrentAccountName();

        final Account2 account;
        if (currentUid != null) {
            account = accountRepository.getSnapshot().findByUid(currentUid);
        } else if (currentAccountName != null) {
            account = accountRepository.getSnapshot().findByName(currentAccountName);
        } else {
            // With neither a uid nor a name stored, there is no current account and the method
            // returns null instead of throwing.
            account = null;
        }
        return account != null ? account.toAccountInfo() : null;
    }

    @Override
    public String getDebugJSon() throws PassportRuntimeUnknownException {
        try {
            return debugInfoProvider.getDebugJson();
        } catch (JSONException e) {
            // The JSON failure is logged before it is wrapped, so the cause is kept both in the
            // log and in the thrown exception.
            Logger2.logException("getDebugJSon()", e);
            throw new PassportRuntimeUnknownException(e);
        }
    }

    @Override
    public AccountInfo findMasterAccount(Uid uid) throws PassportAccountNotFoundException {
        boolean accountFound = false;

        final AccountInfo result;
        try {
            final MasterAccount plusAccount = masterAccountFinder.find(uid);
            result = plusAccount != null ? plusAccount.toAccountInfo() : null;
        } catch (Exception e) {
            analyticsReporter.reportMasterAccountFound(false);
            throw e;
        }
        // A finder returning null counts as a normal "not found": the method reports false and
        // returns null rather than throwing, even though PassportAccountNotFoundException is
        // declared.
        accountFound = result != null;
        analyticsReporter.reportMasterAccountFound(accountFound);
        return result;
    }

    @Override
    public void removeAccountData(Uid uid) {
        // Clears only the stored token data for the account. Unlike logout, it leaves the
        // current-account selection, the selector and analytics untouched. An unknown uid does
        // nothing.
        final AccountsSnapshot snapshot = accountRepository.getSnapshot();
        Account2 account = snapshot.findByUid(uid);
        if (account != null) {
            tokenRemover.clearAccount(account.getSystemAccount(), uid);
        }
    }

    @Override
    public boolean isAutoLoginFromSmartlockDisabled() {
        // Reads the auto-login flag kept in current-account storage.
        // setAutoLoginFromSmartlockDisabled writes the same flag.
        return currentAccountStorage.isAutoLoginFromSmartlockDisabled();
    }

    @Override
    public Track getCredentials(Uid uid)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportCredentialsNotFoundException,
            PassportIOException {
        // Same credential-first order as getToken, then the track request is delegated to
        // fetchAccountInfo, which adds the account lookup and the network call.
        final Environment environment = uid.getEnvironment();
        final TokenRequest credentials = requireCredentials(credentialsProvider, environment);
        return fetchAccountInfo(uid, credentials);
    }

    @Override
    public void syncAccount(Uid uid)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportFailedResponseException,
            PassportIOException,
            PassportSyncLimitExceededException {
        try {
            accountManagement.syncAccount(uid);
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException(uid);
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    @Override
    public Uri getAccountUri(Uid uid)
            throws PassportAccountNotFoundException,
            PassportFailedResponseException,
            PassportIOException {
        try {
            return accountManagement.getAccountUri(uid);
        } catch (IOException | JSONException | NetworkException e) {
            throw new PassportIOException(e);
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getMessage());
        }
    }

    @Override
    public boolean isAccountAvailable(Uid uid) {
        // Answers from current-account storage alone. It does not consult the repository snapshot,
        // so its answer can differ from whether requireAccount would find the uid.
        return currentAccountStorage.isAccountAvailable(uid);
    }

    @Override
    public AccountInfo getAccountInfo(Uid uid) throws PassportAccountNotFoundException {
        StringConcat.concat("getAccount: uid=", uid);
        // Throws PassportAccountNotFoundException for an unknown uid. This is unlike
        // getCurrentAccount, which returns null.
        return requireAccount(uid).toAccountInfo();
    }

    @Override
    public void onInstanceIdTokenRefresh() {
        // A token refresh only schedules push re-registration. The registration itself runs later,
        // inside the scheduler.
        pushRegistrationScheduler.schedule();
    }

    @Override
    public void onPushMessageReceived(String senderId, Bundle bundle) {

        // The bundle is converted to a PushParcel before dispatch, so the handler never sees the
        // raw Bundle, and the sender id is passed alongside.
        final PushParcel pushMessage = PushParcel.fromBundle(bundle);
        pushHandler.handle(senderId, pushMessage);
    }

    @Override
    public void overrideExperiments(Map<String, String> overrides) {
        // The whole overrides map goes to the experiment overrides in a single call.
        experimentOverrides.apply(overrides);
    }

    @Override
    public void setAutoLoginFromSmartlockDisabled(boolean disabled) {
        currentAccountStorage.setAutoLoginFromSmartlockDisabled(disabled);
    }

    @Override
    public void stashValue(List<Uid> accountIds,
                           String namespace, String newValue) {
        // Builds the list of accounts that exist. A missing uid is logged and skipped instead of
        // aborting the batch. For example, uids [1, 2, 3] with 2 unknown yields accounts for 1 and
        // 3 only.
        List<Account2> accounts = new ArrayList<>();
        for (Uid uid : accountIds) {
            // A new snapshot is read for every uid, so accounts added or removed during the loop
            // may be seen.
            Account2 account = accountRepository.getSnapshot().findByUid(uid);
            if (account == null) {
                Logger2.logError("Account with uid " + uid + " not found");
                continue;
            }
            accounts.add(account);
        }
        // Called even when no uid resolved, in which case the updater receives an empty list.
        accountUpdater.stashValues(accounts, namespace, newValue);
    }

    @Override
    public void putStashValue(Uid uid,
                              String namespace, String newValue) throws PassportAccountNotFoundException {
        Logger2.logDebug("stashValue: uid=" + uid + " cell=" + namespace + " value='" + newValue + "'");
        // The single-account variant is strict: an unknown uid throws instead of being skipped as
        // in stashValue.
        Account2 account = accountRepository.getSnapshot().findByUid(uid);
        if (account == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        accountUpdater.stashValue(account, namespace, newValue);
    }

    @Override
    public Track getCookieTrack(Cookie cookie)
            throws PassportAccountNotAuthorizedException,
            PassportIOException {
        try {
            // The API client is chosen by the cookie's own environment, so one manager serves
            // cookies from any configured environment.
            return environmentClients
                    .getApiClient(cookie.getEnvironment())
                    .requestTrackByCookie(cookie);
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (IOException | JSONException | ApiResponseException e) {
            throw new PassportIOException(e);
        }
    }

    @Override
    public String getStashValue(Uid uid,
                                String namespace,
                                String key,
                                String expectedValue)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportIOException {
        try {
            // The helper's result is converted with toString(). A null result would raise
            // NullPointerException here, outside the mapped exceptions.
            return accountManagement.getStashValue(uid, namespace, key, expectedValue).toString();
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (IOException | JSONException | ApiResponseException e) {
            throw new PassportIOException(e);
        }
    }

    @Override
    public void setAccountFlag(Uid uid, boolean flag) {
        // Writes directly to current-account storage, with no check that the uid exists in the
        // repository.
        currentAccountStorage.setAccountFlag(uid, flag);
    }

    @Override
    public void mergeAccounts(Uid uidPrimary, Uid uidAdditional)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportFailedResponseException,
            PassportIOException {

        try {
            accountMerger.merge(uidPrimary, uidAdditional);
        } catch (Exception e) {
            analyticsReporter.reportAccountsMerged(false);
            throw e;
        }
        analyticsReporter.reportAccountsMerged(true);
    }

    public Track fetchAccountInfo(Uid uid, TokenRequest credentials)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportIOException {
        // The account is resolved first, so an unknown uid fails with not-found before any network
        // request is made.
        final Account2 account = requireAccount(uid);
        final Environment environment = uid.getEnvironment();
        try {
            return environmentClients.getApiClient(environment)
                    .requestTrack(environment, account.getMasterToken(), credentials);
        } catch (NetworkException e) {
            // A network failure here marks the stored account as not authorized before the
            // exception is thrown. Later readers of the repository can then see the lost
            // authorization, not only this caller.
            accountUpdater.markNotAuthorized(account);
            throw new PassportAccountNotAuthorizedException();
        } catch (IOException | JSONException | ApiResponseException e) {
            throw new PassportIOException(e);
        }
    }

    @Override
    public AccountInfo loginWithSessionString(Environment environment,
                                              String xml)
            throws PassportAccountNotAuthorizedException,
            PassportFailedResponseException,
            PassportIOException,
            PassportRuntimeUnknownException {

        try {
            // The xml is parsed into a track id by the shared parser, and the resulting account is
            // authorized in the given environment. Only the resulting AccountInfo is returned to
            // the caller.
            return authClient.authorizeByTrackId(environment, TrackIdParsers.PARSER.parse(xml)).toAccountInfo();
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getLocalizedMessage());
        } catch (AccountMerge e) {
            throw new PassportRuntimeUnknownException(e);
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    @Override
    public AccountInfo loginWithTrack(Track track)
            throws PassportCodeInvalidException,
            PassportIOException,
            PassportRuntimeUnknownException {

        try {
            return authClient
                    .authorizeByCode(track.getEnvironment(), track.getValue(), null, AuthSource.CODE)
                    .toAccountInfo();
        } catch (InvalidCodeException e) {
            // A rejected code gets its own public exception, while every other network or API
            // problem becomes PassportIOException.
            throw new PassportCodeInvalidException();
        } catch (IOException | JSONException | NetworkException | ApiResponseException e) {
            throw new PassportIOException(e);
        } catch (AccountMerge e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    @Override
    public void bindTrackId(final Uid uid, String xml) throws Exception {
        try {
            accountOperations.bindTrackId(uid, xml);
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (InvalidTrackIdException e) {
            // The public exception carries the xml the caller passed, not the exception message.
            throw new PassportInvalidTrackIdException(xml);
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    @Override
    public boolean handleLoginUri(Uid uid, Uri uri)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportFailedResponseException,
            PassportIOException,
            PassportInvalidUrlException {
        try {
            // Returns the handler's boolean unchanged. Only the exceptions are translated, in the
            // same way as the account-management calls.
            return loginUriHandler.handle(uid, uri);
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        }
    }

    @Override
    public AccountInfo loginWithCookie(Cookie cookie)
            throws PassportCookieInvalidException,
            PassportIOException,
            PassportRuntimeUnknownException {
        try {
            return authClient
                    .authorizeByCookie(cookie, AuthSource.COOKIE)
                    .toAccountInfo();
        } catch (InvalidCodeException e) {
            // InvalidCodeException is reused for a rejected cookie and surfaces as
            // PassportCookieInvalidException.
            throw new PassportCookieInvalidException();
        } catch (IOException | JSONException | NetworkException | ApiResponseException e) {
            throw new PassportIOException(e);
        } catch (AccountMerge e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    @Override
    public AccountInfo loginAutomatically(AutoLoginRequest request)
            throws PassportAutoLoginImpossibleException {

        // Exactly one result is reported after this start report on each path: EMPTY when the
        // filter leaves nothing, FAIL when the selector returns null, and SUCCESS otherwise.
        analyticsReporter.reportAutoLoginStarted(request.getMode());

        final List<Account2> accounts = request.getFilter().filter(accountRepository.getSnapshot().getAccounts());
        // The empty case is checked before the selector runs, so the selector is only ever handed
        // a non-empty list.
        if (accounts.isEmpty()) {
            analyticsReporter.reportAutoLoginResult(request.getMode(), ErrorReporter.Status.EMPTY);
            throw new PassportAutoLoginImpossibleException("Accounts for auto login with" +
                    " provided filter not found");
        }
        // The request mode decides how the selector chooses among the filtered accounts. A null
        // result covers every case where none of them can be used.
        final Account2 account = accountSelector.selectForAutoLogin(request.getMode(), accounts);
        if (account == null) {
            analyticsReporter.reportAutoLoginResult(request.getMode(), ErrorReporter.Status.FAIL);
            throw new PassportAutoLoginImpossibleException("Failed perform autologin:" +
                    " autologin in founded accounts is disabled or can't get token");
        }

        analyticsReporter.reportAutoLoginResult(request.getMode(), ErrorReporter.Status.SUCCESS);
        return account.toAccountInfo();
    }

    @Override
    public void applyUri(Uid uid) throws PassportRuntimeUnknownException {
        // This overload only refreshes the cached data for the uid. The two-argument applyUri is
        // the one that sends an operation through account management.
        accountCache.refresh(uid);
    }

    /**
     * Static and public, so it can be used without an instance, with the properties passed in
     * explicitly. A missing entry for the environment throws instead of returning null, so callers
     * can use the result without a null check.
     */
    public static TokenRequest requireCredentials(PassportProperties credentialsProvider,
                                                  Environment environment)
            throws PassportCredentialsNotFoundException {

        final TokenRequest credentials = credentialsProvider.findCredentials(environment);
        if (credentials == null) {
            throw new PassportCredentialsNotFoundException(environment);
        }
        return credentials;
    }

    @Override
    public AccountInfo loginWithCredentials(UserCredentials credentials)
            throws PassportCredentialsNotFoundException,
            PassportIOException,
            PassportRuntimeUnknownException {

        try {
            // Login and password come from the credentials object. Null is passed for the unused
            // optional arguments, and AuthSource.CREDENTIALS is the source.
            return authClient.authorizeByPassword(credentials.getEnvironment(), credentials.getLogin(),
                    credentials.getPassword(), null, AuthSource.CREDENTIALS, null, null)
                    .toAccountInfo();
        } catch (JSONException | IOException e) {
            throw new PassportIOException(e);
        } catch (InvalidCodeException | ApiResponseException | AccountMerge e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    @Override
    public void updateAccountProperties(Uid uid, AccountProperties accountProperties)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportFailedResponseException,
            PassportIOException {

        try {
            accountManagement.updateAccountProperties(uid, accountProperties);
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (JSONException | IOException e) {
            throw new PassportIOException(e);
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getMessage());
        }
    }

    @Override
    public AccountProperties getAccountProperties(Uid uid, boolean extendProperties)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportFailedResponseException,
            PassportIOException {
        try {
            // The third argument is always false here. Only extendProperties comes from the
            // caller.
            return accountManagement.getAccountProperties(uid, extendProperties, false);
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (JSONException | IOException e) {
            throw new PassportIOException(e);
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getMessage());
        }
    }

    @Override
    public void applyUri(Uid uid, Uri operation)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportFailedResponseException,
            PassportIOException {
        try {
            // Applies the operation URI through account management, using the same exception
            // mapping as updateAccountProperties.
            accountManagement.applyUri(uid, operation);
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (JSONException | IOException e) {
            throw new PassportIOException(e);
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getMessage());
        }
    }

    @Override
    public String compareAccounts(Uid primaryUid, Uid additionalUid)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportFailedResponseException,
            PassportIOException {

        // Both accounts come from one snapshot, so they are looked up against the same account
        // list.
        AccountsSnapshot snapshot = accountRepository.getSnapshot();
        Account2 primary = snapshot.findByUid(primaryUid);
        Account2 additional = snapshot.findByUid(additionalUid);

        // The primary uid is checked first. When both uids are missing, the exception names only
        // the primary one.
        if (primary == null) {
            throw new PassportAccountNotFoundException(primaryUid);
        }
        if (additional == null) {
            throw new PassportAccountNotFoundException(additionalUid);
        }

        try {
            // Only the comparison's result string is returned to the caller.
            return accountComparer.compare(primary, additional).getResult();
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getLocalizedMessage());
        }
    }

    @Override
    public DeviceCode fetchAuthData(Environment environment, String token,
                                  boolean extendProperties) throws Exception {
        try {
            // Delegates to the client lookup, passing the environment, the token and the extend
            // flag. API errors and IO or JSON errors are translated into public exceptions. The
            // method is declared to throw Exception, so any other failure, including a
            // NetworkException, passes through unwrapped.
            return accountOperations.getClient(environment, token, extendProperties);
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getLocalizedMessage());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    @Override
    public void setAccountValue(Uid uid, String userCode)
            throws PassportAccountNotAuthorizedException,
            PassportAccountNotFoundException,
            PassportFailedResponseException,
            PassportIOException {
        try {
            // Submits the user code for the uid's account. NetworkException becomes not-authorized
            // and API errors keep their localized message.
            accountOperations.submitUserCode(uid, userCode);
        } catch (NetworkException e) {
            throw new PassportAccountNotAuthorizedException();
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getLocalizedMessage());
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }

    @Override
    public AccountInfo loginWithDeviceCode(Environment environment,
                                           String xml)
            throws PassportAuthorizationPendingException,
            PassportFailedResponseException,
            PassportIOException,
            PassportRuntimeUnknownException {

        try {
            return authClient.authorizeByDeviceCode(environment, xml).toAccountInfo();
        } catch (InvalidCodeException e) {
            // A rejected device code is reported as a failed response with the fixed message
            // "invalid_token", not as a code-specific exception.
            throw new PassportFailedResponseException("invalid_token");
        } catch (ApiResponseException e) {

            // The exact API message "authorization_pending" is separated from other API errors.
            // Callers can thus tell a device code that is not yet confirmed apart from a real
            // failure. Any other message is passed on inside PassportFailedResponseException.
            if ("authorization_pending".equals(e.getMessage())) {
                throw new PassportAuthorizationPendingException();
            } else {
                throw new PassportFailedResponseException(e.getMessage());
            }
        } catch (IOException | JSONException | NetworkException e) {
            throw new PassportIOException(e);
        } catch (AccountMerge e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    @Override
    public AccountInfo loginWithLoginMethod(LoginMethod loginMethod)
            throws PassportFailedResponseException,
            PassportIOException,
            PassportRuntimeUnknownException {
        try {
            // Authorizes with the given login method and translates failures as the other login
            // paths do. A NetworkException counts as an IO failure here, not as loss of
            // authorization.
            return authClient.authorizeByLoginMethod(loginMethod).toAccountInfo();
        } catch (IOException | JSONException | NetworkException e) {
            throw new PassportIOException(e);
        } catch (ApiResponseException e) {
            throw new PassportFailedResponseException(e.getMessage());
        } catch (AccountMerge e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }
}
