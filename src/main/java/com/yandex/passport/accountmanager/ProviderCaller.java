/*
 * Hides how a content provider method is reached behind the single call method.
 * CallerFactoryHolder.factory is one shared Factory whose create picks the implementation from the
 * running SDK level.
 */
package com.yandex.passport.accountmanager;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides ability to call provider methods independent from a platform version.
 */
public interface ProviderCaller {

  Bundle call(String name, String arg, Bundle extras) throws RemoteException;

  final class CallerFactoryHolder {

    public static final Factory factory = new Factory();

    public static final class Factory {

      public final ProviderCaller create(ContentResolver resolver, Uri authority) {
        Intrinsics.checkParameterIsNotNull(resolver, "resolver");
        Intrinsics.checkParameterIsNotNull(authority, "authority");

        // At SDK 17 and above each call goes through a ClientCaller; below 17 it goes straight
        // through ContentResolver.call in ResolverCaller.
        if (Build.VERSION.SDK_INT >= 17) {
          return new ClientCaller(resolver, authority);
        }
        return new ResolverCaller(resolver, authority);
      }
    }

  }

}
