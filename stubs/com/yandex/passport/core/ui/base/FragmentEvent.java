// Stand-in for the sign-in SDK's request to show a login screen: how to make it, its tag, whether
// it goes on the back stack and how it is shown.
package com.yandex.passport.core.ui.base;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

public final class FragmentEvent {
    public enum ShowMode {
        REPLACE,
        DIALOG,
        NONE
    }

    public final Callable<? extends Fragment> create;
    public final String tag;
    public final boolean addToBackStack;
    public final ShowMode showMode;

    public FragmentEvent(Callable<? extends Fragment> create, String tag, boolean addToBackStack, ShowMode showMode) {
        this.create = create;
        this.tag = tag;
        this.addToBackStack = addToBackStack;
        this.showMode = showMode;
    }

    public FragmentEvent(Callable<? extends Fragment> create, String tag, boolean addToBackStack) {
        this(create, tag, addToBackStack, ShowMode.REPLACE);
    }
}
