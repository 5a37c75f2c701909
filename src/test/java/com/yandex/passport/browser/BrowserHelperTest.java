/*
 * Checks how BrowserHelper picks a browser package from the apps that can handle an https view
 * intent. A helper registers fake resolve entries with Robolectric's package manager shadow, in
 * the order given. One test covers no handlers and a set whose first entry is unknown. The other
 * covers a known browser registered first.
 */
package com.yandex.passport.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserHelperTest {
    private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();

    /**
     * Each package gets a resolve entry for the same VIEW https intent, so entries accumulate in
     * call order.
     */
    private void install(String... packageNames) {
        for (String packageName : packageNames) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = packageName;
            info.activityInfo.name = packageName + ".Browser";
            shadowOf(packageManager).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://browser.example/")), info);
        }
    }

    @Test
    public void picksTheDefaultKnownBrowserElseTheFirstKnownInOrder() {
        // With no handlers registered the result is null.
        assertNull(BrowserHelper.findBrowserPackage(packageManager));
        install("org.unknown.browser", "com.android.chrome", "com.yandex.browser.beta");
        // The unknown package is skipped. The beta browser is returned although chrome was
        // registered before it, so preference comes from the helper's own order and not from
        // registration order.
        assertEquals("com.yandex.browser.beta", BrowserHelper.findBrowserPackage(packageManager));
    }

    @Test
    public void keepsAKnownDefaultBrowser() {
        install("com.android.chrome", "com.yandex.browser");
        // Chrome, registered first and known, is returned even though com.yandex.browser is also
        // present.
        assertEquals("com.android.chrome", BrowserHelper.findBrowserPackage(packageManager));
    }
}
