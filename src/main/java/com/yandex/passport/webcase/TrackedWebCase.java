/*
 * Opens a tracking page for a track id read from the bundle under key-track-id. The constructor
 * parses the client's tracking return URL for the locale into url. getUrl passes the track id and
 * that URL back to the client, and handleNavigation sends matching URIs to openUrl. The title
 * comes from a string resource.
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

public class TrackedWebCase extends WebCase {

    public final Environment environment;
    public final ApiClientProvider clientChooser;
    public final Locale locale;
    public final Uri url;
    public final Bundle bundle;

    public TrackedWebCase(@NonNull Environment environment, @NonNull ApiClientProvider clientChooser,
                          @NonNull Locale locale, @NonNull Bundle bundle) {
        this.environment = environment;
        this.clientChooser = clientChooser;
        this.locale = locale;
        this.bundle = bundle;
        this.url = Uri.parse(clientChooser.getFrontendClient(environment).getTrackingReturnUrl(locale));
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
        // Throws ClassCastException if the value under this key is not a String.
        String trackId = (String) bundle.get("key-track-id");
        // A missing track id is passed as an empty string, never as null.
        return clientChooser.getFrontendClient(environment).getTrackingUrl(locale, trackId == null ? "" : trackId, url.toString());
    }

    @NonNull
    @Override
    public String getTitle(@NonNull Resources resources) {
        return resources.getString(R.string.passport_required_web_error_webview_title);
    }
}
