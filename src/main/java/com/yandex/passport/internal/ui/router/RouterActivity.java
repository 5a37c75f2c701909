package com.yandex.passport.internal.ui.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.yandex.passport.R;
import com.yandex.passport.core.AccountManagerConstants;
import com.yandex.passport.core.ClientToken;
import com.yandex.passport.core.LoginProperties;
import com.yandex.passport.core.LoginPropertiesResolver;
import com.yandex.passport.core.LoginResult;
import com.yandex.passport.core.MasterAccount;
import com.yandex.passport.core.ViewModels;
import com.yandex.passport.core.analytics.StatefulReporter;
import com.yandex.passport.core.di.ComponentHolder;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.core.ui.domik.DomikResult;
import com.yandex.passport.core.ui.domik.PhoneNumberDomikResult;
import com.yandex.passport.core.ui.router.RouterViewModel;
import com.yandex.passport.core.ui.social.model.SocialConfigurationWrapper;
import com.yandex.passport.core.ui.util.ThemeUtils;
import com.yandex.passport.core.util.Preconditions;
import com.yandex.passport.core.util.TokenParser;
import com.yandex.passport.core.util.ViewUtils;
import com.yandex.passport.api.PassportSocialConfiguration;

import java.util.List;

/**
 * Entry point of the login flow. It resolves LoginProperties, loads accounts through
 * RouterViewModel, starts the login activity and converts that activity's result for the caller.
 */
public class RouterActivity extends BaseActivity {
    public StatefulReporter statefulReporter;
    public RouterViewModel viewModel;
    public LoginProperties loginProperties;
    public ProgressBar progressBar;

    public static Intent createIntent(Context context, LoginProperties loginProperties) {
        Intent intent = createIntent(context);
        intent.putExtras(loginProperties.toBundle());
        return intent;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RouterActivity.class);
    }

    /**
     * Makes the account current, then returns RESULT_OK with the LoginResult plus the account
     * manager keys accountType, authAccount and, when present, authtoken.
     */
    private void finishWithResult(DomikResult domikResult) {
        MasterAccount masterAccount = domikResult.getMasterAccount();
        ClientToken clientToken = domikResult.getClientToken();
        LoginResult loginResult = LoginResult.Companion.create(masterAccount.getUid(), domikResult.getLoginAction());
        boolean hasValidToken = false;
        ComponentHolder.getComponent().getCurrentAccountManager().setCurrentUid(masterAccount.getUid(), false);
        Intent intent = new Intent();
        intent.putExtras(loginResult.toBundle());
        Bundle bundle = new Bundle();
        bundle.putString("accountType", AccountManagerConstants.Account.TYPE);
        bundle.putString("authAccount", masterAccount.getAccountName());
        if (clientToken != null) {
            bundle.putString("authtoken", clientToken.getValue());
        }
        if (domikResult instanceof PhoneNumberDomikResult) {
            bundle.putString("phone-number", ((PhoneNumberDomikResult) domikResult).getPhoneNumber());
        }
        intent.putExtras(bundle);
        // A token counts as valid for reporting only when it is present and TokenParser can parse
        // it.
        if (!(clientToken == null || TokenParser.parse(clientToken.getValue()) == null)) {
            hasValidToken = true;
        }
        this.eventReporter.reportLoginResult(masterAccount.getUid().getValue(), hasValidToken);
        setResult(-1, intent);
        finishFlow();
    }

    public static LoginProperties.Builder createLoginPropertiesBuilder() {
        return LoginPropertiesResolver.newBuilder();
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle savedInstanceState) {
        PassportComponent component = ComponentHolder.getComponent();
        // The theme comes from the resolved properties, so resolution must happen before setTheme
        // and super.onCreate.
        this.loginProperties = LoginPropertiesResolver.resolve(this, LoginPropertiesResolver.fromIntent(getIntent(), component.getProperties()));
        setTheme(ThemeUtils.resolveTheme(this.loginProperties.getTheme(), this));
        super.onCreate(savedInstanceState);
        this.statefulReporter = component.getStatefulReporter();
        this.viewModel = ViewModels.obtain(this, RouterViewModel.class, () -> new RouterViewModel(component.getAccountsRetriever()));
        setContentView(R.layout.passport_activity_router);
        this.progressBar = (ProgressBar) findViewById(android.R.id.progress);
        ViewUtils.tintProgressBar(this, this.progressBar, R.color.passport_progress_bar);
        // Accounts are loaded only on first creation. The observer below is attached on every
        // creation.
        if (savedInstanceState == null) {
            this.viewModel.loadAccounts(this.loginProperties);
            showProgress();
        }
        this.viewModel.getAccountsState().observe(this, accountsState -> onAccountsState(accountsState));
    }

    private void showProgress() {
        this.progressBar.setVisibility(0);
        this.progressBar.setAlpha(0.0f);
        // Fades in over 300 ms after a 100 ms delay, so a quick load barely shows the spinner.
        this.progressBar.animate().alpha(1.0f).setDuration(300).setStartDelay(100).setInterpolator(new DecelerateInterpolator()).start();
    }

    private void onAccountsState(RouterViewModel.AccountsState accountsState) {
        // 8 is View.GONE.
        this.progressBar.setVisibility(8);
        startLoginFlow(accountsState.getSelectedAccount(), accountsState.getMasterAccounts());
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1, the login flow started in startLoginFlow, is expected. Any other
        // code throws.
        if (1 == requestCode) {
            // When AUTH_SKIPPED is set, a non-OK result ends with finishFlow instead of a plain
            // finish.
            boolean booleanExtra = intent != null ? intent.getBooleanExtra("com.yandex.passport.AUTH_SKIPPED", false) : false;
            // Non-OK results, or results without extras, reach the caller as they are.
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
                Preconditions.checkNotNull(string);
                reloginWith(string, socialConfigurationWrapper.getConfiguration());
            } else if (LoginResult.Companion.fromBundleOrNull(intent.getExtras()) != null) {
                setResult(-1, intent);
                finish();
            } else {
                // Any remaining OK result must hold a DomikResult in its extras.
                finishWithResult(DomikResult.Companion.fromBundle(intent.getExtras()));
            }
        } else {
            throw new IllegalStateException("Unknown requestCode");
        }
    }

    private void reloginWith(String loginHint, PassportSocialConfiguration passportSocialConfiguration) {
        LoginProperties.Builder builder = new LoginProperties.Builder(this.loginProperties);
        builder.setLoginHint(loginHint);
        builder.setSocialConfiguration(passportSocialConfiguration);
        this.loginProperties = builder.build();
        // Written back to the intent because onCreate resolves the properties from getIntent()
        // after recreation.
        getIntent().putExtras(this.loginProperties.toBundle());
        this.viewModel.loadAccounts(this.loginProperties);
    }

    private void startLoginFlow(MasterAccount masterAccount, List<MasterAccount> list) {
        // The reporter is reset at each start so that state from an earlier attempt, such as one
        // before a relogin, does not carry over.
        this.statefulReporter.reset();
        this.statefulReporter.setLoginOrigin(this.loginProperties.getLoginOrigin());
        this.statefulReporter.setPreferPhonishAuth(this.loginProperties.getVisualProperties().isPreferPhonishAuth());
        this.statefulReporter.setSource(this.loginProperties.getSource());
        startActivityForResult(this.viewModel.createLoginIntent(this, masterAccount, list, this.loginProperties), 1);
        onChildActivityStarted();
    }
}
