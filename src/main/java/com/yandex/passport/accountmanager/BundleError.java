/*
 * Carries an exception across a Bundle boundary: toBundle stores it as a Serializable under the
 * "exception" key, and on the receiving side the constructor reads it back. Callers then chain
 * rethrowIo and rethrowPassport for the types they expect and end with throwUnknown, which wraps
 * whatever is left. A bundle without the key gives a null error, so every rethrow step does
 * nothing.
 */
package com.yandex.passport.accountmanager;

import android.os.Bundle;

import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.internal.Logger2;
import com.yandex.passport.login.util.PassportClassLoaders;

import java.io.IOException;
import java.io.Serializable;

import lombok.SneakyThrows;

/**
 * Used to store an exception in a Bundle (as Serializable) and restore the exception on the outside of the Bundle.
 */
public class BundleError {

  public Serializable error;

  @SneakyThrows
  public BundleError(Bundle bundle) {
    // The class loader must be set before getSerializable so the stored exception's classes can be
    // resolved while it is deserialized.
    bundle.setClassLoader(PassportClassLoaders.getClassLoader());
    if (!bundle.containsKey("exception")) {
      return;
    }
    error = bundle.getSerializable("exception");
    // A present key with a null value is reported as an internal error, not treated as "no error".
    if (error == null) {
      throw new PassportRuntimeUnknownException(
          "Internal error: bundle contains 'exception' key but value is null"
      );
    }
  }

  public static BundleError fromBundle(Bundle bundle) {
    return new BundleError(bundle);
  }

  public static Bundle toBundle(Exception error) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("exception", error);
    return bundle;
  }

  @SneakyThrows
  public <T extends IOException> BundleError rethrowIo(Class<T> type) {
    // isAssignableFrom also matches subclasses, so any subtype of the requested class is rethrown
    // as is.
    if (error != null && type.isAssignableFrom(error.getClass())) {
      throw type.cast(error);
    }
    return this;
  }

  @SneakyThrows
  public <T extends PassportException> BundleError rethrowPassport(Class<T> type) {
    if (error != null && type.isAssignableFrom(error.getClass())) {
      throw type.cast(error);
    }
    return this;
  }

  @SneakyThrows
  public void throwUnknown() {
    if (error != null) {
      Logger2.warn("catch non-PassportException from provider", (Exception) error);
      throw new PassportRuntimeUnknownException((Exception) error);
    }
  }
}
