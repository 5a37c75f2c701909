/*
 * Shows a fixed URL taken from a Bundle. Companion.createArgs writes that Bundle under urlKey, the
 * same key the constructor reads, so the two stay in step.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.ui.webview.WebViewActivity;

/**
 * Simple WebCase that is not bound to any navigation.
 */
public final class PlainWebCase extends WebCase {

    public final String url;

    public static final Companion companion;
    /**
     * Not final: the static block sets it, and both the constructor and Companion.getUrlKey read
     * it. Reassigning it would make Bundles built earlier unreadable.
     */
    public static String urlKey;

    @NonNull
    @Override
    public String getUrl() {
        return url;
    }

    @NonNull
    @Override
    public String getTitle(@NonNull Resources resources) {
        return "";
    }

    @Override
    public void handleNavigation(@NonNull WebViewActivity activity, @NonNull Uri currentUri) {

    }

    public PlainWebCase(@NonNull Bundle data) {
        // A missing key gives null, and TextUtils.isEmpty treats null like an empty string, so
        // both cases throw below.
        url = data.getString(urlKey, null);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("URL should be specified in WebCaseData!");
        }
    }

    static {
        urlKey = "url";
        companion = new Companion();
    }

    public static final class Companion {

        @NonNull
        public final String getUrlKey() {
            return PlainWebCase.urlKey;
        }

        private Companion() {

        }

        @NonNull
        public final Bundle createArgs(@NonNull String url) {
            Bundle bundle = new Bundle();
            bundle.putString(this.getUrlKey(), url);
            return bundle;
        }
    }

}
