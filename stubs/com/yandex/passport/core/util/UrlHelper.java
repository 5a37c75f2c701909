// Stand-in for the sign-in SDK's URL helper: a query part added to a URL.
package com.yandex.passport.core.util;

public final class UrlHelper {
    /** The URL with the query part ("name=value") added after its query, or as its query. */
    public static String appendQuery(String url, String query) {
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
