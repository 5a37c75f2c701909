// Stand-in for the sign-in SDK's client of the sign-in web pages of one environment. The web pages
// are not rebuilt, so their paths are not known: each page is <base URL>/<page> with its values as
// query parameters (null values left out); the pages the web cases return to are under "finish".
package com.yandex.passport.network.client;

import android.net.Uri;

import java.util.Locale;

public class FrontendClient {
    private final Uri baseUrl;

    /** The DI graph's clients, which nothing asks for: pages of this machine. */
    public FrontendClient() {
        this("http://localhost");
    }

    public FrontendClient(String baseUrl) {
        this.baseUrl = Uri.parse(baseUrl);
    }

    /** values: a name followed by its value. */
    private Uri page(String path, Object... values) {
        Uri.Builder builder = baseUrl.buildUpon().appendEncodedPath(path);
        for (int i = 0; i < values.length; i += 2) {
            if (values[i + 1] != null) {
                builder.appendQueryParameter((String) values[i], String.valueOf(values[i + 1]));
            }
        }
        return builder.build();
    }

    public Uri getReturnUrl() {
        return page("finish");
    }

    public String getBaseUrl(Locale locale) {
        return page("finish", "lang", locale.getLanguage()).toString();
    }

    public String getTrackingReturnUrl(Locale locale) {
        return page("finish/track", "lang", locale.getLanguage()).toString();
    }

    public String getAuthOnUrl(String returnUrl, String cancelUrl) {
        return page("auth", "retpath", returnUrl, "cancel", cancelUrl).toString();
    }

    public String getUrlWithCancel(Locale locale, String returnUrl, String cancelUrl) {
        return page("auth", "lang", locale.getLanguage(), "retpath", returnUrl, "cancel", cancelUrl).toString();
    }

    public String getRestorePasswordUrl(Locale locale, String login, String hint, String returnUrl) {
        return page("restore", "lang", locale.getLanguage(), "login", login, "hint", hint, "retpath", returnUrl).toString();
    }

    public String getSocialUrl(Locale locale, String provider, String packageName, String returnUrl) {
        return page("social", "lang", locale.getLanguage(), "provider", provider, "app", packageName,
                "retpath", returnUrl).toString();
    }

    public String getTrackingUrl(Locale locale, String trackId, String returnUrl) {
        return page("track", "lang", locale.getLanguage(), "track_id", trackId, "retpath", returnUrl).toString();
    }
}
