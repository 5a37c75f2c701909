/*
 * Checks where DomikRouter sends the login flow, reading the results from a CommonViewModel that
 * the router shares with an AuthRouter. Each test calls the router and then idles the main looper
 * so posted values are delivered before they are asserted. An account in the extras becomes a
 * carousel result, while empty or relogin extras open the start screen. A track carrying a login
 * produces a phonish result instead of a domik result.
 */
package com.yandex.passport.domik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.analytics.ErrorReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.core.Environment;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.core.ui.base.FragmentEvent;
import com.yandex.passport.core.ui.domik.login.LoginCheckFragment;
import com.yandex.passport.core.ui.domik.start.DomikFragment;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.XToken;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.login.InternalFilter;
import com.yandex.passport.login.LoginProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Where the login flow goes from the login screen's extras and from a sign-in result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DomikRouterTest {
    /**
     * A single production account with uid 1, used both in the extras and as the router's account
     * list.
     */
    private static final MasterAccount ALICE =
            new MasterAccount(new Uid(Environment.PRODUCTION, 1), "alice", XToken.Factory.create("x-token"));

    /**
     * The tests read the router's output from this shared model's events rather than from return
     * values.
     */
    private final CommonViewModel common = new CommonViewModel();
    private final LoginProperties properties = new LoginProperties.LoginPropertiesBuilder()
            .setFilter(new InternalFilter.InternalFilterBuilder().build()).build();
    private final DomikRouter router = new DomikRouter(common, new ExperimentsSchema(), properties,
            new DomikReporter(new EventReporter()), Collections.singletonList(ALICE),
            new ErrorReporter(new EventReporter()), new AuthRouter(common));

    @Test
    public void anAccountInTheExtrasIsTheResult() {
        // The extras carry ALICE and ALICE is also among the known accounts, so she can be used
        // directly.
        router.startFromExtras(Account2.Companion.toBundle(ALICE), Collections.singletonList(ALICE));
        // Router output is posted to the main thread, so the looper must run before the values can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();

        AuthResult result = common.domikResultEvent.getValue();
        assertEquals(ALICE, result.getResult());
        assertEquals(PassportLoginAction.CAROUSEL, result.getLoginAction());
        // Choosing an account directly opens no screen.
        assertNull(common.getShowFragmentEvent().getValue());
    }

    @Test
    public void withoutAnAccountToUseTheStartScreenOpens() throws Exception {
        Bundle relogin = Account2.Companion.toBundle(ALICE);
        // The same account, now marked as a relogin, must not be signed in directly.
        relogin.putBoolean("is_relogin", true);
        for (Bundle extras : new Bundle[]{new Bundle(), relogin}) {
            // Clears the previous iteration's event so each pass checks only its own.
            common.getShowFragmentEvent().setValue(null);
            router.startFromExtras(extras, Collections.singletonList(ALICE));
            shadowOf(Looper.getMainLooper()).idle();

            FragmentEvent event = common.getShowFragmentEvent().getValue();
            assertEquals(DomikFragment.TAG, event.tag);
            // The event holds a factory, and calling it shows which fragment would be created.
            assertTrue(event.create.call() instanceof LoginCheckFragment);
        }
        // Neither the empty extras nor the relogin extras produced a domik result.
        assertNull("an account that is not a phone one is not signed in again", common.domikResultEvent.getValue());
    }

    @Test
    public void aTrackWithALoginMakesThePhoneResult() {
        AuthResult result = AuthResult.Companion.create(ALICE, null, PassportLoginAction.PASSWORD);
        // The track carries the login "alice", which routes the result to the phonish event.
        router.setAuthTrack(DomikResult.Companion.from(properties).withLogin("alice"), result);
        shadowOf(Looper.getMainLooper()).idle();

        PhonishResult phonish = common.phonishResultEvent.getValue();
        // The same AuthResult instance is passed through, not a copy.
        assertSame(result, phonish.result);
        assertEquals("alice", phonish.login);
        assertNull(common.domikResultEvent.getValue());
    }
}
