// Stand-in for the sign-in SDK's set of running works that a view model cancels together.
package com.yandex.passport.core.async;

import java.util.ArrayList;
import java.util.List;

public class Cancellables {
    private final List<Canceller> cancellers = new ArrayList<>();

    public synchronized void add(Canceller canceller) {
        cancellers.add(canceller);
    }

    public synchronized void cancelAll() {
        for (Canceller canceller : cancellers) {
            canceller.cancel();
        }
        cancellers.clear();
    }
}
