// Stand-in for the Dagger factory of the sign-in SDK's master account selector: the graph is wired with it; the
// stand-in's master account selector holds nothing, so its plain constructor makes it.
package com.yandex.passport.internal.core;

import dagger.internal.Factory;

public final class MasterAccountSelector_Factory {
    public static Factory<MasterAccountSelector> create(Object... dependencies) {
        return MasterAccountSelector::new;
    }
}
