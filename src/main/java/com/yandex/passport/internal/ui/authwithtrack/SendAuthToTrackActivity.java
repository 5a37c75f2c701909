/*
 * Sends a Passport account to an authorization track named in the launching URI. onCreate reads
 * the track_id query parameter and an account uid from the intent extras. With a uid it asks
 * AuthInTrackViewModel to authorize that account; without one it opens RouterActivity to choose an
 * account. A successful RouterActivity result stores the chosen uid back into the intent and calls
 * sendAuthToTrack with the track id. Observers registered on both view models call back through
 * the static accessors, and a missing uri, a missing track id or a cancelled chooser each shows a
 * toast, returns RESULT_CANCELED and finishes.
 */
package com.yandex.passport.internal.ui.authwithtrack;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.yandex.passport.R;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.core.Environment;
import com.yandex.passport.login.InternalFilter;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.core.LoginResult;
import com.yandex.passport.core.ViewModels;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.core.ui.auth.AlertDialogFragment;
import com.yandex.passport.core.ui.auth.SendAuthToTrackViewModel;
import com.yandex.passport.core.ui.track.AcceptObserver;
import com.yandex.passport.core.ui.track.AccountObserver;
import com.yandex.passport.core.ui.track.AuthInTrackViewModel;
import com.yandex.passport.core.ui.track.AuthInTrackViewModelCreator;
import com.yandex.passport.core.ui.track.CancelObserver;
import com.yandex.passport.core.ui.track.ErrorObserver;
import com.yandex.passport.core.ui.track.ReloginObserver;
import com.yandex.passport.internal.util.ViewHelper;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.internal.ui.router.RouterActivity;

/**
 * Activity for authorization by track.
 */
public final class SendAuthToTrackActivity extends BaseActivity {

    /**
     * Login properties whose filter sets production as the primary environment, built once in the
     * static block and used by startAuth when no account is known yet.
     */
    public static final LoginProperties productionFilter;

    static {
        LoginProperties.LoginPropertiesBuilder builder = new LoginProperties.LoginPropertiesBuilder();
        InternalFilter.InternalFilterBuilder filterBuilder = new InternalFilter.InternalFilterBuilder();
        filterBuilder.setPrimaryEnvironment(Environment.PRODUCTION);
        builder.setFilter(filterBuilder.build());
        productionFilter = builder.build();
    }

    /**
     * Trackid to send passport account after authorization
     */
    public String trackId;

    /**
     * Obtained in onCreate before the first failure check, because showErrorAndFinish reads its
     * error table to map an error code to a message.
     */
    public AuthInTrackViewModel viewModel;

    /**
     * Check authenticated account currently selected for authorization.
     * If null then starts account chooser
     */
    public Uid uid;

    /**
     * Accessors used by the observers registered in onCreate.
     */
    public static void showErrorAndFinish(SendAuthToTrackActivity activity, AuthException e) {
        activity.showErrorAndFinish(e);
    }

    public static String getTrackId(SendAuthToTrackActivity activity) {
        return activity.trackId;
    }

    public static AuthInTrackViewModel getViewModel(SendAuthToTrackActivity activity) {
        return activity.viewModel;
    }

    public static Uid getUid(SendAuthToTrackActivity activity) {
        return activity.uid;
    }

    public static void showDisplayNameDialog(SendAuthToTrackActivity activity, Account2 account) {
        activity.showDisplayNameDialog(account);
    }

    public static void startForUid(SendAuthToTrackActivity activity, PassportUid passportUid) {
        activity.startForUid(passportUid);
    }

