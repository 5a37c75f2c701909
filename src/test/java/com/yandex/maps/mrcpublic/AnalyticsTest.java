/*
 * Checks what the app reports to the analytics library by reading back the Robolectric log lines
 * under that library's tag. One test starts the data-move service and waits for its finish event
 * before checking that the start event carries the new location. The other test signs in and out
 * and checks the latest user-info entry each time.
 */
package com.yandex.maps.mrcpublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.yandex.maps.mrcpublic.auth.AuthUtil;
import com.yandex.maps.mrcpublic.services.DataMoveService;
import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.internal.Uid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The app's analytics reach the analytics service with their parameters and the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static List<String> reported() {
        return ShadowLog.getLogsForTag("YandexMetrica").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void dataMoveIsReportedWithItsLocation() throws Exception {
        String moved = new File(Files.createTempDirectory("sdcard").toFile(), "mrc/results").getPath();
        Robolectric.buildService(DataMoveService.class,
            new Intent().putExtra(DataMoveService.INTENT_EXTRA_RESULTS_PATH, moved)).create().startCommand(0, 1);
        // The service works asynchronously, so the start event is checked only after the finish
        // event shows up, within Fixtures.await's five seconds.
        Fixtures.await(() -> reported().contains("reportEvent data-move-finished"));
        assertTrue(reported().contains("reportEvent data-move-started {new_location=" + moved + "}"));
    }

    @Test
    public void accountChangesSetTheUserInfo() {
        Uid uid = Fixtures.signIn("bob");
        List<String> reported = reported();
        // Only the last log line is checked, so any earlier reports made during sign-in do not
        // matter.
        assertEquals("setUserInfo UserInfo{id=" + uid.getValue() + ", type=" + PassportApiClient.ACCOUNT_TYPE
            + ", options={login=bob}}", reported.get(reported.size() - 1));

        AuthUtil.logOut();
        reported = reported();
        assertEquals("setUserInfo null", reported.get(reported.size() - 1));
    }
}
