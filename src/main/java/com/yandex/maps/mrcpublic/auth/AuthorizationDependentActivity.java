/*
 * Declares no members, so implementing it adds no methods.
 */
package com.yandex.maps.mrcpublic.auth;

public interface AuthorizationDependentActivity {}
