/*
 * Checks LoginProperties serialisation and how LoginPropertiesResolver picks properties from an
 * incoming intent. One test sends the properties through a Bundle and a real Parcel and compares
 * them by value. The other covers four intents: the system add-account action returns the shared
 * defaults whatever the extras say, any other action with properties extras uses them, the
 * add-account action builds properties from config extras, and an intent with nothing falls back
 * to production with social accounts excluded.
 */
package com.yandex.passport.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.yandex.auth.ConfigData;
import com.yandex.passport.api.Passport;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.Uid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPropertiesTest {
    /**
     * Resolver fallback input built from the default properties builder.
     */
    private final PassportProperties properties =
            new PassportProperties("app", "1", Passport.createPassportPropertiesBuilder().build());

    /**
     * Builds a new instance on each call, so comparisons with it test equality by value, not
     * identity.
     */
    private static LoginProperties testingProperties() {
        return new LoginProperties.LoginPropertiesBuilder()
                .setFilter(new InternalFilter.InternalFilterBuilder().setPrimaryEnvironment(Environment.TESTING).build())
                .selectAccount(new Uid(Environment.TESTING, 7))
                .setSource("test")
                .requireAdditionOnly()
                .build();
    }

    @Test
    public void travelsThroughABundleAndAParcel() {
        Bundle bundle = testingProperties().toBundle();
        Parcel parcel = Parcel.obtain();
        // Parcels the bundle and reads it back from the start, as another process would receive
        // it.
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(LoginProperties.Companion.containsLoginProperties(read));
        LoginProperties properties = LoginProperties.Companion.fromBundle(read);
        assertEquals(testingProperties(), properties);
        assertEquals(new Uid(Environment.TESTING, 7), properties.getSelectedUid());
        assertEquals("test", properties.getSource());
        assertTrue(properties.isAdditionOnlyRequired());
    }

    @Test
    public void resolvesTheIntentsActionAndExtras() {
        // The extras hold testing properties, yet the shared default instance comes back because
        // of the system action.
        LoginProperties systemAdd = LoginPropertiesResolver.resolveFromIntent(
                new Intent("com.yandex.passport.ACTION_SYSTEM_ADD_ACCOUNT").putExtras(testingProperties().toBundle()), properties);
        assertSame("the system action ignores extras", LoginPropertiesResolver.defaultLoginProperties, systemAdd);
        assertEquals("passport/settings", systemAdd.getSource());

        assertEquals(testingProperties(), LoginPropertiesResolver.resolveFromIntent(
                new Intent("any").putExtras(testingProperties().toBundle()), properties));

        // The environment arrives as the string "TESTING" and the account name under
        // "authAccount", and both end up in the properties.
        LoginProperties fromConfig = LoginPropertiesResolver.resolveFromIntent(new Intent("com.yandex.intent.ADD_ACCOUNT")
                .putExtra(ConfigData.KEY_ENVIRONMENT, "TESTING").putExtra("authAccount", "alice"), properties);
        assertEquals(Environment.TESTING, fromConfig.getFilter().getPrimaryEnvironment());
        assertFalse("this action allows social accounts", fromConfig.getFilter().getExcludeSocial());
        assertEquals("alice", fromConfig.getSelectedAccountName());

        // No recognised action and no extras: production is used and social accounts are excluded.
        LoginProperties fallback = LoginPropertiesResolver.resolveFromIntent(new Intent("other"), properties);
        assertEquals(Environment.PRODUCTION, fallback.getFilter().getPrimaryEnvironment());
        assertTrue(fallback.getFilter().getExcludeSocial());
    }
}
