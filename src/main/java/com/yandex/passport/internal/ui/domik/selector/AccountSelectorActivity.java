/*
 * Lets the user pick one of the master accounts passed in the launching intent, or hands off to
 * DomikActivity for login. onCreate reads LoginProperties and the account list from the extras,
 * then either shows AccountSelectorDialogFragment under BaseAccountSelectorFragment.FRAGMENT_TAG
 * or, when the list is empty, starts DomikActivity at once. The dialog reports back through the
 * AccountSelectorCallbacks methods, which either finish with the chosen AuthResult or start
 * DomikActivity. DomikActivity's result is passed on to the caller, except that a cancel returns
 * to the selector dialog while it still exists.
 */
package com.yandex.passport.internal.ui.domik.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.yandex.passport.R;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.core.ui.domik.selector.AccountSelectorCallbacks;
import com.yandex.passport.internal.ui.domik.selector2.AccountSelectorDialogFragment;
import com.yandex.passport.core.ui.domik.selector.BaseAccountSelectorFragment;
import com.yandex.passport.core.ui.domik.validation.ReloginChecker;
import com.yandex.passport.core.ui.util.ThemeUtils;
import com.yandex.passport.core.util.Checks;
import com.yandex.passport.internal.ui.domik.DomikActivity;

import java.util.List;

public class AccountSelectorActivity extends BaseActivity implements AccountSelectorCallbacks {
    public LoginProperties loginProperties;
    public DomikReporter statefulReporter;
    public AccountsRepository accountsRepository;
    public List<MasterAccount> masterAccounts;

    /**
     * Properties and accounts are merged into one extras bundle, and onCreate reads both back from
     * that same bundle.
     */
    public static Intent createIntent(Context context, LoginProperties loginProperties, List<MasterAccount> list) {
        Intent intent = new Intent(context, AccountSelectorActivity.class);
        intent.putExtras(loginProperties.toBundle());
        intent.putExtras(MasterAccount.Companion.toBundle(list));
        return intent;
    }

    @Override // com.yandex.passport.core.ui.domik.selector.AccountSelectorCallbacks
    public void onAddAccount() {
        // Removing the selector first means a later cancel from DomikActivity finds no fragment,
        // so onActivityResult finishes this activity instead of returning to the list.
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(BaseAccountSelectorFragment.FRAGMENT_TAG);
        if (findFragmentByTag != null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.remove(findFragmentByTag);
            beginTransaction.commit();
        }
        startDomik(null, false);
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode 0 is RESULT_CANCELED. If the dialog still exists, the user lands back on it.
        // If there is none, because the list was empty or onAddAccount removed it, the activity
        // finishes. Any other code, including RESULT_OK, is forwarded unchanged with
        // DomikActivity's intent.
        if (resultCode == 0) {
            if (getSupportFragmentManager().findFragmentByTag(BaseAccountSelectorFragment.FRAGMENT_TAG) == null) {
                finish();
            }
        } else {
            setResult(resultCode, intent);
            finish();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Both the properties and the account list are parsed from these extras, so a launch
        // without them stops here.
        Checks.checkNotNull(extras);
        this.loginProperties = LoginProperties.Companion.fromBundle(extras);
        this.masterAccounts = MasterAccount.Companion.fromBundle(getIntent().getExtras());
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        setTheme(ThemeUtils.toStyle(ThemeUtils.resolveTheme(this.loginProperties.getTheme(), this)));
        PassportComponent component = PassportInjector.getComponent();
        this.statefulReporter = component.getStatefulReporter();
        this.accountsRepository = component.getAccountsRepository();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_account_selector);
        // On recreation no new dialog or login is started, and only the reporter's session state
        // is restored from the key written in onSaveInstanceState.
        if (savedInstanceState == null) {
            if (this.masterAccounts.isEmpty()) {
                startDomik(null, false);
            } else {
                showAccountSelector(this.masterAccounts);
            }
        } else {
            this.statefulReporter.restoreState(savedInstanceState.getBundle("reporter_session_hash"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("reporter_session_hash", this.statefulReporter.toBundle());
    }

    @Override // com.yandex.passport.core.ui.domik.selector.AccountSelectorCallbacks
    public void onAccountSelected(AuthResult domikResult) {
        // Phone binding, or a relogin that ReloginChecker requires for the picked account, sends
        // that account through DomikActivity with isRelogin false. Otherwise the result goes
        // straight back to the caller.
        if (this.loginProperties.getBindPhoneProperties() != null || ReloginChecker.isReloginRequired(this.loginProperties, this.accountsRepository, domikResult.getAccount())) {
            startDomik(domikResult.getAccount(), false);
        } else {
            finishWithResult(domikResult);
        }
    }

    private void showAccountSelector(List<MasterAccount> list) {
        // This guard keeps a second dialog from being stacked when one with the tag is already
        // attached.
        if (getSupportFragmentManager().findFragmentByTag(BaseAccountSelectorFragment.FRAGMENT_TAG) == null) {
            AccountSelectorDialogFragment.Companion.newInstance(this.loginProperties, list).show(getSupportFragmentManager(), BaseAccountSelectorFragment.FRAGMENT_TAG);
        }
    }

    @Override // com.yandex.passport.core.ui.domik.selector.AccountSelectorCallbacks
    public void onNoAccountSelected(List<MasterAccount> list) {
        startDomik(null, false);
    }

    @Override // com.yandex.passport.core.ui.domik.selector.AccountSelectorCallbacks
    public void onReloginRequested(List<MasterAccount> list, MasterAccount masterAccount) {
        startDomik(masterAccount, true);
    }

    private void startDomik(MasterAccount masterAccount, boolean isRelogin) {
        // Every call passes the full account list and request code 1. onActivityResult does not
        // check the request code.
        startActivityForResult(DomikActivity.createIntent(this, this.loginProperties, this.masterAccounts, masterAccount, isRelogin, false), 1);
        overridePendingTransition(R.anim.passport_slide_right_in, R.anim.passport_slide_right_out);
    }

    private void finishWithResult(AuthResult domikResult) {
        Intent intent = new Intent();
        intent.putExtras(domikResult.toBundle());
        // -1 is RESULT_OK, and the AuthResult bundle travels as the result extras.
        setResult(-1, intent);
        finish();
    }
}
