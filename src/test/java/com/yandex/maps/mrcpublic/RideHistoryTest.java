/*
 * Checks the ride-history screen against rides that Fixtures records under the results path. The
 * main test records a two-photo ride and then a three-photo one, and tags the newer ride's first
 * photo as rotated. It expects two rows, newest first, each with a loaded preview. It then deletes
 * the older row through its confirmation dialog and checks the list, the disk and the analytics
 * log. A second test overwrites a ride's track with three bytes and expects that row to show an
 * error in place of its duration, with an empty count.
 */
package com.yandex.maps.mrcpublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.maps.mrcpublic.activities.RideHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Ride history: the stored rides, newest first, and deleting one; the analytics event
 * that the deletion reports.
 */
@RunWith(RobolectricTestRunner.class)
public class RideHistoryTest {
    private RideHistoryActivity history;
    private RecyclerView list;

    @Before
    public void setUp() {
        Fixtures.signIn("alice");
    }

    /**
     * Starts the screen and keeps its list; each test calls it only after its rides are written,
     * so the screen reads them on start.
     */
    private void open() {
        history = new AppDriver().start(RideHistoryActivity.class);
        list = history.findViewById(R.id.rides_list);
    }

    /**
     * The row index is the child's position in the list as laid out, so 0 is the top row.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private BitmapDrawable preview(int row) {
        return (BitmapDrawable) ((ImageView) list.getChildAt(row).findViewById(R.id.ride_image_preview)).getDrawable();
    }

    @Test
    public void listsRidesNewestFirstAndDeletesOne() throws Exception {
        String older = Fixtures.recordRide(2);
        String newer = Fixtures.recordRide(3);
        // The newer ride's first photo was taken with the camera turned: its preview stands upright.
        File[] photos = new File(Fixtures.resultsPath(), newer).listFiles((dir, name) -> name.endsWith(".jpg"));
        // listFiles returns no fixed order, so sorting by path makes photos[0] the first file by
        // name.
        Arrays.sort(photos);
        File first = photos[0];
        ExifInterface exif = new ExifInterface(first.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        // saveAttributes writes the tag back into the file, so the screen reads the orientation
        // when it builds the preview.
        exif.saveAttributes();
        open();
        // Rows and previews load asynchronously; waiting for both bitmaps keeps the width checks
        // from seeing null.
        Fixtures.await(() -> list.getChildCount() == 2 && preview(0) != null && preview(1) != null);

        assertEquals(history.getString(R.string.photos_count, 3L), text(0, R.id.ride_photos_count));
        assertEquals(history.getString(R.string.photos_count, 2L), text(1, R.id.ride_photos_count));
        assertTrue(text(1, R.id.ride_date).length() > 0);
        // Formatting the duration label with an empty value gives its fixed text, and the shown
        // duration must begin with that text.
        assertTrue(text(1, R.id.ride_duration).startsWith(history.getString(R.string.ride_duration, "")));
        // The newer ride's rotated preview is 48 wide, against 64 for the older ride's unrotated
        // one, so the turn is applied to the bitmap itself.
        assertEquals(48, preview(0).getBitmap().getWidth());
        assertEquals(64, preview(1).getBitmap().getWidth());
        assertTrue((history.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Size taken before deletion, to prove afterwards that the deletion freed bytes on disk.
        long size = Fixtures.sizeOf(new File(Fixtures.resultsPath()));
        // Row 1 is the older, two-photo ride; its delete button asks for confirmation before
        // anything is removed.
        list.getChildAt(1).findViewById(R.id.delete_ride).performClick();
        Fixtures.await(() -> ShadowAlertDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixtures.await(() -> list.getChildCount() == 1);

        assertEquals(history.getString(R.string.photos_count, 3L), text(0, R.id.ride_photos_count));
        assertTrue(Fixtures.sizeOf(new File(Fixtures.resultsPath())) < size);
        assertFalse(new File(Fixtures.resultsPath(), older).exists());
        // The deletion must appear as a photos-deleted event among the log lines under the
        // analytics tag.
        assertTrue(ShadowLog.getLogsForTag("YandexMetrica").stream()
            .anyMatch(log -> log.msg.equals("reportEvent photos-deleted")));
    }

    @Test
    public void damagedRideShowsItsErrorInsteadOfCount() throws Exception {
        String ride = Fixtures.recordRide(1);
        // Three arbitrary bytes replace the track file, so the ride can no longer be read and
        // shows as not uploadable.
        Files.write(new File(new File(Fixtures.resultsPath(), ride), "track.bin").toPath(), new byte[] {1, 2, 3});
        open();
        Fixtures.await(() -> list.getChildCount() == 1);

        assertEquals(history.getString(R.string.ride_is_not_uploadable_error), text(0, R.id.ride_duration));
        assertEquals("", text(0, R.id.ride_photos_count));
    }
}
