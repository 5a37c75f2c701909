// Stand-in for the sign-in SDK's Dagger module of the account select screen: the screen's arguments.
package com.yandex.passport.internal.ui.domik.accountselect;

import android.os.Bundle;

public class AccountSelectModule {
    public final Bundle arguments;

    public AccountSelectModule(Bundle arguments) {
        this.arguments = arguments;
    }
}
