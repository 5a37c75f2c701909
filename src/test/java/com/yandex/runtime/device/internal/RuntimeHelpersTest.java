/*
 * Robolectric tests for the runtime's device, i18n, image and connectivity helpers, run against a
 * simulated application at xhdpi density. setUp hands the test application to Runtime.init before
 * every test, so each helper is called only after the runtime has been initialised. Some tests
 * first change the simulated system through Robolectric shadows, such as the memory class or the
 * manifest meta-data. They then check that the helper reports the changed value.
 */
package com.yandex.runtime.device.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.yandex.runtime.Runtime;
import com.yandex.runtime.connectivity.internal.ConnectivityService;
import com.yandex.runtime.device.AppInfo;
import com.yandex.runtime.i18n.I18nManager;
import com.yandex.runtime.i18n.I18nManagerFactory;
import com.yandex.runtime.image.ResourceImageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xhdpi")
public class RuntimeHelpersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Runtime.init(app);
    }

    @Test
    public void localizeDataSizePicksTheUnit() {
        I18nManager i18n = I18nManagerFactory.getI18nManagerInstance();
        assertEquals("0 B", i18n.localizeDataSize(0));
        assertEquals("1023 B", i18n.localizeDataSize(1023));
        // 1536 / 1024 = 1.5, so the value moves up to kilobytes with one decimal. String.format
        // uses the default locale, so the decimal separator matches the localised text.
        assertEquals(String.format("%.1f KB", 1.5), i18n.localizeDataSize(1536));
        assertEquals(String.format("%.1f MB", 5.0), i18n.localizeDataSize(5L * 1024 * 1024));
        // 5 * 512 * 1024 * 1024 is 2,684,354,560, past the int maximum, so the long literal keeps
        // it from overflowing; it is 2.5 times 1024^3.
        assertEquals(String.format("%.1f GB", 2.5), i18n.localizeDataSize(5L * 512 * 1024 * 1024));
    }

    @Test
    public void deviceAnswersFromTheAppContext() throws Exception {
        assertEquals(2.0f, DeviceInfo.pixelsPerPoint(), 0f);
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.platformVersion());
        // The shadow's memory class is set to 96 first, so the assertion shows that
        // getAllowedMemorySize returns that value unchanged.
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setMemoryClass(96);
        assertEquals(96, MemoryHelper.getAllowedMemorySize());
    }

    @Test
    public void appInfoReadsManifestMetaData() throws Exception {
        // The key is absent before the meta-data is installed, so null is expected here.
        assertNull(AppInfo.appInfo("api.key"));
        Bundle metaData = new Bundle();
        metaData.putString("api.key", "value");
        // The shadow package manager's package info is changed in place, so the next appInfo call
        // reads the new bundle.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
            .applicationInfo.metaData = metaData;
        assertEquals("value", AppInfo.appInfo("api.key"));
    }

    @Test
    public void resourceImageProviderFindsDrawableByName() {
        assertNotNull(ResourceImageProvider.create("ic_launcher").getImage());
    }

    @Test
    public void connectivityServiceBroadcastsTheChange() {
        Robolectric.buildService(ConnectivityService.class).create().get().onStartJob(null);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the most recent broadcast is checked, so any intents sent earlier do not affect the
        // result.
        assertEquals("com.yandex.runtime.internal.CONNECTIVITY_CHANGED", sent.get(sent.size() - 1).getAction());
    }
}
