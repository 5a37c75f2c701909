// Stand-in for the sign-in SDK's sign-in in a web page for TV devices: the stand-in has no web
// sign-in, so its own login screen (DomikActivity) serves instead.
package com.yandex.passport.internal.ui.tv;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.login.InternalFilter;
import com.yandex.passport.login.LoginProperties;

import java.util.Collections;

public final class AuthInWebViewActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Intent createIntent(Context context, PassportTheme theme, Environment environment) {
            LoginProperties properties = new LoginProperties.LoginPropertiesBuilder().setTheme(theme)
                    .setFilter(new InternalFilter.InternalFilterBuilder().setPrimaryEnvironment(environment).build())
                    .requireAdditionOnly().build();
            return DomikActivity.createIntent(context, properties, Collections.emptyList(), null, false, true);
        }
    }
}
