/*
 * Loads a given URL and reports success once the web flow reaches the frontend client's return
 * URL. At that point the activity gets RESULT_OK and closes. The URL comes from a Bundle under the
 * url key, which Companion.createArgs writes, and all other navigations are ignored.
 */
package com.yandex.passport.webcase;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.core.Environment;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.network.client.FrontendClient;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public final class ResultWebCase extends WebCase {

    public static final Companion companion = new Companion();

    public final String url;
    public final Uri returnUri;

    public ResultWebCase(@NonNull Environment environment,
                          @NonNull ApiClientProvider clientChooser,
                          @NonNull Bundle bundle) {
        // The environment is used only to choose the client; it is not stored.
        FrontendClient frontendClient = clientChooser.getFrontendClient(environment);
        returnUri = frontendClient.getReturnUrl();
        String url = bundle.getString("url");
        // Only null is rejected here, so an empty string passes, unlike in PlainWebCase and
        // ReturnUrlWebCase.
        if (url == null) {
            throw new NullPointerException();
        }
        this.url = url;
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
            // The result is set before finish, so the caller receives RESULT_OK instead of the
            // default cancelled result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @NonNull
    public String getDefaultTitle(@NonNull Resources resources) {
        return "";
    }

    public static final class Companion {

        private Companion() {

        }

        @NonNull
        public final Bundle createArgs(@NonNull String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            return bundle;
        }
    }
}
