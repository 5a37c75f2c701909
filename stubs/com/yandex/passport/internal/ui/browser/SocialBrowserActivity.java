// Stand-in for the sign-in SDK's social sign-in browser screen: the stand-in has no social sign-in
// to finish, so its intent opens the page in the browser directly (in the given package, if any).
package com.yandex.passport.internal.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SocialBrowserActivity {
    public static Intent createIntent(Context context, Uri uri, String targetPackageName) {
        return new Intent(Intent.ACTION_VIEW, uri).setPackage(targetPackageName);
    }
}
