package com.yandex.maps.mrcpublic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yandex.maps.mrcpublic.activities.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app's screens as Android would: an activity that another one starts is created and
 * brought to the front, the one under it stops, and finished ones are destroyed.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each screen, the request code it was started for (-1 for none) and its intent. */
    private final List<IntentForResult> startedFor = new ArrayList<>();

    /** Starts the launcher screen the way the launcher does. */
    public AppDriver launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        push(Robolectric.buildActivity(SplashScreenActivity.class, intent), null);
        return this;
    }

    public <T extends Activity> T start(Class<T> activityClass) {
        push(Robolectric.buildActivity(activityClass,
            new Intent(RuntimeEnvironment.getApplication(), activityClass)), null);
        return activityClass.cast(top());
    }

    /** Lets the given time pass, runs what is due on the main looper and follows the screens. */
    public AppDriver idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
        return this;
    }

    /** Runs what is due on the main looper, in real time too (for timers and background threads). */
    public AppDriver waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts the activities that were asked for and removes the finished ones, until none is left. */
    public void settle() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            // Every start is queued on the application; the starting screen also keeps its
            // request code.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                IntentForResult request = new IntentForResult(intent, -1);
                for (ActivityController<? extends Activity> controller : stack) {
                    ShadowActivity starter = shadowOf(controller.get());
                    IntentForResult own = starter.peekNextStartedActivityForResult();
                    if (own != null && own.intent.filterEquals(intent)) {
                        request = starter.getNextStartedActivityForResult();
                    }
                }
                startFromIntent(request);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; --i) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    IntentForResult request = startedFor.remove(i);
                    if (request != null && request.requestCode >= 0 && i > 0) {
                        ShadowActivity finished = shadowOf(controller.get());
                        shadowOf(stack.get(i - 1).get()).receiveResult(
                            request.intent, finished.getResultCode(), finished.getResultIntent());
                    }
                    controller.pause().stop().destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startFromIntent(IntentForResult request) {
        Intent intent = request.intent;
        if (intent.getComponent() == null) {
            return;
        }
        Class<? extends Activity> activityClass;
        try {
            activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                startedFor.remove(stack.size() - 1);
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
        }
        push(Robolectric.buildActivity(activityClass, intent), request);
    }

    private void push(ActivityController<? extends Activity> controller, IntentForResult request) {
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.pause();
            if (!below.get().isFinishing()) {
                below.stop();
            }
        }
        stack.add(controller);
        startedFor.add(request);
        controller.setup();
    }

    /** The texts of the visible text views of the top screen, in layout order. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(top().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
