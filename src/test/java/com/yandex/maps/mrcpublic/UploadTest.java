/*
 * Drives the upload flow under Robolectric against a local UploadServer. setUp points MRCFactory
 * at that server and tearDown clears the URL. Each test records photos through Fixtures and sets
 * the active network through the connectivity shadow. It then opens a screen with AppDriver and
 * starts UploadService itself from the intent the screen queued, because Robolectric only records
 * service starts. Outcomes are read from three places: the requests the server received, the photo
 * count still held, and the upload events in the analytics log.
 */
package com.yandex.maps.mrcpublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.yandex.maps.mrcpublic.activities.MainActivity;
import com.yandex.maps.mrcpublic.activities.UploadActivity;
import com.yandex.maps.mrcpublic.services.UploadService;
import com.yandex.mrc.UploadManager;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.mrc.ride.server.UploadServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * Upload from the main screen to the server stand-in, waiting for a usable network,
 * pausing, and the legal-reason refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Built again in setUp for every test, so a flag such as setPhoneRequired does not carry over
     * into the next test.
     */
    private UploadServer server;
    private AppDriver driver;
    /**
     * Set only by startAskedService, so it stays null in a test until that helper has run.
     */
    private UploadService service;

    @Before
    public void setUp() throws Exception {
        server = new UploadServer(0, null);
        // Set before signing in and before any screen opens, so later requests go here unless a
        // test sets another URL.
        MRCFactory.setServerUrl(server.getUrl());
        Fixtures.signIn("alice");
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // The URL setting on MRCFactory is static, so it is cleared before the server stops to
        // keep it from outliving this test.
        MRCFactory.setServerUrl(null);
        server.stop();
    }

    /** The active network: wifi, mobile, or none (-1). */
    private static void network(int type) {
        ConnectivityManager connectivity =
            (ConnectivityManager) Fixtures.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type gives a null active network, which is how "no network" is shown; any
        // other type gives a connected, available network with subtype 0.
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Starts the service that the screen asked for, as Android would. */
    private void startAskedService() {
        // Each call consumes the oldest recorded service start, so calling this twice needs two
        // starts from the screen.
        Intent intent = shadowOf(Fixtures.app()).getNextStartedService();
        assertEquals(UploadService.class.getName(), intent.getComponent().getClassName());
        // Creating the service before startCommand follows the onCreate-then-onStartCommand order
        // Android uses; the flags are 0 and the start id is 1.
        service = Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1).get();
    }

    /**
     * Keeps only log lines under the analytics tag that begin with "reportEvent upload-", in
     * logged order, and drops the prefix, so "reportEvent upload-started" becomes
     * "upload-started".
     */
    private static List<String> uploadEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YandexMetrica")) {
            if (item.msg.startsWith("reportEvent upload-")) {
                events.add(item.msg.substring("reportEvent ".length()));
            }
        }
        return events;
    }

    /**
     * A new PhotosCountWatcher is made on each call; the tests expect 0 once every photo was
     * accepted and the recorded count otherwise.
     */
    private static long photosHeld() {
        return new PhotosCountWatcher().getPhotosCount();
    }

    @Test
    public void storedPhotosUploadFromMainScreen() {
        // The returned ride id is checked later against the "ride" parameter of each photo
        // request.
        String ride = Fixtures.recordRide(3);
        network(ConnectivityManager.TYPE_WIFI);
        MainActivity main = driver.start(MainActivity.class);
        // Waiting for the count "3" makes sure the screen has loaded the stored photos before the
        // upload button is pressed.
        Fixtures.await(() -> ((TextView) main.findViewById(R.id.photos_count)).getText().toString().equals("3"));

        Fixtures.click(main, R.string.upload);
        driver.settle();
        UploadActivity upload = (UploadActivity) driver.top();
        startAskedService();
        // The upload screen closing is the sign that the whole upload has ended.
        Fixtures.await(upload::isFinishing);

        List<UploadServer.Upload> received = server.getReceived();
        // Three photos plus one track give 4 requests, and the track is sent last.
        assertEquals(4, received.size());
        for (int i = 0; i < 3; ++i) {
            assertEquals("/photos", received.get(i).path);
            assertEquals(ride, received.get(i).params.get("ride"));
        }
        assertEquals("/tracks", received.get(3).path);
        assertEquals(0, photosHeld());
        assertEquals("3 / 3", ((TextView) upload.findViewById(R.id.upload_size_tableau)).getText().toString());
        assertEquals(100, ((ProgressBar) upload.findViewById(R.id.upload_progress)).getProgress());
        // Exactly these two events are expected, in this order, with no delayed event in between.
        assertEquals(List.of("upload-started", "upload-stopped"), uploadEvents());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // After a settle the main screen is back on top, because the upload screen has finished.
        driver.settle();
        assertTrue(driver.top() instanceof MainActivity);
    }

    @Test
    public void withoutNetworkUploadWaitsAndCellularSwitchLetsItGo() {
        Fixtures.recordRide(1);
        network(-1);
        UploadActivity upload = driver.start(UploadActivity.class);
        startAskedService();
        UploadManager uploadManager = MRCFactory.getInstance().getUploadManager();
        // With no active network the manager goes to DELAYED instead of ACTIVE.
        Fixtures.await(() -> uploadManager.getUploadingState() == UploadManager.UploadingState.DELAYED);

        assertEquals(View.VISIBLE, upload.findViewById(R.id.wait_network_connection_layout).getVisibility());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.allow_cellular_upload_layout).getVisibility());
        assertEquals(View.GONE, upload.findViewById(R.id.upload_ongoing_layout).getVisibility());
        assertEquals(List.of("upload-delayed"), uploadEvents());

        // A mobile network comes up first; the upload only goes on once cellular use is switched
        // on below.
        network(ConnectivityManager.TYPE_MOBILE);
        Switch cellular = upload.findViewById(R.id.allow_cellular_upload_switch);
        // The switch is marked as pressed before the click, as it would be under a finger.
        cellular.setPressed(true);
        cellular.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(upload)
            .getBoolean(upload.getString(R.string.pref_key_allow_cellular), false));
        Fixtures.await(upload::isFinishing);
        // Exactly one photo request reaches the server, so the delayed upload was not sent twice.
        assertEquals(1, server.getReceived().stream().filter(u -> u.path.equals("/photos")).count());
        assertEquals(0, photosHeld());
    }

    @Test
    public void pauseWhileUploadingStopsItAndClosesScreen() throws Exception {
        Fixtures.recordRide(1);
        network(ConnectivityManager.TYPE_WIFI);
        // The socket is bound with a backlog of 1 and never answered, so the upload request hangs
        // and the state stays ACTIVE long enough to pause.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // This overrides the URL from setUp; tearDown still clears it.
            MRCFactory.setServerUrl("http://localhost:" + silent.getLocalPort());
            UploadActivity upload = driver.start(UploadActivity.class);
            startAskedService();
            Fixtures.await(() -> MRCFactory.getInstance().getUploadManager().getUploadingState()
                == UploadManager.UploadingState.ACTIVE);
            assertEquals(View.VISIBLE, upload.findViewById(R.id.upload_ongoing_layout).getVisibility());
            assertEquals(View.VISIBLE, upload.findViewById(R.id.upload_progress).getVisibility());
            // None of the one photo has been sent yet, so the counter reads "0 / 1".
            assertEquals("0 / 1", ((TextView) upload.findViewById(R.id.upload_size_tableau)).getText().toString());

            Fixtures.click(upload, R.string.pause_upload);
            // The screen is already finishing right after the click, with no wait, and a stop of
            // UploadService has been recorded.
            assertTrue(upload.isFinishing());
            assertEquals(UploadService.class.getName(),
                shadowOf(Fixtures.app()).getNextStoppedService().getComponent().getClassName());
        }
        // The socket is closed by now; after a short wait the manager reports STOPPED and the
        // photo is still held.
        driver.waitFor(500);
        assertEquals(UploadManager.UploadingState.STOPPED, MRCFactory.getInstance().getUploadManager().getUploadingState());
        assertEquals(1, photosHeld());
    }

    @Test
    public void phoneRequiredRefusalShowsBindPhoneDialog() {
        Fixtures.recordRide(1);
        network(ConnectivityManager.TYPE_WIFI);
        // The server now refuses uploads with a reason that asks the user to bind a phone.
        server.setPhoneRequired(true);
        UploadActivity upload = driver.start(UploadActivity.class);
        startAskedService();
        Fixtures.await(() -> ShadowAlertDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Fixtures.await(() -> MRCFactory.getInstance().getUploadManager().getUploadingState()
            == UploadManager.UploadingState.STOPPED);
        // The refusal stops the upload but leaves the screen open so the dialog can be answered,
        // and the photo is kept.
        assertFalse(upload.isFinishing());
        assertEquals(1, photosHeld());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(upload).getNextStartedActivity();
        // The positive button opens the bind-phone address as the intent's data, then closes the
        // screen.
        assertEquals(upload.getString(R.string.bind_phone_url), view.getDataString());
        assertTrue(upload.isFinishing());
    }
}
