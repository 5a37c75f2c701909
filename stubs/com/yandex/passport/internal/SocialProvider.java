// Stand-in for the sign-in SDK's social network to sign in with: its code and whether it signs in
// through the web (SOCIAL) or the network's own app (NATIVE). companion finds the network of a
// social sign-in choice or of an account. It travels in bundles as a parcelable.
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportSocialConfiguration;

import java.util.Locale;

import lombok.Value;

@Value
public class SocialProvider implements Parcelable {
    public static final Companion companion = new Companion();
    public static final Parcelable.Creator<SocialProvider> CREATOR = new Parcelable.Creator<SocialProvider>() {
        @Override
        public SocialProvider createFromParcel(Parcel in) {
            return new SocialProvider(in.readString(), ProviderType.valueOf(in.readString()));
        }

        @Override
        public SocialProvider[] newArray(int size) {
            return new SocialProvider[size];
        }
    };

    String code;
    ProviderType type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(code);
        parcel.writeString(type.name());
    }

    public enum ProviderType {
        SOCIAL,
        NATIVE
    }

    public static final class Companion {
        /** The choice's network, signed in through the web (Kotlin's form with the default code). */
        public static SocialProvider fromConfiguration$default(Companion companion, PassportSocialConfiguration configuration,
                                                              String code, int defaults, Object marker) {
            return new SocialProvider(configuration.name().toLowerCase(Locale.US), ProviderType.SOCIAL);
        }

        /** Null for an account that did not come from a social network. */
        public SocialProvider fromAccount(Account account) {
            String code = account.getSocialProviderCode();
            return code == null ? null : new SocialProvider(code, ProviderType.SOCIAL);
        }
    }
}
