/*
 * Shows a progress screen, reads a track id and login properties from the launching intent, and on
 * first creation shows a dialog asking the user to sign in with the account held by that track.
 * onCreate attaches observers, each built with this activity, to the login result and loading live
 * data of AuthByTrackViewModel and to the error and warning live data of AuthViewModel. A warning
 * dialog offers retry and cancel. Social registration copies the login properties, limits them to
 * the account's environment and starts the router for result with request code 1. onActivityResult
 * then ends the screen with the returned uid or reports a cancel.
 */
package com.yandex.passport.internal.ui.authbytrack;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.Account;
import com.yandex.passport.login.InternalFilter;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.core.LoginResult;
import com.yandex.passport.core.ViewModels;
import com.yandex.passport.login.InternalSocialRegistration;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.core.analytics.AuthByTrackReporter;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.core.track.TrackId;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.core.ui.WarningDialogBuilder;
import com.yandex.passport.core.ui.auth.AuthViewModel;
import com.yandex.passport.core.ui.auth.ErrorDialogFactory;
import com.yandex.passport.ui.base.BaseViewModel;
import com.yandex.passport.core.ui.track.AuthByTrackViewModel;
import com.yandex.passport.core.ui.track.CancelListener;
import com.yandex.passport.core.ui.track.DialogCancelListener;
import com.yandex.passport.core.ui.track.ErrorObserver;
import com.yandex.passport.core.ui.track.LoadingObserver;
import com.yandex.passport.core.ui.track.LoginResultObserver;
import com.yandex.passport.core.ui.track.TryAgainListener;
import com.yandex.passport.core.ui.track.ViewModelFactories;
import com.yandex.passport.core.ui.track.WarningObserver;
import com.yandex.passport.internal.util.ViewHelper;
import com.yandex.passport.internal.ui.router.RouterActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthByTrackActivity extends BaseActivity {
   /**
    * All five fields are assigned in onCreate and stay null until it runs; the private methods
    * below dereference trackId, reporter, loginProperties and viewModel without checks.
    */
   public AuthByTrackViewModel viewModel;
   public TrackId trackId;
   public AuthByTrackReporter reporter;
   public ExperimentsSchema experimentsSchema;
   public LoginProperties loginProperties;

   static {
      new AuthByTrackActivity.Companion(null);
   }

   // Accessors used by the observers and listeners of this screen.
   public static final void handleLoginResult(AuthByTrackActivity activity, Uid uid) {
      // Forwards to the private finishWithLoginResult, so a class outside this one can end the
      // screen with RESULT_OK and the uid.
      activity.finishWithLoginResult(uid);
   }

   public static final LoginProperties getLoginProperties(AuthByTrackActivity activity) {
      return activity.loginProperties;
   }

   public static final AuthByTrackReporter getReporter(AuthByTrackActivity activity) {
      return activity.reporter;
   }

   public static final TrackId getTrackId(AuthByTrackActivity activity) {
      return activity.trackId;
   }

   public static final AuthByTrackViewModel getViewModel(AuthByTrackActivity activity) {
      return activity.viewModel;
   }

   public static final ExperimentsSchema getExperimentsSchema(AuthByTrackActivity activity) {
      return activity.experimentsSchema;
   }

   public static final void handleWarningDialog(AuthByTrackActivity activity, AuthException error) {
      // Lets a class outside this one open the retry/cancel warning dialog for an AuthException.
      activity.showWarningDialog(error);
   }

   public static final void handleSocialRegistration(AuthByTrackActivity activity, Account account) {
      // Lets a class outside this one start social registration for the given account.
      activity.startSocialRegistration(account);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.passport_activity_progress);
      ViewHelper.tintProgressBar(this, this.<ProgressBar>findViewById(R.id.progress), R.color.passport_progress_bar);
      // Reporter and experiments both come from the injector's component, fetched once for each.
      PassportComponent component = PassportInjector.getComponent();
      AuthByTrackReporter reporter = component.getAuthByTrackReporter();
      this.reporter = reporter;
      component = PassportInjector.getComponent();
      ExperimentsSchema schema = component.getExperiments();
      this.experimentsSchema = schema;
      TrackId.Companion trackIdCompanion = TrackId.companion;
      Intent intent = this.getIntent();
      Bundle extras = intent.getExtras();
      // Track id and login properties are both parsed from the same intent extras.
      this.trackId = trackIdCompanion.fromBundle(extras);
      LoginProperties.Companion loginPropertiesCompanion = LoginProperties.Companion;
      Intent loginIntent = this.getIntent();
      Bundle loginExtras = loginIntent.getExtras();
      this.loginProperties = loginPropertiesCompanion.fromBundle(loginExtras);
      // Obtained through the shared factory rather than a plain provider, so the view model
      // instance is kept across configuration changes.
      BaseViewModel createdViewModel = ViewModels.obtain(this, AuthByTrackViewModel.class, ViewModelFactories.INSTANCE);
      this.viewModel = (AuthByTrackViewModel) createdViewModel;
      AuthByTrackViewModel authByTrackViewModel = this.viewModel;
      authByTrackViewModel.getLoginResultLiveData().observe(this, new LoginResultObserver<>(this));
      BaseViewModel baseViewModel = this.viewModel;
      baseViewModel.getResultLiveData().observe(this, new LoadingObserver<>(this));
      // AuthViewModel is scoped to this activity and supplies the error and warning streams,
      // separately from the track view model.
      ViewModel authViewModelInstance = ViewModelProviders.of(this).get(AuthViewModel.class);
      AuthViewModel authViewModel = (AuthViewModel) authViewModelInstance;
      authViewModel.getErrorLiveData().observe(this, new ErrorObserver<>(this));
      authViewModel.getWarningLiveData().observe(this, new WarningObserver<>(this));
      // Runs only on first creation, so neither the start event nor the account dialog is repeated
      // when the activity is recreated from saved state.
      if (savedInstanceState == null) {
         this.reporter.reportStart(this.trackId);
         String displayName = this.trackId.getDisplayName();
         // A track without a display name still gets a dialog, with an empty string as the name.
         this.showAccountDialog(displayName == null ? "" : displayName);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request code 1 is the social registration started through the router.
      if (requestCode == 1) {
         // -1 is RESULT_OK; a successful result without data is treated the same as a cancel.
         if (resultCode == -1 && data != null) {
            this.reporter.reportSuccess(this.trackId);
            // The uid is read from a LoginResult rebuilt from the returned extras and passed back
            // unchanged to this activity's caller.
            this.finishWithLoginResult(LoginResult.Companion.fromBundle(data.getExtras()).getUid());
         } else {
            this.reporter.reportCancel(this.trackId);
            this.finish();
         }
      }

      // super is called for every request code, including 1, so results for other requests still
      // reach the base class.
      super.onActivityResult(requestCode, resultCode, data);
   }

   private final void showAccountDialog(String displayName) {
      // The dialog that asks to sign in with the track's account is reported before it appears;
      // nothing has failed yet.
      this.reporter.reportShowDialog(this.trackId);
      // The dialog is shown through the support fragment manager under the factory's tag.
      ErrorDialogFactory.companion.create(displayName).show(this.getSupportFragmentManager(), ErrorDialogFactory.companion.getTag());
   }

   private final void showWarningDialog(AuthException error) {
      WarningDialogBuilder builder = new WarningDialogBuilder(this);
      // The message is looked up by the error's code through the view model's message provider.
      builder.setMessage(this.viewModel.getMessageProvider().getErrorMessage(error.getErrorCode()));
      builder.setPositiveButton(R.string.passport_reg_try_again, new TryAgainListener(this));
      builder.setNegativeButton(R.string.passport_reg_cancel, new CancelListener(this));
      Dialog dialog = builder.create();
      // Back press or an outside tap cancels the dialog through its own listener, separate from
      // the negative button.
      dialog.setOnCancelListener(new DialogCancelListener(this));
      dialog.show();
   }

   private final void startSocialRegistration(Account account) {
      this.reporter.reportSocialRegistration(this.trackId);
      // Starts from a copy of the current properties, so only the filter and social registration
      // settings differ.
      LoginProperties.LoginPropertiesBuilder loginPropertiesBuilder = new LoginProperties.LoginPropertiesBuilder(this.loginProperties);
      InternalFilter filter = this.loginProperties.getFilter();
      InternalFilter.InternalFilterBuilder filterBuilder = new InternalFilter.InternalFilterBuilder(filter);
      // The filter's primary environment becomes that of the account's uid; every other filter
      // setting is copied.
      filterBuilder.setPrimaryEnvironment(account.getUid().getEnvironment());
      loginPropertiesBuilder.setFilter(filterBuilder.build());
      InternalSocialRegistration.InternalSocialRegistrationBuilder socialRegBuilder = new InternalSocialRegistration.InternalSocialRegistrationBuilder();
      socialRegBuilder.setUid(account.getUid());
      loginPropertiesBuilder.setSocialRegistrationProperties(socialRegBuilder.build());
      Intent intent = RouterActivity.createIntent(this, loginPropertiesBuilder.build());
      // Request code 1 must match the check in onActivityResult, or the registration result is
      // ignored.
      this.startActivityForResult(intent, 1);
   }

   private final void finishWithLoginResult(Uid uid) {
      Intent intent = new Intent();
      // The result carries the uid with PassportLoginAction.EMPTY as its action.
      intent.putExtras(LoginResult.Companion.create(uid, PassportLoginAction.EMPTY).toBundle());
      // -1 is RESULT_OK, which the caller receives together with the extras bundle.
      this.setResult(-1, intent);
      this.finish();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker constructorMarker) {
      }
   }
}
