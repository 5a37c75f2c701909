/*
 * Checks that FragmentCallbackRegistrar passes the activity to its listener each time a fragment
 * attaches. Registering twice still gives only one call per attach, and after unregistering there
 * are no calls.
 */
package com.yandex.metrica.uiaccessor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment attach hook (job B3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentCallbackRegistrarTest {
    @Test
    public void fragmentAttachReachesTheListenerOnceWhileRegistered() {
        // setupActivity brings the activity to resumed, so commitNow can run fragment transactions
        // on it.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Activity> heard = new ArrayList<>();
        // The list records each activity the listener receives, in order.
        FragmentCallbackRegistrar registrar = new FragmentCallbackRegistrar(heard::add);
        registrar.registerFragmentCallbacks(activity);
        // A second registration on the same activity must not double the calls; the first attach
        // below is heard exactly once.
        registrar.registerFragmentCallbacks(activity);

        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "first").commitNow();
        assertEquals(Collections.singletonList(activity), heard);

        registrar.unregisterFragmentCallbacks(activity);
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "second").commitNow();
        // The count stays at 1, so the attach after unregistering was not heard.
        assertEquals(1, heard.size());
    }
}
