/*
 * Exercises client-token storage: TokenDatabase reading an existing AccountManager.db, and
 * TokenRepository falling back from its own SubscriptionDbHelper store to that legacy file and
 * then to a recording backend stub. It also covers SubscriptionDao over the same store.
 * makeLegacyDatabase writes the legacy file directly with SQLite, so a test must call it before
 * expecting legacy rows. The repository test depends on call order: the first getToken moves the
 * legacy token, the second must be served from the store, and the third, for an unknown client id,
 * must go to the backend.
 */
package com.yandex.passport.token.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.yandex.passport.api.Passport;
import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.core.Environment;
import com.yandex.passport.core.TokenRequest;
import com.yandex.passport.database.SubscriptionDao;
import com.yandex.passport.database.SubscriptionDbHelper;
import com.yandex.passport.database.TokenDatabase;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.GcmSubscription;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.XToken;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.network.client.Backends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SubscriptionDbHelper store = new SubscriptionDbHelper(app);
    private final TokenDatabase legacy = new TokenDatabase(app);
    private final Uid uid = new Uid(Environment.PRODUCTION, 1);

    /**
     * Builds the legacy file by hand with two rows for alice under different client ids and schema
     * version 2. It closes the file so the code under test opens it on its own.
     */
    private void makeLegacyDatabase() {
        File file = app.getDatabasePath("AccountManager.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE token (login TEXT, clientId TEXT, token TEXT)");
        db.execSQL("INSERT INTO token VALUES ('alice', 'client', 'legacy-token'), ('alice', 'other', 'other-token')");
        db.setVersion(2);
        db.close();
    }

    @Test
    public void legacyDatabaseIsReadNotCreated() {
        // Asking before the file exists must return null and must not create the file, which the
        // next assertion checks.
        assertNull(legacy.getClientToken("alice", "client"));
        assertFalse(app.getDatabasePath("AccountManager.db").exists());
        makeLegacyDatabase();

        ClientToken token = legacy.getClientToken("alice", "client");
        assertEquals("legacy-token", token.getValue());
        assertEquals("client", token.getClientId());
        assertNull(legacy.getClientToken("bob", "client"));
        assertEquals(2, legacy.getTokenCount());
        // Both of alice's rows share the account name, so the drop takes the count from 2 to 0.
        legacy.dropClientTokenByAccountName("alice");
        assertEquals(0, legacy.getTokenCount());
    }

    @Test
    public void repositoryReadsItsStoreThenTheLegacyDatabaseThenTheBackend() throws Exception {
        makeLegacyDatabase();
        List<Request> requests = new ArrayList<>();
        // The backend stub replies with an access_token body and appends each request to requests,
        // so the count shows when the backend was reached.
        TokenRepository repository = new TokenRepository(store, legacy,
                Backends.answering(requests, "{\"access_token\":\"backend-token\"}"), new ErrorHandler(app),
                new TokenCallback(Collections.emptyMap()));
        MasterAccount account = new MasterAccount(uid, "alice", XToken.Factory.create("master"));
        PassportProperties properties = new PassportProperties("app", "1", Passport.createPassportPropertiesBuilder().build());

        // found in the legacy database: moved into the store
        assertEquals("legacy-token", repository.getToken(account, TokenRequest.Companion.create("client", "s"), properties).getValue());
        // A found legacy token is moved, not copied: the legacy row is gone and the store now
        // holds the value.
        assertNull(legacy.getClientToken("alice", "client"));
        assertEquals("legacy-token", store.findClientToken(uid, "client").getValue());
        assertEquals("legacy-token", repository.getToken(account, TokenRequest.Companion.create("client", "s"), properties).getValue());
        // The repeated call is served from the store, so the backend still has zero requests.
        assertEquals(0, requests.size());

        // in neither: asked for with the master token and kept
        assertEquals("backend-token", repository.getToken(account, TokenRequest.Companion.create("new", "s"), properties).getValue());
        assertEquals(1, requests.size());
        // The backend request carries the account's master token, "master", as the master_token
        // query parameter.
        assertEquals("master", requests.get(0).url().queryParameter("master_token"));
        assertEquals("backend-token", store.findClientToken(uid, "new").getValue());
    }

    @Test
    public void subscriptionsAreSavedFoundAndDeleted() {
        SubscriptionDao dao = new SubscriptionDao(store);
        Uid other = new Uid(Environment.TESTING, 2);
        dao.insertSubscription(new GcmSubscription(uid, "digest-1"));
        dao.insertSubscription(new GcmSubscription(other, "digest-2"));
        // Inserts a raw row whose uid column can't be parsed. getSubscriptions still returns only
        // the two proper rows, so such rows are expected to be skipped.
        store.getWritableDatabase().execSQL("INSERT INTO gcm_subscriptions VALUES ('not a uid', 'x')");

        assertEquals(2, dao.getSubscriptions().size());
        // Deleting by uid removes only that uid's row, and the unparsable row still stays out of
        // the list.
        dao.deleteSubscriptions(uid);
        assertEquals(Collections.singletonList(new GcmSubscription(other, "digest-2")), dao.getSubscriptions());
    }
}