    /**
     * Common exit for the failures in this activity: logs the wrapped throwable, shows the message
     * mapped from the error code and finishes with RESULT_CANCELED, so the caller sees a
     * cancellation.
     */
    private void showErrorAndFinish(AuthException e) {
        ErrorLogger.log(e.getThrowable());
        Toast.makeText(this, viewModel.getErrors().getErrorMessage(e.getErrorCode()), Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_progress);
        ViewHelper.tintProgressBar(this, (ProgressBar) findViewById(R.id.progress), R.color.passport_progress_bar);
        viewModel = ViewModels.obtain(this, AuthInTrackViewModel.class,
                AuthInTrackViewModelCreator.INSTANCE);

        String uri = getIntent().getStringExtra("uri");
        // Both the uri extra and its track_id query parameter are required, and the activity ends
        // before reading the uid if either is missing. For example, a uri whose query is
        // track_id=abc gives trackId "abc".
        if (uri == null) {
            showErrorAndFinish(viewModel.getErrors().exceptionToErrorCode(new Exception("uri null")));
            return;
        }

        trackId = Uri.parse(uri).getQueryParameter("track_id");
        if (trackId == null) {
            showErrorAndFinish(viewModel.getErrors().exceptionToErrorCode(new Exception("track_id null")));
            return;
        }
        // A uid long of 0 counts as absent, and the uid is then read from the extras bundle
        // through Uid's own reader. A non-zero value is paired with the environment integer that
        // saveUid writes alongside it, defaulting to environment 0.
        long uidLong = getIntent().getLongExtra("uid", 0L);
        if (uidLong == 0L) {
            uid = Uid.Companion.from(getIntent().getExtras());
        } else {
            Environment environment =
                    Environment.from(getIntent().getIntExtra("environment", 0));
            uid = Uid.Companion.from(environment, uidLong);
        }

        // Runs only on first creation, so a recreated activity does not open a second chooser or
        // authorize again. The observers below are attached on every creation so that results
        // reach the current instance.
        if (savedInstanceState == null) {
            if (uid == null) {
                startAuth();
            } else {
                viewModel.authorize(uid);
            }
        }


        viewModel.getAccount().observe(this, new AccountObserver<>(this));
        viewModel.getErrorCodeEvent().observe(this, new ErrorObserver<>(this));
        viewModel.getReloginEvent().observeEvent(this, new ReloginObserver<>(this));

        // Accept and cancel events come from a separate SendAuthToTrackViewModel scoped to this
        // activity through ViewModelProviders.
        SendAuthToTrackViewModel trackViewModel = ViewModelProviders.of(this).get(SendAuthToTrackViewModel.class);
        trackViewModel.getAcceptEvent().observeEvent(this, new AcceptObserver<>(this));
        trackViewModel.getCancelEvent().observeEvent(this, new CancelObserver<>(this));

    }

    /**
     * Request code 1: the account chooser limited by the production filter.
     */
    private void startAuth() {
        startActivityForResult(RouterActivity.createIntent(this, productionFilter), 1);
    }

    /**
     * Request code 2: reopens RouterActivity with the given account preselected and that account's
     * environment as the filter's primary environment, rather than the production filter that
     * startAuth uses.
     */
    private void startForUid(PassportUid passportUid) {
        LoginProperties.LoginPropertiesBuilder builder = RouterActivity.createLoginPropertiesBuilder();
        builder.selectAccount(passportUid);
        InternalFilter.InternalFilterBuilder filterBuilder = new InternalFilter.InternalFilterBuilder();
        filterBuilder.setPrimaryEnvironment(
                passportUid.getEnvironment()
        );
        builder.setFilter(filterBuilder.build());
        startActivityForResult(RouterActivity.createIntent(this, builder.build()), 2);
    }

    /**
     * Writes the uid into the intent in the same extras onCreate reads, a uid long and an
     * environment integer. A later onCreate on this intent then takes the non-zero branch and
     * rebuilds the same account.
     */
    private void saveUid(Uid uid) {
        this.uid = uid;
        getIntent().putExtra("uid", uid.getValue());
        getIntent().putExtra("environment", uid.getEnvironment().getInteger());
    }

    /**
     * Shows the account's primary display name in an AlertDialogFragment under the fragment's
     * shared tag.
     */
    private void showDisplayNameDialog(Account2 account) {
        final String uid = account.getPrimaryDisplayName();
        final AlertDialogFragment fragment = AlertDialogFragment.Companion.newInstance(uid);
        fragment.show(getSupportFragmentManager(), AlertDialogFragment.Companion.getFragmentTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes are handled the same way. On RESULT_OK the chosen uid is saved and
        // sent to the track; any other result, including the user backing out, ends the activity
        // through showErrorAndFinish.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_OK) {
                final LoginResult result = LoginResult.Companion.fromBundle(
                        data != null ? data.getExtras() : null);
                saveUid(result.getUid());
                //noinspection ConstantConditions
                viewModel.sendAuthToTrack(result.getUid(), trackId);
            } else {
                AuthException e = viewModel.getErrors()
                        .exceptionToErrorCode(new Exception("user cancelled authorization"));
                showErrorAndFinish(e);
            }
        }
    }
}
