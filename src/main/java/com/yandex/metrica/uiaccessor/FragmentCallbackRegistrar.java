package com.yandex.metrica.uiaccessor;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one callback instance per activity so that unregister removes exactly the object that
 * register added.
 */
public class FragmentCallbackRegistrar implements FragmentCallbackRegistry {

    private final Map<Activity, FragmentManager.FragmentLifecycleCallbacks> activityCallbacks =
            new WeakHashMap<>();
    private final ActivityAttachListener activityAttachListener;

    public FragmentCallbackRegistrar(ActivityAttachListener activityAttachListener) {
        this.activityAttachListener = activityAttachListener;
    }

    @Override
    public void unregisterFragmentCallbacks(Activity activity) {
        // Ignores activities without a support fragment manager, and calls made before the
        // activity was registered.
        FragmentManager.FragmentLifecycleCallbacks lifecycleCallback = activityCallbacks.remove(activity);
        if (activity instanceof FragmentActivity && lifecycleCallback != null) {
            FragmentActivity fragmentActivity = ((FragmentActivity) activity);
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            fragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallback);
        }
    }

    @Override
    public void registerFragmentCallbacks(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // Created once per activity, then reused for every later call with that activity.
            FragmentManager.FragmentLifecycleCallbacks lifecycleCallback = activityCallbacks.get(activity);
            if (lifecycleCallback == null) {
                lifecycleCallback = new FragmentLifecycleCallback(activityAttachListener, activity);
                activityCallbacks.put(activity, lifecycleCallback);
            }
            FragmentActivity fragmentActivity = ((FragmentActivity) activity);
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            // Unregister first so the callback is never registered twice
            fragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallback);
            // Passing true also delivers attaches of fragments nested in child fragment managers.
            fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallback, true);
        }
    }

    public interface ActivityAttachListener {
        void onActivityAttached(Activity activity);
    }
}
