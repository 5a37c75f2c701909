/*
 * Fragment lifecycle callback that, each time a fragment attaches, reports the activity it was
 * built for to an attach listener. The activity is held only weakly, so once it has been
 * collected, attaches are ignored.
 */
package com.yandex.metrica.uiaccessor;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public class FragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
    private final FragmentCallbackRegistrar.ActivityAttachListener fragmentAttachedCallback;
    /**
     * Weak because the registrar's WeakHashMap stores this object as the value for the same
     * activity, and a strong link here would keep that key, and so the entry, alive.
     */
    private final WeakReference<Activity> activityReference;

    public FragmentLifecycleCallback(FragmentCallbackRegistrar.ActivityAttachListener fragmentAttachedCallback, Activity activity) {
        this.fragmentAttachedCallback = fragmentAttachedCallback;
        this.activityReference = new WeakReference<>(activity);
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentAttached(fm, f, context);
        Activity activity = activityReference.get();
        // Null once the activity has been collected, and then nothing is reported.
        if (activity != null) {
            fragmentAttachedCallback.onActivityAttached(activity);
        }
    }
}
