/*
 * Drives login as a cycle of loading accounts and launching a child login activity. onCreate
 * resolves LoginProperties from the intent, requests accounts once per fresh start and observes
 * the view model's accounts. Each state it delivers hides the progress bar, resets the reporter
 * and launches the login intent with request code 1. onActivityResult then passes a cancel
 * through, reloads accounts with a login hint for a social relogin, forwards a ready LoginResult,
 * or converts an AuthResult into account-manager style extras. reloginWith replaces the shared
 * loginProperties and writes them back into the launching intent.
 */
package com.yandex.passport.internal.ui.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.yandex.passport.R;
import com.yandex.passport.core.AccountManagerConstants;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.login.LoginPropertiesResolver;
import com.yandex.passport.core.LoginResult;
import com.yandex.passport.internal.Account;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.core.ViewModels;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.PhoneDomikResult;
import com.yandex.passport.ui.accounts.LoginRouterViewModel;
import com.yandex.passport.core.ui.social.model.SocialConfigurationWrapper;
import com.yandex.passport.core.ui.util.ThemeUtils;
import com.yandex.passport.core.util.Checks;
import com.yandex.passport.core.util.TokenParser;
import com.yandex.passport.internal.util.ViewHelper;
import com.yandex.passport.api.PassportSocialConfiguration;

import java.util.List;

/**
 * Entry point of the login flow. It resolves LoginProperties, loads accounts through
 * LoginRouterViewModel, starts the login activity and converts that activity's result for the caller.
 */
public class RouterActivity extends BaseActivity {
    public DomikReporter statefulReporter;
    public LoginRouterViewModel viewModel;
    public LoginProperties loginProperties;
    public ProgressBar progressBar;

