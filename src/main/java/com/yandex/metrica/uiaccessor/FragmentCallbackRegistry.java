/*
 * Contract for adding and removing fragment lifecycle callbacks for a given activity.
 */
package com.yandex.metrica.uiaccessor;

import android.app.Activity;

public interface FragmentCallbackRegistry {
    void unregisterFragmentCallbacks(Activity activity);

    void registerFragmentCallbacks(Activity activity);
}
