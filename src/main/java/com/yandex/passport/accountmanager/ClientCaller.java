/*
 * Runs one provider method per call through an unstable ContentProviderClient that is acquired for
 * the authority and released in a finally block, so the client is never kept between calls.
 */
package com.yandex.passport.accountmanager;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

public class ClientCaller implements ProviderCaller {
  public final ContentResolver resolver;
  public final Uri authority;

  public ClientCaller(ContentResolver resolver, Uri authority) {
    Intrinsics.checkParameterIsNotNull(resolver, "resolver");
    Intrinsics.checkParameterIsNotNull(authority, "authority");
    this.resolver = resolver;
    this.authority = authority;
  }

  @Override
  public Bundle call(String method, String arg, Bundle extras) throws RemoteException {
    Intrinsics.checkParameterIsNotNull(method, "method");
    ContentProviderClient client = resolver
        .acquireUnstableContentProviderClient(authority);
    Bundle bundle = null;
    try {
      // When no provider answers for the authority, the client is null and the call returns null
      // without calling anything.
      if (client != null) {
        bundle = client.call(method, arg, extras);
      }
    } finally {
      // Release runs on both the normal path and when client.call throws RemoteException.
      if (client != null) {
        client.release();
      }
    }
    return bundle;
  }
}
