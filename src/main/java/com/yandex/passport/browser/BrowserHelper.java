/*
 * Picks a browser package for opening web links, and builds the intents and callback URL prefixes
 * used for browser-based sign-in. findBrowserPackage and canHandleUrl both resolve a VIEW intent
 * through the PackageManager with the flags from getResolveFlags, so they see the same candidate
 * activities. createBrowserIntent and createSocialBrowserIntent wrap SocialBrowserActivity's
 * intent factory, leaving the target package null unless one is given. The prefix methods build
 * custom-scheme URIs from the app's own package name.
 */
package com.yandex.passport.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.yandex.passport.internal.ui.browser.SocialBrowserActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class BrowserHelper {
    /**
     * The class keeps no state; the static methods use this instance to reach instance helpers
     * such as getResolveFlags.
     */
    public static final BrowserHelper INSTANCE = new BrowserHelper();

    // Prefers the default browser if it is a known one, otherwise the first known browser (in enum order) that is installed.
    public static final String findBrowserPackage(PackageManager packageManager) {
        Intrinsics.checkParameterIsNotNull(packageManager, "packageManager");
        // A fixed https URI is resolved instead of a real target, so the answer depends only on
        // which apps handle web links.
        Uri mockUri = Uri.parse("https://browser.example/");
        Intent mockIntent = new Intent("android.intent.action.VIEW", mockUri);
        int flags = INSTANCE.getResolveFlags();
        // With no default chosen this may resolve to the system chooser, whose package matches no
        // known browser, so the code falls through to the scan below.
        ResolveInfo myDefaultBrowser = packageManager.resolveActivity(mockIntent, flags);
        String bestPackageName = null;
        if (myDefaultBrowser != null) {
            String myDefaultBrowserPackageName = myDefaultBrowser.activityInfo.packageName;
            for (KnownBrowser browser : KnownBrowser.values()) {
                if (TextUtils.equals(myDefaultBrowserPackageName, browser.getPackageName())) {
                    return myDefaultBrowserPackageName;
                }
            }
        }
        KnownBrowser bestBrowser = null;
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(mockIntent, flags)) {
            for (KnownBrowser candidate : KnownBrowser.values()) {
                // A match replaces bestBrowser only when its ordinal is lower, so the order
                // returned by queryIntentActivities doesn't matter. Example: if the second and
                // fourth constants are both installed, the second wins; if none is installed the
                // method returns null.
                if (Intrinsics.areEqual((Object) resolveInfo.activityInfo.packageName, (Object) candidate.getPackageName()) && (bestBrowser == null || bestBrowser.ordinal() > candidate.ordinal())) {
                    bestBrowser = candidate;
                }
            }
        }
        if (bestBrowser != null) {
            bestPackageName = bestBrowser.getPackageName();
        }
        return bestPackageName;
    }

    public static final Intent createBrowserIntent(Context context, Uri uri) {
        // Mask 4 marks the target package as omitted, so the intent is built with a null package.
        return createSocialBrowserIntent$default(context, uri, null, 4, null);
    }

    public final String getSberbankUrlPrefix(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] args = {context.getPackageName(), "passport", "sberbank"};
        String prefix = String.format("%s.%s://%s/", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) prefix, "java.lang.String.format(format, *args)");
        return prefix;
    }

    private final ResolveInfo resolveBrowser(PackageManager packageManager, String url) {
        Uri uri = Uri.parse(url);
        return packageManager.resolveActivity(new Intent("android.intent.action.VIEW", uri), getResolveFlags());
    }

    public static Intent createSocialBrowserIntent$default(Context context, Uri uri, String targetPackageName, int mask, Object handler) {
        // Bit 4 of mask marks the third argument as omitted; the passed value is then replaced
        // with null. The handler argument is not read.
        if ((mask & 4) != 0) {
            targetPackageName = null;
        }
        return createSocialBrowserIntent(context, uri, targetPackageName);
    }

    public static final Intent createSocialBrowserIntent(Context context, Uri uri, String targetPackageName) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intent intent = SocialBrowserActivity.createIntent(context, uri, targetPackageName);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "SocialBrowserActivity.cr\u2026, uri, targetPackageName)");
        return intent;
    }

    public static final String getSocialUrlPrefix(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] args = {context.getPackageName(), "passport", "social"};
        String prefix = String.format("%s.%s://%s/", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) prefix, "java.lang.String.format(format, *args)");
        return prefix;
    }

    // MATCH_DEFAULT_ONLY, plus MATCH_ALL from API 23 on.
    public final int getResolveFlags() {
        if (Build.VERSION.SDK_INT >= 23) {
            return 196608;
        }
        return 65536;
    }

    public final boolean canHandleUrl(PackageManager packageManager, String url) {
        Intrinsics.checkParameterIsNotNull(packageManager, "packageManager");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // True when any activity matches a VIEW intent for this URL under the same flags as
        // findBrowserPackage.
        return resolveBrowser(packageManager, url) != null;
    }

    public final void openUrl(Activity activity, String url) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Nothing is resolved first; if no app handles the URL, startActivity throws
        // ActivityNotFoundException, so callers can check canHandleUrl beforehand.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    /**
     * Declaration order is the preference order used by findBrowserPackage, so reordering the
     * constants changes which browser is picked.
     */
    private enum KnownBrowser {
        YA_BRO("com.yandex.browser"),
        YA_BRO_BETA("com.yandex.browser.beta"),
        YA_BRO_ALPHA("com.yandex.browser.alpha"),
        CHROME("com.android.chrome"),
        CHROME_BETA("com.android.chrome.beta"),
        CHROME_DEV("com.android.chrome.dev");
        
        public final String packageName;

        private KnownBrowser(String packageName) {
            this.packageName = packageName;
        }

        public final String getPackageName() {
            return this.packageName;
        }
    }
}
