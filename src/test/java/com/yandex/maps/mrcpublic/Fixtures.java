package com.yandex.maps.mrcpublic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.yandex.maps.mrcpublic.auth.AuthUtil;
import com.yandex.passport.core.Environment;
import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.internal.Uid;

import org.robolectric.RuntimeEnvironment;

import com.yandex.mapkit.MapKitFactory;
import com.yandex.mrc.CreateDrivingSessionListener;
import com.yandex.mrc.FreeDrivingSession;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.Error;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

/**
 * What the tests start from: accounts, photos and location fixes, made in the test.
 */
public class Fixtures {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the login in through the sign-in service, as its login screen does, without making it current. */
    public static Uid addAccount(String login) {
        return new PassportApiClient(app(), PassportApiClient.getReporter(app())).addAccount(login, Environment.PRODUCTION);
    }

    /** A signed-in account that the app has taken as its current one. */
    public static Uid signIn(String login) {
        Uid uid = addAccount(login);
        AuthUtil.setCurrentAccount(((MainApplication) app()).getPassportApi().getAccount(uid));
        return uid;
    }

    /** A JPEG of one colour, as a camera would hand it over. */
    public static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A GPS fix from the device, with location permission granted. */
    public static void giveFix(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    /** Runs the main looper, in real time too, until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A ride recorded by the MRC driving session: the photos, each at its own fix. Returns the ride's id. */
    public static String recordRide(int photos) {
        final FreeDrivingSession[] session = new FreeDrivingSession[1];
        MRCFactory.getInstance().getRideManager().newDrivingSession(new CreateDrivingSessionListener() {
            @Override
            public void onDrivingSessionCreated(FreeDrivingSession created) {
                session[0] = created;
            }

            @Override
            public void onError(Error error) {
                throw new AssertionError(error.toString());
            }
        });
        await(() -> session[0] != null);
        com.yandex.mapkit.location.LocationManager locationManager =
            MapKitFactory.getInstance().createLocationManager();
        session[0].setLocationManager(locationManager);
        session[0].resume();
        locationManager.resume();
        PhotosCountWatcher watcher = new PhotosCountWatcher();
        long stored = watcher.getRidePhotosCount();
        for (int i = 0; i < photos; ++i) {
            giveFix(55.75 + i * 0.001, 37.61);
            shadowOf(Looper.getMainLooper()).idle();
            session[0].savePhoto(jpeg(0xFF000000 | (i * 0x404040)), System.currentTimeMillis());
        }
        await(() -> watcher.getRidePhotosCount() == stored + photos);
        session[0].suspend();
        locationManager.suspend();
        return session[0].getRideId();
    }

    /** The results path as the upload manager reports it. */
    public static String resultsPath() {
        final String[] path = new String[1];
        com.yandex.mrc.UploadManager uploadManager = MRCFactory.getInstance().getUploadManager();
        com.yandex.mrc.UploadManagerListener listener = new UploadManagerAdapter() {
            @Override
            public void onPathReceived(String received) {
                path[0] = received;
            }
        };
        uploadManager.subscribe(listener);
        uploadManager.requestPath();
        await(() -> path[0] != null);
        uploadManager.unsubscribe(listener);
        return path[0];
    }

    /** The bytes of all files under the directory. */
    public static long sizeOf(java.io.File dir) {
        long size = 0;
        java.io.File[] files = dir.listFiles();
        for (java.io.File file : files == null ? new java.io.File[0] : files) {
            size += file.isDirectory() ? sizeOf(file) : file.length();
        }
        return size;
    }

    /** An upload manager listener that hears nothing unless told otherwise. */
    public static class UploadManagerAdapter implements com.yandex.mrc.UploadManagerListener {
        @Override public void onPathReceived(String path) {}
        @Override public void onClearCompleted(java.util.List<String> list) {}
        @Override public void onSizeCalculated(java.util.List<String> list, long sizeBytes, long photosCount) {}
        @Override public void onDataOperationError(Error error) {}
        @Override public void onUploadingStateChanged() {}
        @Override public void onDataMoveProgress(int percentDone) {}
        @Override public void onCurrentUploadingItemChanged() {}
        @Override public void onDataMoveCompleted() {}
        @Override public void onUploadingError(Error error) {}
    }

    /** Taps the screen's buttons that show the text. */
    public static void click(android.app.Activity activity, int text) {
        for (android.view.View button : activity.getWindow().getDecorView().getTouchables()) {
            if (button instanceof android.widget.TextView
                    && ((android.widget.TextView) button).getText().toString().equals(activity.getString(text))) {
                button.performClick();
            }
        }
    }
}
