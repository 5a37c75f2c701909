// Stand-in for the sign-in SDK's sign-in with another mail service's account: the stand-in has
// none, so its own login screen (DomikActivity) serves instead.
package com.yandex.passport.internal.ui.social.gimap;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.login.LoginProperties;

import java.util.Collections;

public final class MailGIMAPActivity {
    public static Intent createIntent(Context context, LoginProperties properties, MasterAccount account) {
        return DomikActivity.createIntent(context, properties, Collections.emptyList(), account, account != null, true);
    }
}