    /**
     * With the plain overload no properties are in the extras, and onCreate builds them through
     * resolveFromIntent from the component's properties.
     */
    public static Intent createIntent(Context context, LoginProperties loginProperties) {
        Intent intent = createIntent(context);
        intent.putExtras(loginProperties.toBundle());
        return intent;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RouterActivity.class);
    }

    /**
     * Marks the account current in storage before answering. It then merges the LoginResult bundle
     * with accountType, authAccount, authtoken (only when a ClientToken exists) and phone-number
     * (only for a PhoneDomikResult).
     */
    private void finishWithResult(AuthResult domikResult) {
        Account masterAccount = domikResult.getResult();
        ClientToken clientToken = domikResult.getError();
        LoginResult loginResult = LoginResult.Companion.create(masterAccount.getUid(), domikResult.getLoginAction());
        boolean hasValidToken = false;
        PassportInjector.getComponent().getAccountStorage().setCurrentUid(masterAccount.getUid());
        Intent intent = new Intent();
        intent.putExtras(loginResult.toBundle());
        Bundle bundle = new Bundle();
        bundle.putString("accountType", AccountManagerConstants.Account.TYPE);
        bundle.putString("authAccount", masterAccount.getAccountName());
        if (clientToken != null) {
            bundle.putString("authtoken", clientToken.getValue());
        }
        if (domikResult instanceof PhoneDomikResult) {
            bundle.putString("phone-number", ((PhoneDomikResult) domikResult).getPhoneNumber());
        }
        intent.putExtras(bundle);
        // The token counts as valid only when it exists and TokenParser.parse returns non-null. A
        // token that is present but does not parse is still returned as authtoken but reported as
        // false.
        if (!(clientToken == null || TokenParser.parse(clientToken.getValue()) == null)) {
            hasValidToken = true;
        }
        this.eventReporter.reportLoginResult(masterAccount.getUid().getValue(), hasValidToken);
        setResult(-1, intent);
        finishFlow();
    }

    public static LoginProperties.LoginPropertiesBuilder createLoginPropertiesBuilder() {
        return LoginPropertiesResolver.createDefaultBuilder();
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle savedInstanceState) {
        PassportComponent component = PassportInjector.getComponent();
        // Restrictions are applied after intent resolution, and the theme comes from the
        // restricted properties, set before super.onCreate.
        this.loginProperties = LoginPropertiesResolver.applyRestrictions(this, LoginPropertiesResolver.resolveFromIntent(getIntent(), component.getProperties()));
        setTheme(ThemeUtils.toStyle(ThemeUtils.resolveTheme(this.loginProperties.getTheme(), this)));
        super.onCreate(savedInstanceState);
        this.statefulReporter = component.getStatefulReporter();
        this.viewModel = ViewModels.obtain(this, LoginRouterViewModel.class, () -> new LoginRouterViewModel(component.getAccountsRepository()));
        setContentView(R.layout.passport_activity_router);
        this.progressBar = (ProgressBar) findViewById(android.R.id.progress);
        ViewHelper.tintProgressBar(this, this.progressBar, R.color.passport_progress_bar);
        // A load is requested only on a fresh start, so recreation does not trigger another fetch.
        // The observer is registered in both cases.
        if (savedInstanceState == null) {
            this.viewModel.loadAccounts(this.loginProperties);
            showProgress();
        }
        this.viewModel.getAccounts().observe(this, accountsState -> onAccountsState(accountsState));
    }

    private void showProgress() {
        // 0 is VISIBLE. The bar starts at alpha 0 and fades to 1 over 300 ms after a 100 ms delay,
        // so a load that ends within the delay hides it (8, GONE) before anything shows.
        this.progressBar.setVisibility(0);
        this.progressBar.setAlpha(0.0f);
        this.progressBar.animate().alpha(1.0f).setDuration(300).setStartDelay(100).setInterpolator(new DecelerateInterpolator()).start();
    }

    private void onAccountsState(LoginRouterViewModel.AccountsState accountsState) {
        this.progressBar.setVisibility(8);
        // Each delivered state starts a new login flow, including the state that follows
        // reloginWith's reload.
        startLoginFlow(accountsState.getCurrentAccount(), accountsState.getMasterAccounts());
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (1 == requestCode) {
            // AUTH_SKIPPED is read before the branches, so a cancelled result can still choose
            // finishFlow over finish.
            boolean booleanExtra = intent != null ? intent.getBooleanExtra("com.yandex.passport.AUTH_SKIPPED", false) : false;
            // A non-OK code, a missing intent or missing extras are returned unchanged to the
            // caller.
            if (resultCode != -1 || intent == null || intent.getExtras() == null) {
                setResult(resultCode, intent);
                if (booleanExtra) {
                    finishFlow();
                } else {
                    finish();
                }
            } else if (intent.getExtras().containsKey("configuration_to_relogin_with")) {
                String string = intent.getExtras().getString("authAccount");
                SocialConfigurationWrapper socialConfigurationWrapper = (SocialConfigurationWrapper) intent.getExtras().getSerializable("configuration_to_relogin_with");
                Checks.checkNotNull(string);
                reloginWith(string, socialConfigurationWrapper.getConfiguration());
            } else if (LoginResult.Companion.fromBundleOrNull(intent.getExtras()) != null) {
                setResult(-1, intent);
                finish();
            } else {
                // Any remaining OK result must hold an AuthResult in its extras.
                finishWithResult(AuthResult.Companion.fromBundle(intent.getExtras()));
            }
        } else {
            throw new IllegalStateException("Unknown requestCode");
        }
    }

    private void reloginWith(String loginHint, PassportSocialConfiguration passportSocialConfiguration) {
        // Copying the current properties keeps every other setting, and only the hint and the
        // social configuration change.
        LoginProperties.LoginPropertiesBuilder builder = new LoginProperties.LoginPropertiesBuilder(this.loginProperties);
        builder.setLoginHint(loginHint);
        builder.setSocialConfiguration(passportSocialConfiguration);
        this.loginProperties = builder.build();
        // The launching intent is updated so that a later onCreate, which resolves from
        // getIntent(), sees the relogin properties.
        getIntent().putExtras(this.loginProperties.toBundle());
        this.viewModel.loadAccounts(this.loginProperties);
    }

    private void startLoginFlow(MasterAccount masterAccount, List<MasterAccount> list) {
        // The reporter is reset for each flow, then seeded with origin, phonish preference and
        // source before the child starts.
        this.statefulReporter.reset();
        this.statefulReporter.setLoginOrigin(this.loginProperties.getLoginOrigin());
        this.statefulReporter.setPreferPhonishAuth(this.loginProperties.getVisualProperties().isPreferPhonishAuth());
        this.statefulReporter.setSource(this.loginProperties.getSource());
        // Request code 1 is the only code onActivityResult accepts, and any other code throws.
        startActivityForResult(this.viewModel.createLoginIntent(this, masterAccount, list, this.loginProperties), 1);
        onChildActivityStarted();
    }
}
