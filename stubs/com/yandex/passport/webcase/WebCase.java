// Stand-in for the sign-in SDK's web page case: what a web page screen opens (its URL and title) and
// what it does when the page moves on. A page matches a target URL when it has the target's scheme,
// host and port and its path lies under the target's; openUrl ends the screen with that page.
package com.yandex.passport.webcase;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.List;

public abstract class WebCase {
    public static final String KEY_ENVIRONMENT = "environment";

    public abstract String getUrl();

    public abstract void handleNavigation(WebViewActivity activity, Uri currentUri);

    public String getTitle(Resources resources) {
        return "";
    }

    public static boolean matches(Uri uri, Uri target) {
        List<String> path = uri.getPathSegments();
        List<String> targetPath = target.getPathSegments();
        return TextUtils.equals(uri.getScheme(), target.getScheme())
                && TextUtils.equals(uri.getAuthority(), target.getAuthority())
                && path.size() >= targetPath.size() && path.subList(0, targetPath.size()).equals(targetPath);
    }

    /** Ends the screen with RESULT_OK, the page as the result's data and the environment as its extra. */
    public static void openUrl(WebViewActivity activity, Environment environment, Uri uri) {
        activity.setResult(Activity.RESULT_OK, new Intent().setData(uri).putExtra(KEY_ENVIRONMENT, (Parcelable) environment));
        activity.finish();
    }
}
