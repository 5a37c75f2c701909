package com.yandex.passport.accountmanager;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import kotlin.q.d.i_2;

public final class ResolverCaller implements ProviderCaller {
  public final ContentResolver resolver;
  public final Uri authority;

  public ResolverCaller(ContentResolver resolver, Uri authority) {
    i_2.b(resolver, "resolver");
    i_2.b(authority, "authority");
    this.resolver = resolver;
    this.authority = authority;
  }

  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    i_2.b(method, "method");
    return resolver.call(authority, method, arg, extras);
  }
}
