/*
 * Immutable login and password pair bound to an environment, which can be written to a Parcel and
 * rebuilt by its Creator. Equality and the hash combine all three fields. The Parcel format is
 * environment, then login, then password, and the Creator reads them back in that order.
 */
package com.yandex.passport.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.core.Environment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserCredentials implements Parcelable, PassportUserCredentials {
   /**
    * Android finds a Parcelable's factory through a public static field named CREATOR.
    */
   public static final Parcelable.Creator CREATOR;

   public final Environment environment;
   public final String login;
   public final String password;

   static {
      new Companion(null);
      CREATOR = new UserCredentials.Creator();
   }

   public Environment getEnvironment() {
      return this.environment;
   }

   public String getLogin() {
      return this.login;
   }

   public String getPassword() {
      return this.password;
   }

   public int describeContents() {
      return 0;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UserCredentials(");
      builder.append("environment=");
      builder.append(this.environment);
      builder.append(", ");
      builder.append("login=");
      builder.append(this.login);
      builder.append(", ");
      builder.append("password=");
      builder.append(this.password);
      builder.append(")");
      return builder.toString();
   }

   /**
    * Combines the field hashes as (env*31 + login)*31 + password, with null counting as 0. Hashes
    * 1, 2 and 3 give (31+2)*31+3 = 1026.
    */
   public int hashCode() {
      Environment environment = this.environment;
      int result = (environment != null ? environment.hashCode() : 0) * 31;
      String login = this.login;
      result = (result + (login != null ? login.hashCode() : 0)) * 31;
      String password = this.password;
      return result + (password != null ? password.hashCode() : 0);
   }

   /**
    * The same reference is equal at once. Otherwise the other object must be a UserCredentials,
    * and environment, login and password must each match under areEqual, which treats two nulls as
    * equal. The first mismatch returns false.
    */
   public boolean equals(Object o) {
      boolean notEqual = false;
      boolean result;
      if (this != o) {
         result = notEqual;
         if (!(o instanceof UserCredentials)) {
            return result;
         }

         UserCredentials credentials = (UserCredentials) o;
         result = notEqual;
         if (!Intrinsics.areEqual(this.environment, credentials.environment)) {
            return result;
         }

         result = notEqual;
         if (!Intrinsics.areEqual((Object) this.login, (Object) credentials.login)) {
            return result;
         }

         result = notEqual;
         if (!Intrinsics.areEqual((Object) this.password, (Object) credentials.password)) {
            return result;
         }
      }

      result = true;
      return result;
   }

   /**
    * The write order must stay in step with Creator.createFromParcel, which reads the environment
    * first and then the two strings in this order.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeParcelable(this.environment, flags);
      parcel.writeString(this.login);
      parcel.writeString(this.password);
   }

   /**
    * Each argument is checked for null first, so a null throws and no instance is created.
    */
   public UserCredentials(Environment environment, String login, String password) {
      Intrinsics.checkParameterIsNotNull(environment, "environment");
      Intrinsics.checkParameterIsNotNull(login, "login");
      Intrinsics.checkParameterIsNotNull(password, "password");
      this.environment = environment;
      this.login = login;
      this.password = password;
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         // If the parcel yields a null string, the constructor's null check throws instead of
         // building the object.
         return new UserCredentials((Environment) in.readParcelable(UserCredentials.class.getClassLoader()), in.readString(), in.readString());
      }

      public final Object[] newArray(int size) {
         return new UserCredentials[size];
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
