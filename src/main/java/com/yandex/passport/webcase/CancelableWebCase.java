/*
 * Drives a web page that the user can cancel. The frontend client's base URL for the locale
 * becomes url, and a cancel URL is built from it with one extra cancel path segment. getUrl asks
 * the client for a start URL that carries both of them. handleNavigation closes the activity on
 * the cancel URL and passes URIs matching url to openUrl.
 */
package com.yandex.passport.webcase;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.yandex.passport.core.Environment;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.core.util.UrlHelper;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.Locale;

public class CancelableWebCase extends WebCase {

    public final Environment environment;
    public final ApiClientProvider clientChooser;
    public final Locale locale;
    public final Uri url;
    public final Uri cancelUrl;

    public CancelableWebCase(@NonNull Environment environment, @NonNull ApiClientProvider clientChooser, @NonNull Locale locale) {
        this.environment = environment;
        this.clientChooser = clientChooser;
        this.locale = locale;
        url = Uri.parse(clientChooser.getFrontendClient(environment).getBaseUrl(locale));
        // Built from url with appendPath, so a base path of /auth gives a cancel path of
        // /auth/cancel.
        cancelUrl = url.buildUpon()
                .appendPath("cancel")
                .build();
    }

    @Override
    public void handleNavigation(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {
        // Cancel is checked before url, so a URI that matches both is treated as a cancel rather
        // than opened.
        if (matches(currentUri, cancelUrl)) {
            activity.finish();
        } else if (matches(currentUri, url)) {
            openUrl(activity, environment, currentUri);
        }
    }

    @NonNull
    @Override
    public String getUrl() {
        String url = clientChooser.getFrontendClient(environment)
                .getUrlWithCancel(locale, this.url.toString(), cancelUrl.toString());
        // Added on every call to the string the client returns.
        url = UrlHelper.appendQuery(url, "mda=0");
        return url;
    }
}
