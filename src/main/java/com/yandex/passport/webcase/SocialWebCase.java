/*
 * Starts a social sign-in page for one SocialProvider. The provider comes from the Bundle under
 * social-provider, which createArgs writes. The constructor keeps the provider and the context,
 * and parses the client's base URL for the locale into url. getUrl asks the client for the social
 * URL using the provider code, the app package name and the base URL. handleNavigation sends URIs
 * matching url to openUrl.
 */
package com.yandex.passport.webcase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.SocialProvider;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.core.util.Checks;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.Locale;

public class SocialWebCase extends WebCase {

    public final Environment environment;
    public final ApiClientProvider clientChooser;
    public final Locale locale;
    public final SocialProvider provider;
    public final Context context;
    public final Uri url;

    public SocialWebCase(@NonNull Environment environment, @NonNull ApiClientProvider clientChooser,
                         @NonNull Locale locale, @NonNull Bundle bundle, @NonNull Context context) {
        this.environment = environment;
        this.clientChooser = clientChooser;
        this.locale = locale;
        Parcelable parcelable = bundle.getParcelable("social-provider");
        Checks.checkNotNull(parcelable);
        // The cast throws ClassCastException if the bundle holds a different Parcelable type under
        // this key.
        this.provider = (SocialProvider) parcelable;
        this.context = context;
        // Set last, since buildUrl needs clientChooser, environment and locale to be assigned
        // already.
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
        // The base URL is fetched from the client again on each call rather than taken from url.
        return clientChooser.getFrontendClient(environment)
                .getSocialUrl(locale, provider.getCode(), context.getPackageName(), buildUrl());
    }

    public static Bundle createArgs(SocialProvider provider) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("social-provider", provider);
        return bundle;
    }
}
