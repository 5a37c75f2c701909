// Stand-in for the sign-in SDK's start-up: it builds the component that holds the SDK's parts
// (di.AppComponent) once, with the app's PassportProperties (initialize) or, when the app gave none,
// properties without credentials.
package com.yandex.passport.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.di.AppComponent;

public final class PassportInitialization {
    private static PassportProperties properties;

    public static void initialize(Context context, PassportProperties properties) {
        PassportInitialization.properties = properties;
    }

    public static void prepare(Context context, IReporterInternal reporter) {
        if (PassportInjector.getComponent() != null) {
            return;
        }
        Context application = context.getApplicationContext();
        String version;
        try {
            version = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        PassportProperties given = properties != null ? properties : new Properties.Builder().build();
        PassportInjector.setComponent(AppComponent.builder().context(application).reporter(reporter)
                .properties(new com.yandex.passport.internal.PassportProperties(application.getPackageName(), version, given))
                .build());
    }
}
