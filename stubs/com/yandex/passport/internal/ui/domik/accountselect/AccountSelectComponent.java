// Stand-in for the sign-in SDK's Dagger subcomponent of the account select screen.
package com.yandex.passport.internal.ui.domik.accountselect;

public interface AccountSelectComponent {
    AccountSelectViewModel getAccountSelectViewModel();
}
