/*
 * Exercises BindPhoneUseCase against a fake backend that records every request and answers each
 * one with JSON chosen per request. A signed-in account is created in the account manager and
 * wrapped into a BindPhoneTrack. The tests check the order of backend calls when binding starts,
 * how a returned track id and phone number are kept, and that confirming sends the code. They also
 * check that a rejected token during binding removes the account's stored token.
 */
package com.yandex.passport.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Parcel;
import android.util.Pair;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.core.Environment;
import com.yandex.passport.core.client.PassportApiClient;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.internal.network.exception.ApiResponseException;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.login.InternalBindPhoneProperties;
import com.yandex.passport.login.InternalFilter;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.network.client.Backends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import okhttp3.Request;

/** Binding a phone to a signed-in account: asking for the code, confirming it, a rejected account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindPhoneUseCaseTest {
    /**
     * Canned "code sent" answer giving a track id, a resend delay of 60 and the formatted
     * international number.
     */
    private static final String SENT = "{\"id\":\"key\",\"language\":\"en\",\"country\":[\"ru\"],"
            + "\"track_id\":\"track-2\",\"deny_resend_until\":60,\"number\":{\"international\":\"+7 900 000-00-00\"}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Request> requests = new ArrayList<>();
    /**
     * Adds alice to the account manager when the test instance is built, so every test starts
     * signed in.
     */
    private final Uid alice = new PassportApiClient(app, PassportApiClient.getReporter(app))
            .addAccount("alice", Environment.PRODUCTION);

    /**
     * Every use case built here appends to the same requests list, so tests can inspect the calls
     * made in order.
     */
    private BindPhoneUseCase useCase(Function<Request, String> answer) {
        return new BindPhoneUseCase(Backends.answering(requests, answer), new AccountsRepository(app), new ErrorHandler(app));
    }

    private BindPhoneTrack track() {
        // The bind-phone properties are read from a parcel that holds only alice's serialised uid.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(alice.serialize());
        parcel.setDataPosition(0);
        LoginProperties properties = new LoginProperties.LoginPropertiesBuilder()
                .setFilter(new InternalFilter.InternalFilterBuilder().build())
                .setBindPhoneProperties(InternalBindPhoneProperties.CREATOR.createFromParcel(parcel)).build();
        // Looks alice up in a fresh repository snapshot, so the account must already exist in the
        // account manager.
        AuthResult signedIn = AuthResult.Companion.create(new AccountsRepository(app).getSnapshot().findByUid(alice),
                null, PassportLoginAction.CAROUSEL);
        return BindPhoneTrack.Companion.create(properties, signedIn);
    }

    private static String path(Request request) {
        // The first path segment identifies which backend method a request hit.
        return request.url().pathSegments().get(0);
    }

    @Test
    public void startTakesTheNumberAndTrackTheBackendAnswersAndKeepsATrackId() throws Exception {
        Pair<BindPhoneTrack, SmsSendResult.Sent> started = useCase(request -> SENT).startBinding(track(), "89000000000");

        assertEquals("track-2", started.first.getTrackId());
        assertEquals("+7 900 000-00-00", started.first.getPhoneNumber());
        // The JSON gives 60 and the result reports about 60_000, within a tolerance of 1_000.
        assertEquals(60_000, started.second.getDenyResendUntil(), 1_000);
        // A track without an id starts with fetch_key, and the fourth request is the one carrying
        // the entered number in its query.
        assertEquals("fetch_key", path(requests.get(0)));
        assertTrue(requests.get(3).url().query().contains("89000000000"));

        requests.clear();
        // Reuses the returned track, which now has an id, and passes no number, so the server's
        // number must be kept.
        started = useCase(request -> SENT).startBinding(started.first, null);
        assertEquals("a track with an id asks for none", "fetch_value", path(requests.get(0)));
        assertEquals("without a number the server's is taken", "+7 900 000-00-00", started.first.getPhoneNumber());
    }

    @Test
    public void confirmSendsTheCode() throws Exception {
        // Every request is answered with an empty JSON object; only the first request's path and
        // query are checked.
        useCase(request -> "{}").confirmBinding(track(), "123456");

        assertEquals("send_simple", path(requests.get(0)));
        assertTrue(requests.get(0).url().query().contains("123456"));
    }

    @Test
    public void aRejectedMasterTokenSignsTheAccountOut() throws Exception {
        Account account = new Account("alice", PassportApiClient.ACCOUNT_TYPE);
        // Precondition: alice has a stored token before binding, so its removal afterwards is
        // caused by the rejection.
        assertNotNull(AccountManager.get(app).peekAuthToken(account, PassportApiClient.TOKEN_TYPE));
        try {
            // Only fetch_passport_info gets the invalid-token error; every other call gets the
            // normal answer.
            useCase(request -> path(request).equals("fetch_passport_info") ? "{\"errors\":[\"oauth_token.invalid\"]}" : SENT)
                    .startBinding(track(), "89000000000");
            fail();
        } catch (ApiResponseException e) {
            assertEquals("oauth_token.invalid", e.getMessage());
        }
        // After the rejection the account's token is cleared from the account manager.
        assertNull(AccountManager.get(app).peekAuthToken(account, PassportApiClient.TOKEN_TYPE));
    }
}
