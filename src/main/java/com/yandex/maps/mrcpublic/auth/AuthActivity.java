/*
 * Lets the user pick, add or log out of Passport accounts, and moves on to MainActivity once an
 * account is current. GetPassportAccountsTask and GetTokenTask do the Passport work and report
 * back through the GetAccountResultReceiver callbacks; each result updates the list adapter and,
 * through AuthUtil, the current account. Flow: onResume reloads the list; tapping a row makes that
 * account current, shows a wait dialog and requests its token; the token result dismisses the
 * dialog and starts MainActivity if AuthUtil.refreshAuthState finds a current account. The add
 * menu item opens the Passport login screen, whose result arrives in onActivityResult.
 */
package com.yandex.maps.mrcpublic.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.yandex.maps.auth.internal.GetAccountResultReceiver;
import com.yandex.maps.auth.internal.GetPassportAccountsTask;
import com.yandex.maps.auth.internal.GetTokenTask;
import com.yandex.maps.mrcpublic.MainApplication;
import com.yandex.maps.mrcpublic.R;
import com.yandex.maps.mrcpublic.activities.BaseActivity;
import com.yandex.maps.mrcpublic.activities.MainActivity;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportToken;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.runtime.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class AuthActivity
        extends BaseActivity
        implements GetAccountResultReceiver {

    // Code for ActivityResult loginIntent;
    private static final int ADD_ACCOUNT = 48830;
    /**
     * Production environment with social accounts excluded; both the account list and the login
     * screen use it, so a newly added account matches the listed ones.
     */
    private static final PassportFilter defaultFilter;
    static {
        PassportFilter.Builder builder = PassportFilter.Builder.Factory.createBuilder();
        builder.setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION);
        builder.excludeSocial();
        defaultFilter = builder.build();
    }
    /**
     * Created on the first row tap and reused for later taps.
     */
    private Dialog dialog = null;
    private AccountListAdapter accountListAdapter;
    private PassportApi passportApi;
    private MainApplication mainApplication;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Other request codes and cancelled logins are ignored.
        if (requestCode == ADD_ACCOUNT && resultCode == RESULT_OK) {
            Logger.debug("AuthActivity: ADD_ACCOUNT && RESULT_OK");

            PassportUid passportUid = Passport.createPassportLoginResult(data).getUid();
            // A login result without a uid leaves the current account and screen unchanged.
            if (passportUid == null) {
                return;
            }

            // If the new account can't be read, the error is only printed and the user stays on
            // this screen.
            try {
                final PassportAccount addedAccount = mainApplication().getPassportApi().getAccount(passportUid);
                AuthUtil.setCurrentAccount(addedAccount);
                startMainActivity();
            } catch (PassportAccountNotFoundException e) {
                e.printStackTrace();
            } catch (PassportRuntimeUnknownException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // startMainActivity also finishes this activity; when not signed in, only the default back
        // handling runs.
        if (mainApplication().isSignedIn()) {
            startMainActivity();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth);
        mainApplication = (MainApplication) getApplication();
        passportApi = mainApplication.getPassportApi();

        accountListAdapter = new AccountListAdapter(this, new ArrayList<PassportAccount>());
        // Automatic refresh is off so the remove/add and clear/addAll pairs below don't redraw
        // midway; each callback calls notifyDataSetChanged once after its changes.
        accountListAdapter.setNotifyOnChange(false);

        final ListView listView = (ListView) findViewById(R.id.auth_account_list);
        listView.setAdapter(accountListAdapter);
        listView.setEmptyView(findViewById(R.id.auth_empty_list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PassportAccount account = (PassportAccount) listView.getAdapter().getItem(i);
                onAccountClicked(account);
            }
        });

        registerForContextMenu(listView);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_auth, menu);
        return true;
    }

    @Override
    public void onGetAccountResultReceived(final PassportAccount passportAccount) {
        // An equal account already in the list is removed and the fresh one appended, so a
        // refreshed account moves to the end instead of appearing twice.
        if (accountListAdapter.getPosition(passportAccount) != -1) {
            accountListAdapter.remove(passportAccount);
        }

        accountListAdapter.add(passportAccount);
        AuthUtil.setCurrentAccount(passportAccount); // refresh account
        accountListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPassportAccountsResultReceived(final List<PassportAccount> passportAccounts) {
        // The current uid is re-synced before the list is refilled so the radio buttons mark the
        // right row.
        AuthUtil.refreshAuthState();
        accountListAdapter.clear();
        accountListAdapter.addAll(passportAccounts);
        accountListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetTokenResultReceived(final PassportToken passportToken) {
        // The dialog is null if no row was ever tapped.
        if (dialog != null) {
            dialog.dismiss();
        }

        // MainActivity starts only if Passport still reports a current account after the token
        // check.
        if (AuthUtil.refreshAuthState()) {
            startMainActivity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.auth_settings_action_add) {
            addAccount();
            return true;
        }
        if (itemId == R.id.auth_settings_action_logout) {
            logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPassportApiErrorReceived(final Throwable throwable) {
        final String message = getString(R.string.auth_error);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        Logger.error("Passport error: " + throwable.getMessage());
    }

    @Override
    protected void onPause() {
        // Dismissed on pause so it isn't left showing; a later token result calls dismiss again on
        // the same dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login screen, so the list always
        // reflects Passport's accounts.
        fullDataReload();
    }

    @Override
    public void onSuccessDropToken() {
        fullDataReload();
    }

    @Override
    public void onSuccessLogout() {
        Logger.info("User logged out");
        accountListAdapter.notifyDataSetChanged();
    }

    private void addAccount() {
        PassportLoginProperties.Builder builder = Passport.createPassportLoginPropertiesBuilder();
        // The login screen is limited to adding an account, using the same filter as the list.
        builder.requireAdditionOnly();
        builder.setFilter(defaultFilter);
        PassportLoginProperties loginProperties = builder.build();
        Intent loginIntent = passportApi.createLoginIntent(this, loginProperties);
        startActivityForResult(loginIntent, ADD_ACCOUNT);
    }

    private void fullDataReload() {
        // re-read data and tell the adapter
        if (accountListAdapter != null) {
            new GetPassportAccountsTask(this, passportApi).execute(defaultFilter);
        }
    }

    private void logout() {
        AuthUtil.logOut();
        // The cached uid is now null, so the redraw clears every radio button.
        accountListAdapter.notifyDataSetChanged();
        String message = getString(R.string.logged_out);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void onAccountClicked(PassportAccount account) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle("Validating token...")
                    .create();
        }

        // The account becomes current before its token is checked; the dialog stays up until
        // onGetTokenResultReceived dismisses it.
        AuthUtil.setCurrentAccount(account);
        new GetTokenTask(this, passportApi)
                .execute(account.getUid());
        dialog.show();
    }

    private void startMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
