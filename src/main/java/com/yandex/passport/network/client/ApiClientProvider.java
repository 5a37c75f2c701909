/*
 * Holds one ApiClient and one FrontendClient per Environment and looks each up by environment. The
 * maps are stored as given, so an environment resolves only if the caller put it in the matching
 * map.
 */
package com.yandex.passport.network.client;

import com.yandex.passport.core.Environment;

import java.util.Map;

public class ApiClientProvider {
    public final Map<Environment, ApiClient> apiClients;
    /**
     * Holds the FrontendClient for each environment and is separate from apiClients, so an
     * environment can resolve in one map yet throw in the other.
     */
    public final Map<Environment, FrontendClient> cacheClients;

    public ApiClientProvider(Map<Environment, ApiClient> apiClients, Map<Environment, FrontendClient> cacheClients) {
        this.apiClients = apiClients;
        this.cacheClients = cacheClients;
    }

    /**
     * An environment with no registered client fails fast with an exception instead of returning
     * null. getFrontendClient follows the same rule for cacheClients.
     */
    public ApiClient getApiClient(Environment environment) {
        ApiClient client = apiClients.get(environment);
        if (client == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return client;
    }

    public FrontendClient getFrontendClient(Environment environment) {
        FrontendClient client = cacheClients.get(environment);
        if (client == null) {
            throw new RuntimeException("You must specify one of the possible passport environments");
        }
        return client;
    }
}
