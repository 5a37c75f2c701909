/*
 * Holds the immutable state of the phone-binding flow: login properties, server track id, phone
 * number and the auth result that carries the account. Changes go through withPhoneNumber and
 * withTrackId, which return new instances, so the screens pass updated copies forward instead of
 * changing one object. Environment and uid come from the bind-phone properties inside the login
 * properties, while the master token and account come from the auth result. The class is
 * Parcelable, so writeToParcel and TrackCreator must keep the same field order.
 */
package com.yandex.passport.bindphone;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.login.InternalBindPhoneProperties;
import com.yandex.passport.core.Environment;
import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.XToken;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.BaseTrack;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BindPhoneTrack extends BaseTrack implements Parcelable {

    public static final Companion Companion = new Companion(null);

    /**
     * Null when the track comes from create(); startBinding fetches one when it finds it missing.
     */
    public final String trackId;

    public final LoginProperties properties;

    /**
     * Null when the track comes from create(); it is filled from the user's input and then
     * replaced by the number in the server's reply.
     */
    public final String phoneNumber;

    public final @NonNull
    AuthResult domikResult;


    public BindPhoneTrack(LoginProperties properties,
                          String trackId,
                          String phoneNumber,
                          @NonNull AuthResult domikResult) {
        // The same values are also kept in this class's own fields, and the overridden getters
        // below return those fields.
        super(properties, trackId, null, null, phoneNumber, null);
        Intrinsics.checkParameterIsNotNull(properties, "properties");
        Intrinsics.checkParameterIsNotNull(domikResult, "domikResult");
        this.properties = properties;
        this.trackId = trackId;
        this.phoneNumber = phoneNumber;
        this.domikResult = domikResult;
    }

    /**
     * Returns a copy in which only the phone number changes; properties, track id and auth result
     * carry over unchanged.
     */
    public BindPhoneTrack withPhoneNumber(@NonNull String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        return new BindPhoneTrack(getProperties(), getTrackId(), phoneNumber, domikResult);
    }

    public BindPhoneTrack withTrackId(@NonNull String trackId) {
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        return new BindPhoneTrack(getProperties(), trackId, getPhoneNumber(), domikResult);
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public LoginProperties getProperties() {
        return properties;
    }

    @Override
    public String getTrackId() {
        return trackId;
    }

    /**
     * Derives the environment from the uid in the bind-phone properties, so it throws when those
     * properties are absent.
     */
    @Override
    public Environment getEnvironment2() {
        return getUid2().getEnvironment();
    }

    public AuthResult getDomikResult() {
        return domikResult;
    }

    /**
     * Unwraps the bind-phone properties; a flow started without them fails here with a
     * null-pointer exception rather than passing null on.
     */
    public InternalBindPhoneProperties getBindPhoneProperties2() {
        InternalBindPhoneProperties bindPhoneProperties = getProperties().getBindPhoneProperties();
        if (bindPhoneProperties == null) {
            Intrinsics.throwNpe();
            // throwNpe does not return; this throw only tells the compiler that the branch ends
            // here.
            throw null;
        }
        return bindPhoneProperties;
    }

    public Account2 getAccount() {
        return domikResult.getAccount();
    }

    /**
     * Returns the master token of the account in the auth result; the use case sends it as the
     * credential with the SMS and confirmation requests.
     */
    public XToken getLoginProperties() {
        return domikResult.getAccount().getMasterToken();
    }

    public Uid getUid2() {
        return getBindPhoneProperties2().getUid();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Fields are written in the order properties, track id, phone number, auth result, and
        // createFromParcel must read them back in exactly that order.
        this.properties.writeToParcel(parcel, 0);
        parcel.writeString(this.trackId);
        parcel.writeString(this.phoneNumber);
        parcel.writeParcelable(this.domikResult, flags);
    }

    public static final Creator CREATOR = new TrackCreator();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public final BindPhoneTrack create(@NonNull LoginProperties properties,
                                           @NonNull AuthResult domikResult) {
            Intrinsics.checkParameterIsNotNull(properties, "properties");
            Intrinsics.checkParameterIsNotNull(domikResult, "domikResult");
            // Starts a fresh track with no track id and no phone number, which leads the first
            // startBinding call to fetch an id.
            return new BindPhoneTrack(properties, null, null, domikResult);
        }
    }

    public static final class TrackCreator implements Parcelable.Creator {
        @Override
        @NonNull
        public BindPhoneTrack createFromParcel(@NonNull Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The auth result is read with this class's loader so that its concrete class can be
            // resolved.
            return new BindPhoneTrack(
                    (LoginProperties) LoginProperties.CREATOR.createFromParcel(in),
                    in.readString(),
                    in.readString(),
                    in.readParcelable(BindPhoneTrack.class.getClassLoader())
            );
        }

        @Override
        @NonNull
        public BindPhoneTrack[] newArray(int size) {
            return new BindPhoneTrack[size];
        }
    }
}
