// Stand-in for a part the sign-in SDK's DI builds from its database and a Helper (ClientFactory);
// it keeps them (nothing built yet calls its members).
package com.yandex.passport.internal.di;

import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.internal.Helper;

public class Client {
    public final SubscriptionDbHelper dbHelper;
    public final Helper helper;

    public Client(SubscriptionDbHelper dbHelper, Helper helper) {
        this.dbHelper = dbHelper;
        this.helper = helper;
    }
}
