/*
 * Password step of the lite registration flow, where the user types a password or, where the track
 * allows, skips it. Both paths hand the current track to PasswordViewModel, which starts
 * registration, and success or failure comes back through that view model's callbacks. Instances
 * are built through the Companion, which passes PasswordFragmentFactory and the track to
 * BaseDomikFragment.baseNewInstance.
 */
package com.yandex.passport.ui.domik.lite.password;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.yandex.passport.R;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.choosepassword.BaseChoosePasswordFragment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegPasswordFragment extends BaseChoosePasswordFragment<PasswordViewModel, RegistrationTrack> {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Canonical class name, set once in the static block. If the name were null,
    * NullPointerException is thrown before TAG is assigned.
    */
   public static final String TAG;
   public HashMap viewCache;

   static {
      String canonicalName = LiteRegPasswordFragment.class.getCanonicalName();
      if (canonicalName == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(canonicalName, "LiteRegChoosePasswordFra…lass.java.canonicalName!!");
      TAG = canonicalName;
   }

   public static final BaseDomikFragment createFragment(BaseTrack track, Callable callable) {
      return BaseDomikFragment.baseNewInstance(track, callable);
   }

   @Override
   public void onPasswordEntered(String password) {
      Intrinsics.checkParameterIsNotNull(password, "password");
      // An empty password is reported as an AuthException with code password.empty and never
      // reaches the view model; a non-empty one, such as "a", goes on to registration.
      if (password.length() == 0) {
         this.onError(new AuthException("password.empty", null));
         return;
      }
      PasswordViewModel viewModel = this.viewModel;
      BaseTrack currentTrack = this.track;
      Intrinsics.checkExpressionValueIsNotNull(currentTrack, "currentTrack");
      // The track is cast back to RegistrationTrack, and the view model attaches the password
      // through withPassword before registering.
      viewModel.startRegistrationWithPassword((RegistrationTrack)currentTrack, password);
   }

   @Override
   public DomikReporter.DomikScreen getScreen() {
      return DomikReporter.DomikScreen.LITE_REG_PASSWORD;
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      Intrinsics.checkParameterIsNotNull(menu, "menu");
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(R.menu.passport_social_reg, menu);
      MenuItem item = menu.findItem(R.id.action_skip);
      Intrinsics.checkExpressionValueIsNotNull(item, "menu.findItem(R.id.action_skip)");
      // The skip action is shown only when the current track reports canSkipPassword.
      item.setVisible(this.track.canSkipPassword());
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem menuItem) {
      Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
      if (menuItem.getItemId() == R.id.action_skip) {
         // Skipping reports the screen first, then registers with the track as it is and no
         // password. Returning true marks the item as handled.
         this.statefulReporter.reportSkip(this.getScreen());
         PasswordViewModel viewModel = this.viewModel;
         BaseTrack currentTrack = this.track;
         Intrinsics.checkExpressionValueIsNotNull(currentTrack, "currentTrack");
         viewModel.startRegistration((RegistrationTrack)currentTrack);
         return true;
      } else {
         return super.onOptionsItemSelected(menuItem);
      }
   }

   @Override
   public PasswordViewModel createViewModel(PassportComponent component) {
      Intrinsics.checkParameterIsNotNull(component, "component");
      // The component argument is ignored; the view model comes from the domik component.
      return this.getDomikComponent().getPasswordViewModel();
   }

   /**
    * A null cache means nothing was cached, so the call does nothing.
    */
   public void clearFindViewByIdCache() {
      HashMap viewCache = this.viewCache;
      if (viewCache != null) {
         viewCache.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearFindViewByIdCache();
   }

   public static final class Companion {
      public final LiteRegPasswordFragment newInstance(RegistrationTrack regTrack) {
         Intrinsics.checkParameterIsNotNull(regTrack, "regTrack");
         // PasswordFragmentFactory supplies the new instance, and the cast holds because that
         // factory returns only LiteRegPasswordFragment.
         BaseDomikFragment fragment = LiteRegPasswordFragment.createFragment(regTrack, PasswordFragmentFactory.INSTANCE);
         Intrinsics.checkExpressionValueIsNotNull(fragment, "baseNewInstance(regTrack…hoosePasswordFragment() }");
         return (LiteRegPasswordFragment)fragment;
      }

      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
