/*
 * Drives the main screen under Robolectric as a signed-in user: AppDriver starts activities, and
 * Fixtures records rides and polls conditions. One test records three photos, waits for the size
 * label to fill, and compares the size and count with the results directory. It then clicks each
 * entry and reads which activity was started. The other tests check that upload starts nothing
 * when no photos exist. They also check that a results path whose directory was deleted raises a
 * dialog, which blocks riding and whose positive button opens settings.
 */
package com.yandex.maps.mrcpublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.yandex.maps.mrcpublic.activities.MainActivity;
import com.yandex.maps.mrcpublic.activities.RideHistoryActivity;
import com.yandex.maps.mrcpublic.activities.RidingActivity;
import com.yandex.maps.mrcpublic.activities.SettingsActivity;
import com.yandex.maps.mrcpublic.activities.UploadActivity;
import com.yandex.maps.mrcpublic.activities.WalkActivity;
import com.yandex.maps.mrcpublic.auth.AuthActivity;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.i18n.I18nManagerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The main screen: what is stored, and where each button leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        Fixtures.signIn("alice");
        // Created after Fixtures.signIn, so every screen a test starts comes up with an account
        // already present.
        driver = new AppDriver();
    }

    /**
     * Clicks the button labelled with the given string and returns the class of the activity that
     * click started, or null when it started none. Robolectric hands out each started intent once,
     * so successive calls see only their own click's intent. An unknown class name fails the test
     * as an AssertionError rather than a checked exception.
     */
    private static Class<?> startedBy(MainActivity main, int buttonText) {
        Fixtures.click(main, buttonText);
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsStoredDataAndOpensEachScreen() {
        Fixtures.recordRide(3);
        MainActivity main = driver.start(MainActivity.class);
        // The size label fills asynchronously; waiting for any text keeps the assertions from
        // reading an empty view.
        Fixtures.await(() -> ((TextView) main.findViewById(R.id.data_size)).length() > 0);

        // The expected text applies the same localizer to the byte size of the whole results
        // directory, so the test does not depend on the unit or rounding shown.
        long bytes = Fixtures.sizeOf(new File(Fixtures.resultsPath()));
        assertEquals(I18nManagerFactory.getI18nManagerInstance().localizeDataSize(bytes),
            ((TextView) main.findViewById(R.id.data_size)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.photos_count)).getText().toString());

        assertEquals(RidingActivity.class, startedBy(main, R.string.start_riding));
        assertEquals(WalkActivity.class, startedBy(main, R.string.start_walking));
        assertEquals(RideHistoryActivity.class, startedBy(main, R.string.ride_list));
        assertEquals(UploadActivity.class, startedBy(main, R.string.upload));
        assertEquals(SettingsActivity.class, startedBy(main, R.string.settings));
        // The auth entry is a view with an id rather than a labelled button, so it is clicked
        // directly and compared by class name.
        main.findViewById(R.id.auth).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadOpensOnlyWithData() {
        MainActivity main = driver.start(MainActivity.class);
        Fixtures.await(() -> ((TextView) main.findViewById(R.id.data_size)).length() > 0);
        assertEquals("0", ((TextView) main.findViewById(R.id.photos_count)).getText().toString());
        // With no photos the count reads "0" and the upload button starts no activity, so
        // startedBy returns null.
        assertNull(startedBy(main, R.string.upload));
    }

    @Test
    public void unusableResultsPathSendsToSettings() throws Exception {
        // Moves the results to a fresh temporary directory and waits until the library reports the
        // new path, then deletes that directory so the stored path points nowhere.
        File card = Files.createTempDirectory("sdcard").toFile();
        String moved = new File(card, "mrc/results").getPath();
        MRCFactory.getInstance().getUploadManager().moveData(moved);
        Fixtures.await(() -> moved.equals(Fixtures.resultsPath()));
        // Deletion goes deepest first because File.delete removes a directory only when it is
        // empty.
        new File(moved).delete();
        new File(card, "mrc").delete();
        card.delete();

        MainActivity main = driver.start(MainActivity.class);
        Fixtures.await(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog shows, the riding button starts nothing.
        assertNull(startedBy(main, R.string.start_riding));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive click posted before the started
        // activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
