// Stand-in for the sign-in SDK's registration screen request: how to make it, its tag, whether it
// goes on the back stack, how it is shown and its display options.
package com.yandex.passport.internal.ui.base;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

public final class Screen {
    public enum DisplayMode {
        REPLACE,
        DIALOG
    }

    public final Callable<? extends Fragment> create;
    public final String tag;
    public final boolean addToBackStack;
    public final DisplayMode displayMode;
    public int[] options;

    public Screen(Callable<? extends Fragment> create, String tag, boolean addToBackStack, DisplayMode displayMode) {
        this.create = create;
        this.tag = tag;
        this.addToBackStack = addToBackStack;
        this.displayMode = displayMode;
    }

    public Screen(Callable<? extends Fragment> create, String tag, boolean addToBackStack) {
        this(create, tag, addToBackStack, DisplayMode.REPLACE);
    }

    /** The enter and exit animations: none. */
    public static int[] defaultOptions() {
        return new int[]{0, 0};
    }

    public void setOptions(int[] options) {
        this.options = options;
    }
}
