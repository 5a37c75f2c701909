// Stand-in for the sign-in SDK's client, which Passport.createPassportApi gives. The sign-in service
// is not rebuilt: accounts are Android AccountManager accounts of ACCOUNT_TYPE, named by their login,
// their uid ("PRODUCTION:1", see Uid.serialize) in the user data under KEY_UID and their OAuth token as
// the auth token of TOKEN_TYPE. A logged-out account stays, without a token. The current account's
// uid is kept in the SDK's preferences (database.AccountStorage). The login intent opens the SDK's
// login router (RouterActivity), which hands over to the stand-in login screen (DomikActivity); that
// screen adds accounts through addAccount.
package com.yandex.passport.core.client;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.core.Environment;
import com.yandex.passport.database.AccountStorage;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.ui.router.RouterActivity;
import com.yandex.passport.login.LoginProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PassportApiClient implements PassportApi {
    public static final String ACCOUNT_TYPE = "com.yandex.maps.mrcpublic.account";
    public static final String TOKEN_TYPE = "oauth";
    public static final String KEY_UID = "uid";
    private static final IReporterInternal REPORTER = new IReporterInternal() {
    };

    private final AccountManager accountManager;
    private final AccountStorage storage;

    /** The stand-in reports nothing; every client gets the same silent reporter. */
    public static IReporterInternal getReporter(Context context) {
        return REPORTER;
    }

    public PassportApiClient(Context context, IReporterInternal reporter) {
        this.accountManager = AccountManager.get(context);
        this.storage = new AccountStorage(context);
    }

    /** Accounts in the filter's primary environment; the stand-in has no other kinds to leave out. */
    @Override
    public List<PassportAccount> getAccounts(PassportFilter filter) {
        List<PassportAccount> accounts = new ArrayList<>();
        for (Account account : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            ClientAccount clientAccount = toClientAccount(account);
            if (clientAccount.getUid().getEnvironment() == filter.getPrimaryEnvironment()) {
                accounts.add(clientAccount);
            }
        }
        return accounts;
    }

    @Override
    public PassportAccount getAccount(PassportUid uid) {
        return toClientAccount(requireAccount(uid));
    }

    /** Null when none is current, or when the current one is gone. */
    @Override
    public PassportAccount getCurrentAccount() {
        Uid current = storage.getCurrentUid();
        Account account = current == null ? null : findAccount(current);
        return account == null ? null : toClientAccount(account);
    }

    @Override
    public void setCurrentAccount(PassportUid uid) {
        requireAccount(uid);
        storage.setCurrentUid(Uid.Companion.from(uid));
    }

    @Override
    public ClientToken getToken(PassportUid uid) throws PassportAccountNotAuthorizedException {
        String token = accountManager.peekAuthToken(requireAccount(uid), TOKEN_TYPE);
        if (token == null) {
            throw new PassportAccountNotAuthorizedException(Uid.Companion.from(uid));
        }
        return new ClientToken(token);
    }

    @Override
    public void dropToken(String token) {
        accountManager.invalidateAuthToken(ACCOUNT_TYPE, token);
    }

    /** The account stays, without its token, and is no longer the current one. */
    @Override
    public void logout(PassportUid uid) {
        String token = accountManager.peekAuthToken(requireAccount(uid), TOKEN_TYPE);
        if (token != null) {
            dropToken(token);
        }
        if (uid.equals(storage.getCurrentUid())) {
            storage.clearCurrentAccount();
        }
    }

    @Override
    public Intent createLoginIntent(Context context, PassportLoginProperties properties) {
        return RouterActivity.createIntent(context, LoginProperties.Companion.fromLoginProperties(properties));
    }

    /**
     * Signs the login in with a new token: a new account (with the next free uid) or, for a login
     * that has an account, that account again.
     */
    public Uid addAccount(String login, Environment environment) {
        Account account = new Account(login, ACCOUNT_TYPE);
        String uid = accountManager.getUserData(account, KEY_UID);
        if (uid == null) {
            long next = 1;
            for (Account other : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
                next = Math.max(next, toClientAccount(other).getUid().getValue() + 1);
            }
            uid = new Uid(environment, next).serialize();
            accountManager.addAccountExplicitly(account, null, null);
            accountManager.setUserData(account, KEY_UID, uid);
        }
        accountManager.setAuthToken(account, TOKEN_TYPE, UUID.randomUUID().toString());
        return Uid.Companion.from(uid);
    }

    private Account findAccount(PassportUid uid) {
        String serialized = Uid.Companion.from(uid).serialize();
        for (Account account : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            if (serialized.equals(accountManager.getUserData(account, KEY_UID))) {
                return account;
            }
        }
        return null;
    }

    private Account requireAccount(PassportUid uid) {
        Account account = findAccount(uid);
        if (account == null) {
            throw new PassportAccountNotFoundException(Uid.Companion.from(uid));
        }
        return account;
    }

    private ClientAccount toClientAccount(Account account) {
        return new ClientAccount(Uid.Companion.from(accountManager.getUserData(account, KEY_UID)), account);
    }
}
