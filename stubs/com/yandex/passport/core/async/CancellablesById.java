// Stand-in for the sign-in SDK's running works kept by key: a new work under a key cancels the one
// it replaces.
package com.yandex.passport.core.async;

import android.util.SparseArray;

public class CancellablesById {
    private final SparseArray<Canceller> cancellers = new SparseArray<>();

    public synchronized void add(int key, Canceller canceller) {
        Canceller previous = cancellers.get(key);
        if (previous != null) {
            previous.cancel();
        }
        cancellers.put(key, canceller);
    }

    public synchronized void cancelAll() {
        for (int i = 0; i < cancellers.size(); i++) {
            cancellers.valueAt(i).cancel();
        }
        cancellers.clear();
    }
}
