/*
 * Runs a Facebook login and passes its outcome back to the calling activity as a result intent.
 * onCreate registers a callback with the login manager, then starts the login only on a fresh
 * create. The login result comes back through onActivityResult to the callback manager, which
 * fires one of the three callback methods. Each path ends in a static finish helper that sets the
 * result code and extras, then closes the activity.
 */
package com.yandex.passport.internal.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.yandex.passport.social.facebook.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class FbNativeSocialAuthActivity extends AppCompatActivity {

    public static final String TAG = "FbNativeSocialAuthActivity";

    /**
     * Shared by the callback registration in onCreate and the result forwarding in
     * onActivityResult; the callback fires only once results reach it.
     */
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.sdkInitialize(getApplication());
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                finishWithToken(
                        FbNativeSocialAuthActivity.this,
                        loginResult.getAccessToken().getToken(),
                        loginResult.getAccessToken().getApplicationId()
                );
            }

            @Override
            public void onCancel() {
                finishCancelled(FbNativeSocialAuthActivity.this);
            }

            @Override
            public void onError(FacebookException exception) {
                // Network failures are reported with a "net::" message prefix
                if (exception.getMessage() != null && exception.getMessage().startsWith("net::")) {
                    // The cause is wrapped in an IOException, so the caller receives a different
                    // exception type for network failures than for other login errors.
                    finishWithError(FbNativeSocialAuthActivity.this, new IOException(exception));
                } else {
                    finishWithError(FbNativeSocialAuthActivity.this, exception);
                }
            }
        });
        // Skipped when restoring from saved state, so a recreated activity does not launch a
        // second login while the first is still pending.
        if (savedInstanceState == null) {
            List<String> permissionNeeds = Arrays.asList(
                    getResources().getStringArray(R.array.passport_facebook_scopes));
            // Logging out first means the login starts with no existing session left in the login
            // manager.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void finishWithToken(Activity activity, String token, String applicationId) {
        Intent intent = new Intent();
        intent.putExtra("social-token", token);
        intent.putExtra("application-id", applicationId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Uses RESULT_CANCELED, the same code as finishCancelled; a caller can tell an error apart
     * only by the exception extra, which finishCancelled does not set.
     */
    public static void finishWithError(Activity activity, Exception e) {
        Log.e(TAG, "Error native auth", e);
        Intent intent = new Intent();
        intent.putExtra("exception", e);
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    public static void finishCancelled(Activity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
