// Stand-in for the sign-in SDK's login screen: a login name field (android.R.id.edit) and a button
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
import com.yandex.passport.internal.Uid;
import com.yandex.passport.login.LoginProperties;

public class DomikActivity extends Activity {
    public static Intent createIntent(Context context, LoginProperties loginProperties) {
        return new Intent(context, DomikActivity.class).putExtras(loginProperties.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText login = new EditText(this);
        login.setId(android.R.id.edit);
        login.setHint("Login");
        login.setSingleLine();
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
