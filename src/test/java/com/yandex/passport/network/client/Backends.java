/*
 * Builds an ApiClientProvider whose production client never reaches the network. An OkHttp
 * interceptor records each request in the caller's list, then replies with status 200 and the JSON
 * the caller chooses for that request. The client is assembled with fixed test credentials and
 * helpers, and it is the only entry in the provider's map.
 */
package com.yandex.passport.network.client;

import com.yandex.passport.a.network.ApiResponseParser;
import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.core.Environment;
import com.yandex.passport.core.TokenProvider;
import com.yandex.passport.core.TokenRequest;
import com.yandex.passport.core.analytics.TaskExecutor;
import com.yandex.passport.core.network.request.RequestFactory;
import com.yandex.passport.internal.ClientInfo;
import com.yandex.passport.internal.analytics.PassportAnalytics;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A production backend client whose every request (kept in seen) is answered with json. */
public final class Backends {
    public static ApiClientProvider answering(List<Request> seen, String json) {
        // Answers every request with the same JSON.
        return answering(seen, request -> json);
    }

    /** As above, with the json for each request. */
    public static ApiClientProvider answering(List<Request> seen, Function<Request, String> answer) {
        // The interceptor returns a response itself and never calls chain.proceed, so no request
        // leaves the process.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            seen.add(chain.request());
            // The body is typed as application/json, and answer is applied to each request as it
            // arrives.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(MediaType.get("application/json"), answer.apply(chain.request()))).build();
        }).build();
        ApiClient client = new ApiClient(http, new RequestFactory("https://passport.test"),
                TokenRequest.Companion.create("app-client", "app-secret"),
                new ApiResponseParser(new PassportAnalytics(), new ClientInfo()), new TaskExecutor(),
                new TokenCallback(Collections.emptyMap()), new TokenProvider("device", null));
        // Only PRODUCTION has a client, and the second map is empty.
        return new ApiClientProvider(Collections.singletonMap(Environment.PRODUCTION, client), Collections.emptyMap());
    }
}
