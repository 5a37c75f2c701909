// Stand-in for the sign-in SDK's model of the account choice: the stored accounts, the account picked
// (as a sign-in track with that account), the account removed, progress and errors. Removing an
// account takes it out of the stand-in client's AccountManager accounts.
package com.yandex.passport.internal.ui.domik.selector2;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.core.async.Task;
import com.yandex.passport.core.ui.livedata.EventLiveData;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.login.LoginProperties;

import java.util.ArrayList;
import java.util.List;

public class AccountSelectorViewModel extends BaseDomikViewModel {
    public final MutableLiveData<List<MasterAccount>> masterAccountsData = new MutableLiveData<>();
    public final MutableLiveData<Account2> selectedAccount = new MutableLiveData<>();
    public final MutableLiveData<AuthException> errorData = new MutableLiveData<>();
    public final EventLiveData<DomikResult> selectionResult = new EventLiveData<>();
    public final EventLiveData<DomikResult> resultData = selectionResult;
    public final EventLiveData<Account2> removalResult = new EventLiveData<>();
    public LoginProperties loginProperties;
    private final AccountsRepository accounts;
    private final ErrorHandler accountUpdater;

    public AccountSelectorViewModel(AccountsRepository accounts, ErrorHandler accountUpdater) {
        this.accounts = accounts;
        this.accountUpdater = accountUpdater;
    }

    public MutableLiveData<List<MasterAccount>> getMasterAccounts() {
        return masterAccountsData;
    }

    public DomikErrors getErrors() {
        return errors;
    }

    public void loadAccounts() {
        showProgressData.setValue(true);
        addCanceller(Task.executeAsync(() -> {
            List<MasterAccount> list = new ArrayList<>();
            for (Account2 account : accounts.getSnapshot().getAccounts()) {
                list.add((MasterAccount) account);
            }
            masterAccountsData.postValue(list);
            showProgressData.postValue(false);
        }));
    }

    public void refresh() {
        loadAccounts();
    }

    public void selectAccount(Account2 account) {
        selectionResult.setValue(DomikResult.Companion.from(loginProperties).withMasterAccount(account));
    }

    public void deleteAccount(Account2 account, Activity activity) {
        accountUpdater.removeAccount(account);
        removalResult.setValue(account);
        loadAccounts();
    }
}
