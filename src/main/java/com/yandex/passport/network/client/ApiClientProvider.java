package com.yandex.passport.network.client;

import com.yandex.passport.core.Environment2;

import java.util.Map;

public class ApiClientProvider {
    public final Map<Environment2, ApiClient> apiClients;
    public final Map<Environment2, FrontendClient> cacheClients;

    public ApiClientProvider(Map<Environment2, ApiClient> apiClients, Map<Environment2, FrontendClient> cacheClients) {
        this.apiClients = apiClients;
        this.cacheClients = cacheClients;
    }

    /**
     * An environment with no registered client fails fast with an exception instead of returning
     * null. getCacheClient follows the same rule for cacheClients.
     */
    public ApiClient getApiClient(Environment2 environment) {
        ApiClient client = apiClients.get(environment);
        if (client == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return client;
    }

    public FrontendClient getCacheClient(Environment2 environment) {
        FrontendClient client = cacheClients.get(environment);
        if (client == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return client;
    }
}
