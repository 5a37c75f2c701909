/*
 * Drives PushSubscriptionSync against a Robolectric account store, a real SubscriptionDao and a
 * backend stub that records each request and replies with fixed JSON. Each test adds accounts
 * through PassportApiClient, seeds the subscription table, builds a sync object with sync(answer)
 * and runs sync() once. It then checks the recorded requests, the stored subscriptions and the
 * account's auth token. The request list and the DAO are per test instance, so request counts
 * start from zero in every test.
 */
package com.yandex.passport.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import com.yandex.passport.api.PassportPushTokenProvider;
import com.yandex.passport.core.Environment;
import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.core.util.Digests;
import com.yandex.passport.database.SubscriptionDao;
import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.internal.GcmSubscription;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.network.client.Backends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushSubscriptionSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PassportApiClient accounts = new PassportApiClient(app, PassportApiClient.getReporter(app));
    private final SubscriptionDao subscriptions = new SubscriptionDao(new SubscriptionDbHelper(app));
    private final List<Request> requests = new ArrayList<>();
    /**
     * Maps a sender name to "sender-" plus the name. The digest below is therefore computed from
     * the exact token the sync should get for production: "sender-PRODUCTION_SENDER_ID".
     */
    private final PassportPushTokenProvider senders = name -> "sender-" + name;
    private final String digest = Digests.hash("sender-PRODUCTION_SENDER_ID");

    private PushSubscriptionSync sync(String answer) {
        // A dynamic proxy stands in for the public properties interface. Only getPushTokenProvider
        // answers, with senders; every other method returns null.
        com.yandex.passport.api.PassportProperties appProperties = (com.yandex.passport.api.PassportProperties) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.yandex.passport.api.PassportProperties.class},
                (proxy, method, args) -> method.getName().equals("getPushTokenProvider") ? senders : null);
        return new PushSubscriptionSync(senders, new PassportProperties("app", "1", appProperties), subscriptions,
                new AccountsRepository(app), new ErrorHandler(app), Backends.answering(requests, answer));
    }

    @Test
    public void subscribesChangedAccountsAndPrunesGoneOnes() {
        Uid alice = accounts.addAccount("alice", Environment.PRODUCTION);
        Uid bob = accounts.addAccount("bob", Environment.PRODUCTION);
        Uid carol = accounts.addAccount("carol", Environment.PRODUCTION);
        subscriptions.insertSubscription(new GcmSubscription(bob, "outdated"));
        subscriptions.insertSubscription(new GcmSubscription(carol, digest));
        // Uid 99 has no account, so its row must vanish. The three counted requests are one for
        // alice and two for bob, so its removal sends no request.
        subscriptions.insertSubscription(new GcmSubscription(new Uid(Environment.PRODUCTION, 99), digest));

        sync("{\"status\":\"ok\"}").sync();

        // alice subscribed; bob unsubscribed, then subscribed; carol already was
        assertEquals(3, requests.size());
        assertEquals(new HashSet<>(List.of(new GcmSubscription(alice, digest), new GcmSubscription(bob, digest),
                new GcmSubscription(carol, digest))), new HashSet<>(subscriptions.getSubscriptions()));
    }

    @Test
    public void rejectedMasterTokenSignsTheAccountOut() {
        accounts.addAccount("alice", Environment.PRODUCTION);

        // The backend answers with an oauth_token.invalid error instead of ok.
        sync("{\"errors\":[\"oauth_token.invalid\"]}").sync();

        assertEquals(0, subscriptions.getSubscriptions().size());
        // A null peeked auth token shows that the invalid-token error also cleared the account's
        // stored token, not only its subscription.
        assertNull(AccountManager.get(app).peekAuthToken(new Account("alice", PassportApiClient.ACCOUNT_TYPE), PassportApiClient.TOKEN_TYPE));
    }
}
