/*
 * Provider caller for SDK levels below 17 that forwards each call directly to ContentResolver.call
 * on the stored authority, with no client to acquire or release.
 */
package com.yandex.passport.accountmanager;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ResolverCaller implements ProviderCaller {
  public final ContentResolver resolver;
  public final Uri authority;

  public ResolverCaller(ContentResolver resolver, Uri authority) {
    Intrinsics.checkParameterIsNotNull(resolver, "resolver");
    Intrinsics.checkParameterIsNotNull(authority, "authority");
    this.resolver = resolver;
    this.authority = authority;
  }

  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    Intrinsics.checkParameterIsNotNull(method, "method");
    // The resolver's result, including null, is returned unchanged, and unlike ClientCaller no
    // RemoteException is declared.
    return resolver.call(authority, method, arg, extras);
  }
}
