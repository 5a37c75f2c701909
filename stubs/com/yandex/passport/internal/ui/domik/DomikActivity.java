// Stand-in for the sign-in SDK's login screen, which its router (internal.ui.router.RouterActivity)
// opens with the login properties, the stored accounts and the account to start with: a login name
// field (android.R.id.edit, filled with the starting account's name) and a button
// (android.R.id.button1). The button signs that login in (PassportApiClient.addAccount: a new account,
// or the existing one again, with a new token) in the filter's primary environment, and finishes
// with RESULT_OK and the LoginResult bundle. An empty name does nothing; back cancels.
package com.yandex.passport.internal.ui.domik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.core.Environment;
import com.yandex.passport.core.LoginResult;
import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.login.LoginProperties;

import java.util.List;

public class DomikActivity extends Activity {
    public static Intent createIntent(Context context, LoginProperties loginProperties, List<MasterAccount> masterAccounts,
                                      MasterAccount selectedAccount, boolean isRelogin, boolean isAccountChangingAllowed) {
        Intent intent = new Intent(context, DomikActivity.class).putExtras(loginProperties.toBundle())
                .putExtras(MasterAccount.Factory.toBundle(masterAccounts))
                .putExtra("is_relogin", isRelogin)
                .putExtra("is_account_changing_allowed", isAccountChangingAllowed);
        if (selectedAccount != null) {
            intent.putExtras(Account2.Companion.toBundle(selectedAccount));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText login = new EditText(this);
        login.setId(android.R.id.edit);
        login.setHint("Login");
        login.setSingleLine();
        Account2 selected = Account2.Companion.fromBundle(getIntent().getExtras());
        if (selected != null) {
            login.setText(selected.getAccountName());
        }
        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("Sign in");
        signIn.setOnClickListener(view -> signIn(login.getText().toString().trim()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(login);
        layout.addView(signIn);
        setContentView(layout);
    }

    private void signIn(String login) {
        if (login.isEmpty()) {
            return;
        }
        LoginProperties properties = LoginProperties.Companion.fromBundle(getIntent().getExtras());
        Environment environment = properties.getFilter().getPrimaryEnvironment();
        Uid uid = new PassportApiClient(this, PassportApiClient.getReporter(this)).addAccount(login, environment);
        setResult(RESULT_OK, new Intent().putExtras(LoginResult.Companion.create(uid, PassportLoginAction.EMPTY).toBundle()));
        finish();
    }
}
