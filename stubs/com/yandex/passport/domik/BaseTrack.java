// Stand-in for the sign-in SDK's base of its flow tracks: the login properties, the uid (or track id),
// the login, password and phone number entered so far, and how the login goes.
package com.yandex.passport.domik;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.network.model.LoginMode;
import com.yandex.passport.login.LoginProperties;

import java.util.Locale;

public abstract class BaseTrack implements Parcelable {
    public static final String KEY_TRACK = "track";

    private final LoginProperties properties;
    private final String uid;
    private final String login;
    private final String password;
    private final String phoneNumber;
    private final LoginMode loginMode;

    public BaseTrack(LoginProperties properties, String uid, String login, String password, String phoneNumber,
                     LoginMode loginMode) {
        this.properties = properties;
        this.uid = uid;
        this.login = login;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.loginMode = loginMode;
    }

    /** Reads what writeToParcel wrote first. */
    protected BaseTrack(Parcel in) {
        this((LoginProperties) LoginProperties.CREATOR.createFromParcel(in), in.readString(), in.readString(),
                in.readString(), in.readString(), (LoginMode) in.readSerializable());
    }

    public LoginProperties getProperties() {
        return properties;
    }

    public String getUid() {
        return uid;
    }

    public String getTrackId() {
        return uid;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public LoginMode getLoginMode() {
        return loginMode;
    }

    public Environment getEnvironment() {
        return getProperties().getFilter().getPrimaryEnvironment();
    }

    public Environment getEnvironment2() {
        return getEnvironment();
    }

    /** The language the flow's messages are asked for in: the device's. */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The track under KEY_TRACK, as screens take it from their arguments. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TRACK, this);
        return bundle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        properties.writeToParcel(parcel, flags);
        parcel.writeString(uid);
        parcel.writeString(login);
        parcel.writeString(password);
        parcel.writeString(phoneNumber);
        parcel.writeSerializable(loginMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
