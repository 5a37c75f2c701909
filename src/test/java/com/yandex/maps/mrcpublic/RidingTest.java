/*
 * Records rides through the riding screen and RidingService, using a back camera and a disk-space
 * source set up in setUp. The test builds the service itself and registers its binder, so the
 * screen binds to that instance and tests can reach its camera manager by reflection. Photos are
 * produced by calling that manager's listener directly after a location fix. Stored photos are
 * read back from the first ride through the ride manager. The tests cover a whole ride from the
 * main screen, toggling capture, low and exhausted space, a missing camera, focus modes, the rules
 * for showing tips, and capture in the background.
 */
package com.yandex.maps.mrcpublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToastPresenter;

import androidx.preference.PreferenceManager;

import com.yandex.mapkit.location.Location;
import com.yandex.maps.mrcpublic.activities.MainActivity;
import com.yandex.maps.mrcpublic.activities.RidingActivity;
import com.yandex.maps.mrcpublic.services.RidingService;
import com.yandex.maps.mrcpublic.utils.FocusMode;
import com.yandex.mrc.DeviceSpaceInfo;
import com.yandex.mrc.PositionedPhoto;
import com.yandex.mrc.RideResultsRequestSession;
import com.yandex.mrc.cameramanager.CameraManagerListener;
import com.yandex.mrc.ride.MRCFactory;
import com.yandex.runtime.Error;
import com.yandex.runtime.i18n.I18nManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Recording a ride: the riding screen and its service with Robolectric's back camera. The
 * frames that the device can't produce are handed to the camera manager's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RidingTest.ShadowTextToast.class)
