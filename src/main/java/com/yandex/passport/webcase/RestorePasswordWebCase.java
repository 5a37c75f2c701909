/*
 * Opens the password restore page for a login. The constructor parses the frontend client's base
 * URL for the locale into url. getUrl builds the restore URL from three inputs: the login stored
 * under key-login in the bundle, the login passed to the constructor, and the base URL fetched
 * again. handleNavigation sends URIs matching url to openUrl. createArgs writes the key that
 * getUrl reads.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.core.Environment;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.Locale;

public class RestorePasswordWebCase extends WebCase {

    public final Environment environment;
    public final ApiClientProvider clientChooser;
    public final Locale locale;
    public final Uri url;
    public final Bundle bundle;
    public final String login;

    public RestorePasswordWebCase(@NonNull Environment environment, @NonNull ApiClientProvider clientChooser,
                                  @NonNull Locale locale, @NonNull Bundle bundle, @NonNull String login) {
        this.environment = environment;
        this.clientChooser = clientChooser;
        this.locale = locale;
        this.bundle = bundle;
        this.login = login;
        // Assigned last because buildUrl reads clientChooser, environment and locale, which must
        // already be set.
        this.url = Uri.parse(buildUrl());
    }

    private String buildUrl() {
        return clientChooser.getFrontendClient(environment).getBaseUrl(locale);
    }

    @Override
    public void handleNavigation(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {
        if (matches(currentUri, url)) {
            openUrl(activity, environment, currentUri);
        }
    }

    @NonNull
    @Override
    public String getUrl() {
        // Read on each call. It is null when the bundle has no key-login entry, for example when
        // the bundle did not come from createArgs.
        String login = bundle.getString("key-login");
        // buildUrl asks the client again instead of reusing url, so the base string is rebuilt on
        // every call.
        return clientChooser.getFrontendClient(environment)
                .getRestorePasswordUrl(locale, login, this.login, buildUrl());
    }

    @NonNull
    @Override
    public String getTitle(@NonNull Resources resources) {
        return resources.getString(R.string.passport_restore_password_title);
    }

    public static Bundle createArgs(String login) {
        Bundle bundle = new Bundle();
        bundle.putString("key-login", login);
        return bundle;
    }
}
