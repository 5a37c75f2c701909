/*
 * Static entry point that connects the public interfaces to their implementations: environment
 * constants, initialization, creation of the API client, and factories for credentials,
 * properties, filter and login-properties builders. initializePassport takes a PassportProperties,
 * which can come from createPassportPropertiesBuilder. createPassportApi looks up a reporter and
 * prepares initialization with it before it builds the client. Each builder factory returns a new
 * instance.
 */
package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.core.Environment;
import com.yandex.passport.login.InternalFilter;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.core.LoginResult;
import com.yandex.passport.core.PassportInitialization;
import com.yandex.passport.core.Properties;
import com.yandex.passport.core.TokenRequest;
import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.internal.provider.InternalProvider;

public class Passport {

    public static final PassportEnvironment PASSPORT_ENVIRONMENT_PRODUCTION = Environment.PRODUCTION;
    /**
     * Final with no initializer, so the static block below must assign it exactly once.
     */
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_TESTING;

    static {
        // The other environment constants are read here but not exposed.
        Environment secondary = Environment.SECONDARY;
        PASSPORT_ENVIRONMENT_TESTING = Environment.TESTING;
        Environment tertiary = Environment.TERTIARY;
        Environment quaternary = Environment.QUATERNARY;
    }

    /**
     * Reads a static flag kept by the internal provider and does no other work.
     */
    public static boolean isInPassportProcess() {
        return InternalProvider.inPassportProcess;
    }

    public static void initializePassport(Context context, PassportProperties passportProperties) {
        PassportInitialization.initialize(context, passportProperties);
    }

    /**
     * The same reporter goes to the preparation step and to the client, and preparation runs
     * before the client exists. The client receives the application context rather than the
     * context passed in.
     */
    public static PassportApi createPassportApi(Context context) {
        IReporterInternal reportOrThrow = PassportApiClient.getReporter(context);
        PassportInitialization.prepare(context, reportOrThrow);
        return new PassportApiClient(context.getApplicationContext(), reportOrThrow);
    }

    /**
     * Both strings are passed unchanged, in the given order, to TokenRequest's factory, which
     * builds the credentials object.
     */
    public static PassportCredentials createPassportCredentials(String str, String str2) {
        return TokenRequest.Companion.create(str, str2);
    }

    public static PassportProperties.Builder createPassportPropertiesBuilder() {
        return new Properties.Builder();
    }

    public static PassportFilter.Builder createPassportFilterBuilder() {
        return new InternalFilter.InternalFilterBuilder();
    }

    public static PassportLoginProperties.Builder createPassportLoginPropertiesBuilder() {
        return new LoginProperties.LoginPropertiesBuilder();
    }

    /**
     * getExtras returns null for an intent that carries no extras, and that null is passed on to
     * fromBundle unchanged.
     */
    public static PassportLoginResult createPassportLoginResult(Intent intent) {
        Bundle extras = intent.getExtras();
        return LoginResult.Companion.fromBundle(extras);
    }
}