public class RidingTest {
    /** Robolectric's toasts have no view; a text toast on the device has one (targetSdk 29). */
    @Implements(Toast.class)
    public static class ShadowTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // The toast comes from Robolectric first, then gets the platform's own text-toast view
            // through its hidden static method, so code that reads the toast's view finds one.
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(ReflectionHelpers.callStaticMethod(ToastPresenter.class, "getTextToastView",
                ClassParameter.from(Context.class, context), ClassParameter.from(CharSequence.class, text)));
            return toast;
        }
    }

    /**
     * 1 << 20 is 1,048,576 bytes. Because the constant is a long, products such as 4096 * MIB
     * (4,294,967,296) are computed in long arithmetic, past the int range.
     */
    private static final long MIB = 1 << 20;
    private final AppDriver driver = new AppDriver();
    private ServiceController<RidingService> service;
    /**
     * Read by the device-space source each time the library asks. It is volatile so that a value a
     * test writes is seen by whichever thread makes that call. It starts at 4 GiB, well above the
     * low-space levels the tests reach.
     */
    private volatile long availableBytes = 4096 * MIB;

    @Before
    public void setUp() {
        Fixtures.signIn("alice");
        Fixtures.giveFix(55.75, 37.61);
        shadowOf(Fixtures.app()).grantPermissions(Manifest.permission.CAMERA);
        // The only camera faces back, with a 4000 by 3000 active array and 1920 by 1080 outputs.
        // It is registered under id "0", which cameraFailureEndsTheRideWithItsMessage removes.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(back);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(0x21 /* BLOB, for JPEG */, new Size(1920, 1080)).addOutputSize(new Size(1920, 1080)).build());
        shadowOf(Fixtures.app().getSystemService(CameraManager.class)).addCamera("0", back);
        // Total space is fixed at 8 GiB, and available space is read from the field on every call,
        // so tests can change it mid-ride.
        MRCFactory.setDeviceSpaceSource(dir -> new DeviceSpaceInfo(8192 * MIB, availableBytes));
        // Android's part: the service that the screen binds to.
        service = Robolectric.buildService(RidingService.class).create();
        // Registering the service's binder makes the activity's bindService reach this very
        // instance, the one that camera() and isResumed() inspect.
        shadowOf(Fixtures.app()).setComponentNameAndServiceForBindService(
            new ComponentName(Fixtures.app(), RidingService.class), service.get().onBind(new Intent()));
    }

    @After
    public void tearDown() {
        // Destroying the service and clearing the space source keep one test's camera and space
        // state from leaking into the next.
        service.destroy();
        MRCFactory.setDeviceSpaceSource(null);
    }

    /**
     * Looks the field up on the object's own class only, not its superclasses; a missing or
     * unreadable field fails the test as an AssertionError.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The camera manager of the service that the screen binds. */
    private Object camera() {
        return field(service.get(), "cameraManager");
    }

    /** The view finder's surface is ready, as the display would make it: the camera opens into it. */
    private static void showViewFinder(RidingActivity riding) {
        TextureView finder = riding.findViewById(R.id.view_finder);
        SurfaceTexture texture = new SurfaceTexture(0);
        finder.setSurfaceTexture(texture);
        finder.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, finder.getWidth(), finder.getHeight());
    }

    /** A frame taken at a fix, handed over as the camera would. */
    private void frame(double latitude, double longitude) {
        Fixtures.giveFix(latitude, longitude);
        // Idling delivers the fix before the picture arrives, so the photo is stored at this
        // position; the picture carries the current time.
        shadowOf(Looper.getMainLooper()).idle();
        ((CameraManagerListener) field(camera(), "listener"))
            .onPictureTaken(Fixtures.jpeg(Color.GRAY), System.currentTimeMillis());
    }

    private static void click(RidingActivity riding, int id) {
        riding.findViewById(id).performClick();
    }

    private static String counter(RidingActivity riding) {
        return ((TextView) riding.findViewById(R.id.photos_count)).getText().toString();
    }

    private static List<PositionedPhoto> photosOfTheRide() {
        List<PositionedPhoto> photos = new ArrayList<>();
        // A one-element array, because the anonymous listener may change its contents but not a
        // local boolean; the await polls it until onPhotos has run.
        boolean[] done = {false};
        // Reads the first ride only, and any error fails the test from inside the listener.
        MRCFactory.getInstance().getRideManager().getRides().get(0).getPhotos(new RideResultsRequestSession.Listener() {
            @Override public void onTrack(List<Location> track) {}
            @Override public void onPhotos(List<PositionedPhoto> list) { photos.addAll(list); done[0] = true; }
            @Override public void onError(Error error) { throw new AssertionError(error.toString()); }
        }, 0, 10);
        Fixtures.await(() -> done[0]);
        return photos;
    }

    @Test
    public void recordsARideFromTheMainScreen() {
        MainActivity main = driver.start(MainActivity.class);
        Fixtures.click(main, R.string.start_riding);
        driver.settle();
        RidingActivity riding = (RidingActivity) driver.top();
        showViewFinder(riding);
        // Capture needs an open session, which exists only after the view finder's surface is
        // available.
        Fixtures.await(() -> field(camera(), "cameraCaptureSession") != null);
        click(riding, R.id.control_layout); // past the tips
        click(riding, R.id.control_layout); // capture on
        frame(55.75, 37.61);
        frame(55.76, 37.62);
        // Each frame adds one to the counter, so the awaited "2" confirms both frames were stored.
        Fixtures.await(() -> counter(riding).equals("2"));

        List<PositionedPhoto> photos = photosOfTheRide();
        assertEquals(2, photos.size());
        // Photos come back in capture order: the first at the first fix's latitude, the second at
        // the second fix's longitude.
        assertEquals(55.75, photos.get(0).getLocation().getPosition().getLatitude(), 1e-9);
        assertEquals(37.62, photos.get(1).getLocation().getPosition().getLongitude(), 1e-9);

        click(riding, R.id.back_arrow);
        driver.settle();
        // Leaving the screen stops the service, which Robolectric records as the next stopped
        // service.
        assertEquals(RidingService.class.getName(), shadowOf(Fixtures.app()).getNextStoppedService().getComponent().getClassName());
        assertTrue(driver.top() instanceof MainActivity);
    }

    @Test
    public void captureOffSavesNothing() {
        RidingActivity riding = driver.start(RidingActivity.class);
        click(riding, R.id.control_layout);
        click(riding, R.id.control_layout);
        click(riding, R.id.control_layout); // on and off again
        // After the third click capture is off, so the service is not resumed and the next frame
        // is dropped.
        assertFalse(service.get().isResumed());
        frame(55.75, 37.61);
        // The fourth click turns capture on again, so only the following frame is stored: hence
        // the count of 1, at latitude 55.76.
        click(riding, R.id.control_layout);
        frame(55.76, 37.61);
        Fixtures.await(() -> counter(riding).equals("1"));
        assertEquals(55.76, photosOfTheRide().get(0).getLocation().getPosition().getLatitude(), 1e-9);
    }

    @Test
    public void lowSpaceWarnsAndExhaustedSpaceSuspendsCaptureTillSomeIsFreed() {
        RidingActivity riding = driver.start(RidingActivity.class);
        click(riding, R.id.control_layout);
        click(riding, R.id.control_layout);
        assertTrue(service.get().isResumed());

        // At 200 MiB available the low-space toast appears, worded with 72 MiB, and capture keeps
        // running.
        availableBytes = 200 * MIB;
        String low = riding.getString(R.string.free_space_low,
            I18nManagerFactory.getI18nManagerInstance().localizeDataSize(72 * MIB));
        Fixtures.await(() -> ShadowToast.showedToast(low));
        assertTrue(service.get().isResumed());

        // At 100 MiB the service suspends capture and the capture control is disabled.
        availableBytes = 100 * MIB;
        Fixtures.await(() -> ShadowToast.showedToast(riding.getString(R.string.free_space_over)));
        assertFalse(service.get().isResumed());
        assertFalse(riding.findViewById(R.id.control_layout).isEnabled());

        // Raising the space again re-enables the control without any click; each change is awaited
        // because it takes effect only when the library next reads the space.
        availableBytes = 200 * MIB;
        Fixtures.await(() -> riding.findViewById(R.id.control_layout).isEnabled());
    }

    @Test
    public void cameraFailureEndsTheRideWithItsMessage() {
        // With camera "0" gone there is no back-facing camera, so opening fails once the surface
        // is shown.
        shadowOf(Fixtures.app().getSystemService(CameraManager.class)).removeCamera("0");
        RidingActivity riding = driver.start(RidingActivity.class);
        showViewFinder(riding);
        Fixtures.await(riding::isFinishing);
        assertEquals(riding.getString(R.string.camera_error_camera_facing_back_not_found), ShadowToast.getTextOfLatestToast());
        // Besides finishing the screen with the camera's message, the failure makes the service
        // stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void focusModeSwitchesIsSavedAndTouchFocuses() {
        RidingActivity riding = driver.start(RidingActivity.class);
        showViewFinder(riding);
        // Focus works on an open session, so the test waits for one and then leaves the tips
        // before touching the focus control.
        Fixtures.await(() -> field(camera(), "cameraCaptureSession") != null);
        click(riding, R.id.control_layout);
        TextView mode = riding.findViewById(R.id.focus_mode_text);
        assertEquals(riding.getString(R.string.focus_mode_infinity), mode.getText().toString());
        // One click switches infinity to autofocus and writes the choice to the default shared
        // preferences, where FocusMode.readFrom finds it.
        click(riding, R.id.focus_control_layout);
        assertEquals(riding.getString(R.string.focus_mode_autofocus), mode.getText().toString());
        assertEquals(FocusMode.AUTOFOCUS, FocusMode.readFrom(PreferenceManager.getDefaultSharedPreferences(riding)));

        // A single ACTION_DOWN at (40, 60) on the view finder is enough to show the focus
        // indicator.
        riding.findViewById(R.id.view_finder).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 60, 0));
        assertEquals(View.VISIBLE, riding.findViewById(R.id.focus_indicator).getVisibility());
    }

    /** Shows the riding screen, leaves its tips or starts and stops, and tells whether the tips showed. */
    private boolean tipsShown() {
        RidingActivity riding = driver.start(RidingActivity.class);
        boolean shown = riding.findViewById(R.id.capturing_tips_layout).getVisibility() == View.VISIBLE;
        // This click leaves the tips when they show, or starts capture when they don't. The back
        // arrow and settle then close the screen, so the next call starts afresh.
        click(riding, R.id.control_layout);
        click(riding, R.id.back_arrow);
        driver.settle();
        return shown;
    }

    /** Tips show once a process, while shown fewer than three times or a month after the last. */
    @Test
    public void tipsFollowTheirRules() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Fixtures.app());
        assertTrue(tipsShown());
        // The session mark set by the first showing hides the tips on a second screen in the same
        // process.
        assertFalse(tipsShown()); // the same process
        // A new process clears the session's mark: after three showings, then a month later.
        prefs.edit().remove("RIDE_TIPS_SHOWN_IN_THIS_SESSION").putInt("NUM_TIMES_TIPS_SHOWN", 3).commit();
        assertFalse(tipsShown());
        // 31 * 24 * 3600 is 2,678,400 in int arithmetic, and the final 1000L makes the product
        // 2,678,400,000 ms in long. That is past Integer.MAX_VALUE, so without the L it would
        // overflow.
        prefs.edit().putLong("LAST_DATE_TIPS_SHOWN", System.currentTimeMillis() - 31 * 24 * 3600 * 1000L).commit();
        assertTrue(tipsShown());
    }

    @Test
    public void inTheBackgroundCaptureGoesOnWithNotificationAndIndicator() {
        // Turns on background capture, background location and overlay drawing before the screen
        // starts, so the screen finds all three in place.
        PreferenceManager.getDefaultSharedPreferences(Fixtures.app()).edit()
            .putBoolean(Fixtures.app().getString(R.string.pref_key_capture_in_background), true).commit();
        shadowOf(Fixtures.app()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // An ActivityController is kept so the screen can be paused and stopped as pressing home
        // would do.
        ActivityController<RidingActivity> controller = Robolectric.buildActivity(RidingActivity.class).setup();
        RidingActivity riding = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        click(riding, R.id.control_layout);
        click(riding, R.id.control_layout);
        controller.pause().stop(); // home

        // With the screen stopped, the service runs in the foreground with the capture-on
        // notification.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(riding.getString(R.string.notify_riding_title_capture_on),
            notification.extras.getString(Notification.EXTRA_TITLE));
        List<String> overlays = new ArrayList<>();
        // Only views carrying the indicator text are counted, so exactly one capture-on overlay
        // must sit on the service's window manager.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(service.get().getSystemService(WindowManager.class))).getViews()) {
            TextView text = view.findViewById(R.id.floating_capture_indicator_text);
            if (text != null) {
                overlays.add(text.getText().toString());
            }
        }
        assertEquals(List.of(riding.getString(R.string.floating_view_capture_on)), overlays);

        // A frame taken in the background still counts: the notification text updates to one
        // photo.
        frame(55.75, 37.61);
        String onePhoto = riding.getString(R.string.notify_riding_text_num_photos, 1L);
        Fixtures.await(() -> onePhoto.equals(shadowOf(service.get()).getLastForegroundNotification()
            .extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
    }
}
