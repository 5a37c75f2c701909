/*
 * Loads a URL and watches for a return URL, both supplied by the caller. Both come from the Bundle
 * that Companion.createArgs fills under url and return_url. Unlike the client-based cases, the
 * return URL does not come from a frontend client. When a navigation matches it, openUrl handles
 * that URI with the stored environment.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public final class ReturnUrlWebCase extends WebCase {

    public static final Companion companion = new Companion();

    public final Uri returnUri;
    public final String url;

    public final Environment environment;

    public ReturnUrlWebCase(@NonNull Environment environment, @NonNull Bundle bundle) {
        this.environment = environment;
        url = bundle.getString("url", null);
        // Both null and an empty string fail here, so getUrl never returns an empty url.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("URL should be specified in WebCaseData!");
        }
        // Unlike url, return_url is not checked; createArgs always writes it.
        returnUri = Uri.parse(bundle.getString("return_url"));
    }

    @NonNull
    public String getDefaultTitle(@NonNull Resources resources) {
        return "";
    }

    @NonNull
    @Override
    public String getTitle(@NonNull Resources resources) {
        return getDefaultTitle(resources);
    }

    @NonNull
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void handleNavigation(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {
        if (matches(currentUri, returnUri)) {
            openUrl(activity, environment, currentUri);
        }
    }

    public static final class Companion {

        private Companion() {

        }

        @NonNull
        public final Bundle createArgs(@NonNull String url, @NonNull String returnUrl) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("return_url", returnUrl);
            return bundle;
        }
    }
}
