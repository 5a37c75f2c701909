/*
 * When run, fetches the callback held by its DismissHelper through the static getCallback accessor
 * and invokes it.
 */
package com.yandex.passport.ui.autologin;

import com.yandex.passport.internal.ui.autologin.DismissHelper;

public class DismissRunnable implements Runnable {
    public final DismissHelper helper;

    public DismissRunnable(DismissHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        DismissHelper.getCallback(helper).invoke();
    }
}
