// Stand-in for the sign-in SDK's social registration screen request: how to make it, its tag,
// whether it goes on the back stack, how it is shown and the screen to return to.
package com.yandex.passport.internal.ui.navigation;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

public final class ShowFragmentInfo {
    public enum Type {
        REPLACE,
        DIALOG,
        POP_BACK
    }

    public final Callable<? extends Fragment> create;
    public final String tag;
    public final boolean addToBackStack;
    public final Type type;
    public ShowFragmentInfo parent;

    public ShowFragmentInfo(Callable<? extends Fragment> create, String tag, boolean addToBackStack, Type type) {
        this.create = create;
        this.tag = tag;
        this.addToBackStack = addToBackStack;
        this.type = type;
    }

    public ShowFragmentInfo(Callable<? extends Fragment> create, String tag, boolean addToBackStack) {
        this(create, tag, addToBackStack, Type.REPLACE);
    }

    /** Going back one screen. */
    public static ShowFragmentInfo newPopBack() {
        return new ShowFragmentInfo(null, null, false, Type.POP_BACK);
    }

    public ShowFragmentInfo setParent(ShowFragmentInfo parent) {
        this.parent = parent;
        return this;
    }
}
