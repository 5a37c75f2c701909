/*
 * Phone step of the lite registration flow. Submitting reads the phone input, adds the number to
 * the track and asks the view model's ConfirmHelper to confirm it. PhoneViewModel then routes
 * either to registration or to the SMS-code screen. The skip menu item registers at once with the
 * track as it is, and the view shows the social-registration message taken from the track's
 * properties.
 */
package com.yandex.passport.ui.domik.lite.phone;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.yandex.passport.R;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.domik.RegistrationTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.common.BasePhoneFragment;
import com.yandex.passport.internal.util.ViewHelper;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegPhoneFragment extends BasePhoneFragment<PhoneViewModel, RegistrationTrack> {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Canonical class name computed once in the static block; the Companion's getTag returns it.
    */
   public static final String TAG;
   public HashMap viewCache;

   static {
      String canonicalName = LiteRegPhoneFragment.class.getCanonicalName();
      if (canonicalName == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(canonicalName, "LiteRegPhoneNumberFragme…lass.java.canonicalName!!");
      TAG = canonicalName;
   }

   public static final BaseDomikFragment createFragment(BaseTrack track, Callable callable) {
      return BaseDomikFragment.baseNewInstance(track, callable);
   }

   @Override
   public DomikReporter.DomikScreen getScreen() {
      return DomikReporter.DomikScreen.LITE_REG_PHONE;
   }

   @Override
   public boolean shouldHandleError(String errorCode) {
      Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
      // This screen claims every error code, whatever its value.
      return true;
   }

   @Override
   public void submit() {
      EditText editPhone = this.phoneInput;
      Intrinsics.checkExpressionValueIsNotNull(editPhone, "editPhone");
      // The input text is taken exactly as typed; no formatting or checking happens here before
      // confirm.
      String phone = editPhone.getText().toString();
      // withPhoneNumber puts the number on the track, and null is passed as confirm's second
      // argument.
      this.viewModel.getPhoneSender().confirm(this.track.withPhoneNumber(phone), null);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      Intrinsics.checkParameterIsNotNull(menu, "menu");
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(R.menu.passport_social_reg, menu);
      MenuItem item = menu.findItem(R.id.action_skip);
      Intrinsics.checkExpressionValueIsNotNull(item, "menu.findItem(R.id.action_skip)");
      // isPhoneRequired and isNameRequired are true unless that field is required. Skip registers
      // at once, past the name screen too, so it is offered only when both may be left out; the
      // password screen follows canSkipPassword.
      item.setVisible(this.track.isPhoneRequired() && this.track.isNameRequired());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears cached views once the base class has destroyed the view.
      this.clearViewCache();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem menuItem) {
      Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
      if (menuItem.getItemId() == R.id.action_skip) {
         // The skip is reported for LITE_REG_PHONE before registration starts. Returning true
         // marks the item as handled.
         this.statefulReporter.reportSkip(this.getScreen());
         PhoneViewModel viewModel = this.viewModel;
         RegistrationTrack currentTrack = this.track;
         Intrinsics.checkExpressionValueIsNotNull(currentTrack, "currentTrack");
         viewModel.startRegistration(currentTrack);
         return true;
      } else {
         return super.onOptionsItemSelected(menuItem);
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // The message comes from the track's social-registration properties, and setTextOrDefault
      // also gets the default string resource.
      String message = this.track.getProperties().getSocialRegistrationProperties().getMessage();
      int defaultMessage = R.string.passport_social_reg_default_message;
      ViewHelper.setTextOrDefault(this.messageView, message, defaultMessage);
   }

   @Override
   public PhoneViewModel createViewModel(PassportComponent component) {
      Intrinsics.checkParameterIsNotNull(component, "component");
      // The component argument is ignored; the view model comes from the domik component's
      // newLiteRegPhoneViewModel.
      return this.getDomikComponent().newLiteRegPhoneViewModel();
   }

   @Override
   public boolean isSkipAllowed() {
      // Skipping is allowed unconditionally here, while the menu item's visibility still depends
      // on the track.
      return true;
   }

   /**
    * A null cache means no view was cached, so there is nothing to clear.
    */
   public void clearViewCache() {
      HashMap viewCache = this.viewCache;
      if (viewCache != null) {
         viewCache.clear();
      }

   }

   public static final class Companion {
      public final LiteRegPhoneFragment newInstance(RegistrationTrack regTrack) {
         Intrinsics.checkParameterIsNotNull(regTrack, "regTrack");
         // PhoneFragmentFactory creates the instance, and the cast holds because that factory
         // returns only LiteRegPhoneFragment.
         BaseDomikFragment fragment = LiteRegPhoneFragment.createFragment(regTrack, PhoneFragmentFactory.INSTANCE);
         Intrinsics.checkExpressionValueIsNotNull(fragment, "BaseDomikFragment.baseNe…egPhoneNumberFragment() }");
         return (LiteRegPhoneFragment)fragment;
      }

      /**
       * Returns the same TAG the static block computed.
       */
      public final String getTag() {
         return LiteRegPhoneFragment.TAG;
      }

      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
