// Stand-in for the sign-in SDK's base of its account choice screens: the tag they are shown under.
package com.yandex.passport.core.ui.domik.selector;

public final class BaseAccountSelectorFragment {
    public static final String FRAGMENT_TAG = "com.yandex.passport.AccountSelector";
}
