// Stand-in for the Dagger factory of the sign-in SDK's navigator of one login flow.
package com.yandex.passport.internal.ui.domik;

import dagger.internal.Factory;

public final class DomikNavigator_Factory {
    public static Factory<DomikNavigator> create(Object commonViewModel) {
        return DomikNavigator::new;
    }
}
