/*
 * Loads the device's accounts, works out which one a login request points at, publishes both as an
 * AccountsState through live data, and builds the intent that opens the matching login screen. The
 * constructor wires an AccountsLoader whose result travels through AccountsLoadedCallback and
 * AccountsLoadedReference back into onAccountsLoaded, which posts the state; loadAccounts starts
 * that cycle. createLoginIntent takes the selected account and list from its caller rather than
 * reading the live data.
 */
package com.yandex.passport.ui.accounts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.interaction.AccountsLoader;
import com.yandex.passport.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;
import com.yandex.passport.internal.ui.livedata.PassportLiveData;
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity;
import com.yandex.passport.internal.ui.tv.AuthInWebViewActivity;

import java.util.List;

public final class LoginRouterViewModel extends BaseViewModel {
    public final AccountsRepository accountsRetriever;
    /**
     * Holds the latest AccountsState; onAccountsLoaded posts into it and getAccounts exposes it to
     * observers.
     */
    public final PassportLiveData<AccountsState> accountsLiveData;
    public final AccountsLoader accountsLoader;

    public LoginRouterViewModel(AccountsRepository accountsRetriever) {
        super();
        this.accountsRetriever = accountsRetriever;
        this.accountsLiveData = new PassportLiveData<>();
        AccountsLoadedReference reference = new AccountsLoadedReference(this);
        AccountsLoadedCallback callback = new AccountsLoadedCallback(reference);
        // The value returned by addInteraction is kept so loadAccounts can start loads later; the
        // callback chain ends at this instance's onAccountsLoaded.
        this.accountsLoader = addInteraction(new AccountsLoader(this.accountsRetriever, callback));
    }

    // Lets the bound reference reach the private handler.
    public static final void notifyAccountsLoaded(LoginRouterViewModel viewModel, AccountsSnapshot accountsSnapshot, List masterAccounts, LoginProperties loginProperties) {
        viewModel.onAccountsLoaded(accountsSnapshot, masterAccounts, loginProperties);
    }

    public final PassportLiveData<AccountsState> getAccounts() {
        return this.accountsLiveData;
    }

    public final void loadAccounts(LoginProperties loginProperties) {
        this.accountsLoader.load(loginProperties);
    }

    private final void onAccountsLoaded(AccountsSnapshot accountsSnapshot, List<? extends MasterAccount> masterAccounts, LoginProperties loginProperties) {
        // The selected account is null when nothing matches or no selection was requested; the
        // full list is published beside it unchanged.
        this.accountsLiveData.postValue(new AccountsState(findSelectedAccount(accountsSnapshot, loginProperties), masterAccounts));
    }

    // Looks the account up by uid, then by account name, then by login hint.
    private final MasterAccount findSelectedAccount(AccountsSnapshot accountsSnapshot, LoginProperties loginProperties) {
        MasterAccount selectedAccount = null;
        // Only the first non-null criterion is tried: a set uid that matches nothing yields null
        // even if a name or hint is also given.
        if (loginProperties.getSelectedUid() != null) {
            selectedAccount = accountsSnapshot.findByUid(loginProperties.getSelectedUid());
        } else if (loginProperties.getSelectedAccountName() != null) {
            selectedAccount = accountsSnapshot.findByName(loginProperties.getSelectedAccountName());
        } else if (loginProperties.getLoginHint() != null) {
            selectedAccount = accountsSnapshot.findByName(loginProperties.getLoginHint());
        }
        return selectedAccount;
    }

    public final Intent createLoginIntent(Context context, MasterAccount selectedAccount, List<? extends MasterAccount> masterAccounts, LoginProperties loginProperties) {
        boolean onlyAdditionRequired = loginProperties.isAdditionOnlyRequired();
        boolean onlyRegistrationRequired = loginProperties.isRegistrationOnlyRequired();
        // Relogin holds when a uid was requested and resolved, or an account name was given, or
        // the login hint is non-empty; for example, uid set but selectedAccount null, no name and
        // an empty hint gives false.
        boolean isRelogin = loginProperties.getSelectedUid() != null && selectedAccount != null
                || loginProperties.getSelectedAccountName() != null
                || !TextUtils.isEmpty(loginProperties.getLoginHint());
        // Mailish covers the explicit MAILISH_OTHER configuration and any selected account whose
        // social provider code is "other".
        boolean isMailish = loginProperties.getSocialConfiguration() == PassportSocialConfiguration.MAILISH_OTHER
                || selectedAccount != null && "other".equals(selectedAccount.getSocialProviderCode());
        boolean isPhonish = loginProperties.getBindPhoneProperties() != null && loginProperties.getBindPhoneProperties().getUid() != null;
        boolean isSocialRegistration = loginProperties.getSocialRegistrationProperties().getUid() != null;
        boolean isSocial = loginProperties.getSocialConfiguration() != null;
        boolean isTrackRequested = loginProperties.isSberbankTrackIdRequired();
        boolean backButtonHidden = loginProperties.getVisualProperties().isBackButtonHidden();
        Intent intent;
        // Branch order sets priority: an addition-only request on a leanback (TV) device wins over
        // mail, which wins over the plain path; everything else goes to Domik with the relogin
        // flag.
        if (onlyAdditionRequired && context.getPackageManager().hasSystemFeature("android.software.leanback")) {
            intent = AuthInWebViewActivity.Companion.createIntent(context, loginProperties.getTheme(),
                    loginProperties.getFilter().getPrimaryEnvironment());
        } else if (isMailish) {
            intent = MailGIMAPActivity.createIntent(context, loginProperties, selectedAccount);
        } else if (!isRelogin && !isPhonish && !onlyAdditionRequired && !onlyRegistrationRequired && !isSocial
                && !isSocialRegistration && !backButtonHidden && !isTrackRequested) {
            // With no accounts there is nothing to choose from, so Domik opens directly with
            // relogin false.
            if (!masterAccounts.isEmpty()) {
                intent = AccountSelectorActivity.createIntent(context, loginProperties, (List) masterAccounts);
            } else {
                intent = DomikActivity.createIntent(context, loginProperties, (List) masterAccounts, selectedAccount, false, true);
            }
        } else {
            intent = DomikActivity.createIntent(context, loginProperties, (List) masterAccounts, selectedAccount, isRelogin, true);
        }
        return intent;
    }

    public static final class AccountsState {
        public final MasterAccount currentAccount;
        public final List<MasterAccount> masterAccounts;

        public AccountsState(MasterAccount currentAccount, List<? extends MasterAccount> masterAccounts) {
            this.currentAccount = currentAccount;
            // The cast only retypes the list without copying it, so later changes to the caller's
            // list show through this field.
            this.masterAccounts = (List<MasterAccount>) masterAccounts;
        }

        public final List<MasterAccount> getMasterAccounts() {
            return this.masterAccounts;
        }

        public final MasterAccount getCurrentAccount() {
            return this.currentAccount;
        }
    }
}
