/*
 * Tests the settings screen through its preference fragment, and the move of ride results to a
 * removable card. ShadowCardContext gives the app a second external files directory on a temporary
 * card, and setUp marks the card's paths removable. Only tests configured with that shadow see two
 * storages. chooseCard opens the storage dialog, picks the card, runs the started DataMoveService
 * by hand and records its progress. The tests then check the results path, summaries,
 * notifications and counts after a successful move and a failed one. Others toggle switches and
 * check the account, versions, the privacy page and the feedback mail.
 */
package com.yandex.maps.mrcpublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.yandex.maps.mrcpublic.activities.SettingsActivity;
import com.yandex.maps.mrcpublic.auth.AuthUtil;
import com.yandex.maps.mrcpublic.services.DataMoveService;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.ride.MRCFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen and the move of the results to another storage.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** A device with a removable card beside its built-in storage: the app has files on both. */
    @Implements(className = "android.app.ContextImpl")
    public static class ShadowCardContext extends ShadowContextImpl {
        /**
         * Static because Robolectric creates the shadow instances itself; setUp fills it before
         * any screen starts.
         */
        static File card;

        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // The first entry is the usual external files directory and the second is the app's
            // directory on the card, which gives the storage dialog two choices.
            return new File[] {getExternalFilesDir(type), new File(card, "Android/data/com.yandex.maps.mrcpublic/files")};
        }
    }

    private final AppDriver driver = new AppDriver();
    private PreferenceFragmentCompat fragment;

    @Before
    public void setUp() {
        Fixtures.signIn("alice");
        ShadowCardContext.card = RuntimeEnvironment.getTempDirectory().create("card").toFile();
        // Both the app's directory on the card and the card's results target are marked removable,
        // so both count as removable storage.
        for (String path : new String[] {"Android/data/com.yandex.maps.mrcpublic/files", "mrc/results"}) {
            ShadowEnvironment.setExternalStorageRemovable(new File(ShadowCardContext.card, path), true);
        }
    }

    private <T extends Preference> T pref(int key) {
        // JUnit makes a new instance for each test, so the settings screen starts once per test,
        // on first use.
        if (fragment == null) {
            SettingsActivity settings = driver.start(SettingsActivity.class);
            fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        // Idling first applies pending preference updates; the lookup returns null for a
        // preference the screen left out.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.findPreference(fragment.getString(key));
    }

    private static void awaitToast(String text) {
        // String.valueOf turns a missing toast into "null", so the comparison never throws before
        // the toast appears.
        Fixtures.await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Picks the SD card in the storage dialog, then runs the service that the choice starts. */
    private DataMoveService chooseCard(List<String> summaries) {
        pref(R.string.pref_key_results_dir).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the card starts DataMoveService, and its intent is taken from the queue of
        // started services.
        Intent intent = shadowOf(Fixtures.app()).getNextStartedService();
        // The preference is fetched before the move, so the listener reads the live summary of
        // this same object.
        Preference resultsDir = pref(R.string.pref_key_results_dir);
        // Started as the system does, and heard before the main looper runs again.
        DataMoveService service = Robolectric.buildService(DataMoveService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // Each progress callback records the preference summary and the notification's progress
        // value side by side.
        MRCFactory.getInstance().getUploadManager().subscribe(new Fixtures.UploadManagerAdapter() {
            @Override
            public void onDataMoveProgress(int percentDone) {
                summaries.add(resultsDir.getSummary() + " / "
                    + shadowOf(service).getLastForegroundNotification().extras.getInt(Notification.EXTRA_PROGRESS));
            }
        });
        return service;
    }

    @Test
    @Config(shadows = ShadowCardContext.class)
    public void moveToCardMovesRidesThere() {
        Fixtures.recordRide(2);
        // Rides of two photos and one photo, so the library later counts three photos in two
        // directories.
        Fixtures.recordRide(1);
        assertEquals("Internal memory", pref(R.string.pref_key_results_dir).getSummary().toString());
        List<String> summaries = new ArrayList<>();
        DataMoveService service = chooseCard(summaries);
        awaitToast("The data has been moved");

        String moved = new File(ShadowCardContext.card, "mrc/results").getPath();
        assertEquals(moved, Fixtures.resultsPath());
        assertEquals("SD card", pref(R.string.pref_key_results_dir).getSummary().toString());
        // The first callback comes at 0%, with a notification progress of 0.
        assertEquals("Moving data: 0% / 0", summaries.get(0));
        // The back-reference in the regex requires the percent in the summary to equal the
        // notification's progress.
        assertTrue(summaries.toString(), summaries.get(1).matches("Moving data: (\\d+)% / \\1"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // After a successful move the service has stopped itself and no notification remains.
        assertTrue(shadowOf(Fixtures.app().getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        List<String> dirs = new ArrayList<>();
        // -1 means onSizeCalculated has not run yet; the await ends once the callback stores the
        // count.
        long[] count = {-1};
        MRCFactory.getInstance().getUploadManager().subscribe(new Fixtures.UploadManagerAdapter() {
            @Override
            public void onSizeCalculated(List<String> list, long sizeBytes, long photosCount) {
                dirs.addAll(list);
                count[0] = photosCount;
            }
        });
        MRCFactory.getInstance().getUploadManager().calcSize();
        Fixtures.await(() -> count[0] >= 0);
        assertEquals(3, count[0]);
        assertEquals(2, dirs.size());
        // Both ride directories now lie under the card's results path.
        assertTrue(dirs.get(0).startsWith(moved) && dirs.get(1).startsWith(moved));
    }

    @Test
    @Config(shadows = ShadowCardContext.class)
    public void failedMoveKeepsPathAndShowsError() throws Exception {
        Fixtures.recordRide(1);
        String before = Fixtures.resultsPath();
        // A plain file named mrc on the card means the mrc/results directory cannot be created
        // there, so the move fails.
        assertTrue(new File(ShadowCardContext.card, "mrc").createNewFile());

        chooseCard(new ArrayList<>());
        awaitToast("The SD card is damaged");

        // A failed move leaves the path and the summary as they were, and its notification stays
        // with the error text.
        assertEquals(before, Fixtures.resultsPath());
        assertEquals("Internal memory", pref(R.string.pref_key_results_dir).getSummary().toString());
        List<Notification> kept = shadowOf(Fixtures.app().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals("The SD card is damaged", kept.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void switchesTakeEffectAndOneStorageOffersNoChoice() {
        UploadManager uploadManager = MRCFactory.getInstance().getUploadManager();
        // Each click flips the cellular switch, and the upload manager follows at once: ALLOW,
        // then DISALLOW.
        pref(R.string.pref_key_allow_cellular).performClick();
        assertEquals(UploadManager.CellularNetworksAccess.ALLOW, uploadManager.getCellularNetworksAccess());
        pref(R.string.pref_key_allow_cellular).performClick();
        assertEquals(UploadManager.CellularNetworksAccess.DISALLOW, uploadManager.getCellularNetworksAccess());

        pref(R.string.pref_key_capture_in_background).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Fixtures.app());
        assertTrue(prefs.getBoolean(Fixtures.app().getString(R.string.pref_key_capture_in_background), false));
        // Turning on background capture also sets the flag that requests overlay permission.
        assertTrue(prefs.getBoolean("REQUEST_OVERLAY_PERMS_PREF_KEY", false));

        // Without the card shadow the device has one storage, so the results-directory preference
        // is absent.
        assertNull(pref(R.string.pref_key_results_dir));
    }

    @Test
    public void showsAccountAndVersionsAndOpensDocumentsAndFeedback() {
        // The uid appears in the feedback subject, so it is read from the signed-in account first.
        String uid = String.valueOf(AuthUtil.getCurrentAccountUid().getValue());
        assertEquals("1.0-1", pref(R.string.pref_key_app_version).getSummary().toString());
        assertEquals(MRCFactory.getInstance().getVersion(), pref(R.string.pref_key_mrc_lib_version).getSummary().toString());
        assertTrue(driver.visibleTexts().contains("alice"));

        pref(R.string.pref_key_privacy_policy).performClick();
        driver.settle();
        assertEquals("Privacy policy", driver.top().getTitle().toString());
        // The privacy policy opens as a titled screen whose first content child is a web view on
        // the policy page, with English as the language parameter.
        WebView page = (WebView) ((ViewGroup) driver.top().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/legal/confidential/?lang=en", shadowOf(page).getLastLoadedUrl());

        pref(R.string.pref_key_feedback).performClick();
        Intent mail = shadowOf(Fixtures.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The send intent's selector carries a mailto URI, which limits the chooser to mail apps.
        assertEquals("mailto:", mail.getSelector().getData().toString());
        // The subject joins the app name and version, the device maker and model, the SDK level
        // and the account uid.
        assertEquals("MRC 1.0-1, " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT + ", uid " + uid,
            mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
