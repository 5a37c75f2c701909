/*
 * Runs the frontend auth page. The constructor gets the client's return URL and builds a cancel
 * URL beneath it. It then builds the auth start URL once, with both URLs and the mda=0 query.
 * getUrl returns that stored string. handleNavigation finishes the activity on the cancel URL and
 * hands URIs matching the return URL to openUrl. Titles are empty.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yandex.passport.core.Environment;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.network.client.FrontendClient;
import com.yandex.passport.core.util.UrlHelper;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public final class FrontendWebCase extends WebCase {

    public final Environment environment;
    public final String authUrl;
    public final Uri returnUrl;
    public final Uri cancelUrl;

    static {
        new Companion();
    }

    public FrontendWebCase(@NonNull Environment environment, @NonNull ApiClientProvider clientChooser) {
        this.environment = environment;
        FrontendClient frontendClient = clientChooser.getFrontendClient(environment);
        returnUrl = frontendClient.getReturnUrl();
        cancelUrl = returnUrl.buildUpon()
                .appendPath("cancel")
                .build();
        // Computed once here, so getUrl does not query the client again and keeps returning this
        // string.
        authUrl = UrlHelper.appendQuery(frontendClient
                .getAuthOnUrl(returnUrl.toString(), cancelUrl.toString()), "mda=0");

    }

    @NonNull
    public String getDefaultTitle(@NonNull Resources resources) {
        return "";
    }

    @Override
    public String getTitle(@NonNull Resources resources) {
        return getDefaultTitle(resources);
    }

    @Override
    public String getUrl() {
        return authUrl;
    }

    @Override
    public void handleNavigation(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {
        // Cancel is tested first, so a URI that matches both the cancel and return URLs finishes
        // the activity.
        if (matches(currentUri, cancelUrl)) {
            activity.finish();
        } else if (matches(currentUri, returnUrl)) {
            openUrl(activity, environment, currentUri);
        }
    }

    public static final class Companion {

        private Companion() {

        }
    }
}
