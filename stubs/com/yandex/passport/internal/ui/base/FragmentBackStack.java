// Stand-in for the sign-in SDK's stack of screens of a FragmentHostActivity: routes pushed and
// popped, kept in saved state, with listeners told of each change. The top entry's screen is the one
// the fragment manager already holds under its tag, or a new one made from the route.
package com.yandex.passport.internal.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yandex.passport.ui.base.Route;

import java.util.ArrayList;
import java.util.List;

public class FragmentBackStack {
    private static final String KEY = "passport-back-stack";

    private ArrayList<Route> routes = new ArrayList<>();
    private final List<BackStackListener> listeners = new ArrayList<>();

    public void push(Route route) {
        routes.add(route);
        notifyListeners();
    }

    public void pop() {
        if (!routes.isEmpty()) {
            routes.remove(routes.size() - 1);
            notifyListeners();
        }
    }

    public boolean isEmpty() {
        return routes.isEmpty();
    }

    public int size() {
        return routes.size();
    }

    public boolean contains(String tag) {
        for (Route route : routes) {
            if (route.tag.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    public void saveState(Bundle outState) {
        outState.putParcelableArrayList(KEY, routes);
    }

    public void restoreState(Bundle state) {
        state.setClassLoader(Route.class.getClassLoader());
        ArrayList<Route> saved = state.getParcelableArrayList(KEY);
        routes = saved == null ? new ArrayList<>() : saved;
    }

    public void addListener(BackStackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BackStackListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (BackStackListener listener : new ArrayList<>(listeners)) {
            listener.onBackStackChanged(this);
        }
    }

    /** Null for an empty stack. */
    public Entry getTopEntry(Context context, FragmentManager fragmentManager) {
        if (routes.isEmpty()) {
            return null;
        }
        Route route = routes.get(routes.size() - 1);
        Fragment fragment = fragmentManager.findFragmentByTag(route.tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), route.fragmentClass);
            fragment.setArguments(route.arguments);
        }
        return new Entry(fragment, route.tag);
    }

    public interface BackStackListener {
        void onBackStackChanged(FragmentBackStack stack);
    }

    public static final class Entry {
        private final Fragment fragment;
        private final String tag;

        Entry(Fragment fragment, String tag) {
            this.fragment = fragment;
            this.tag = tag;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTag() {
            return tag;
        }

        /** The enter and exit animations: none. */
        public int[] getAnimations() {
            return new int[]{0, 0};
        }
    }
}
