/*
 * Activity that shows one fragment at a time in R.id.container, driven by a FragmentBackStack of
 * routes. goTo pushes a route and back pops one. After either step the activity finishes if the
 * stack is empty and otherwise shows the top entry. The stack is saved with the instance state and
 * restored before the superclass onCreate runs.
 */
package com.yandex.passport.ui.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yandex.passport.R;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.internal.ui.base.FragmentBackStack;

public class FragmentHostActivity extends BaseActivity {

    public final FragmentBackStack backStack = new FragmentBackStack();

    @Override
    public void onBackPressed() {
        // With a single entry, the pop empties the stack and back finishes the activity, for
        // example stack size 1 becomes 0 and finish runs.
        getBackStack().pop();
        if (getBackStack().isEmpty()) {
            finish();
        } else {
            showCurrentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate, so the stack is already filled when the base activity's
        // creation runs.
        if (savedInstanceState != null) {
            FragmentBackStack backStack = getBackStack();
            backStack.restoreState(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getBackStack().saveState(outState);
    }

    /**
     * @return A current back stack state.
     */
    public FragmentBackStack getBackStack() {
        return backStack;
    }

    /**
     * Navigate to the next route.
     */
    public void goTo(Route route) {
        getBackStack().push(route);
        if (getBackStack().isEmpty()) {
            finish();
        } else {
            showCurrentFragment();
        }
    }

    private void showCurrentFragment() {
        FragmentManager s = getSupportFragmentManager();
        FragmentTransaction ft = s.beginTransaction();
        // True only when a fragment already sits in the container, so the first fragment is shown
        // without animation or a back-stack entry.
        boolean replace = s.findFragmentById(R.id.container) != null;

        FragmentBackStack.Entry entry = backStack.getTopEntry(this, getSupportFragmentManager());

        if (entry == null) {
            // Reported and returned early, leaving whatever fragment is currently shown.
            eventReporter.reportEmptyBackStack();
            return;
        }

        if (replace) {
            int[] animation = entry.getAnimations();
            // The entry supplies the enter and exit animations, and the pop animations are left at
            // 0.
            ft.setCustomAnimations(animation[0], animation[1], 0, 0);
            //noinspection ConstantConditions
            ft.addToBackStack(null);
        }
        ft.replace(R.id.container, entry.getFragment(), entry.getTag())
                .commit();
    }

}
