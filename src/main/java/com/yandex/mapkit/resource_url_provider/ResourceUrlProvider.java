/*
 * Declares one method that turns a resource string into a URL string.
 */
package com.yandex.mapkit.resource_url_provider;

public interface ResourceUrlProvider {
    String formatUrl(String resource);
}
