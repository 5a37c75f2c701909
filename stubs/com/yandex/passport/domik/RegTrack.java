// Stand-in for the sign-in SDK's registration track: the sign-in track's values and the names
// entered. A registration by phone alone has a phone number and no login.
package com.yandex.passport.domik;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.login.LoginProperties;

public final class RegTrack extends BaseTrack {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<RegTrack> CREATOR = new Parcelable.Creator<RegTrack>() {
        @Override
        public RegTrack createFromParcel(Parcel in) {
            return new RegTrack(in);
        }

        @Override
        public RegTrack[] newArray(int size) {
            return new RegTrack[size];
        }
    };

    private final String firstName;
    private final String lastName;

    private RegTrack(LoginProperties properties, String uid, String login, String password, String phoneNumber,
                     String firstName, String lastName) {
        super(properties, uid, login, password, phoneNumber, null);
        this.firstName = firstName;
        this.lastName = lastName;
    }

    private RegTrack(Parcel in) {
        super(in);
        firstName = in.readString();
        lastName = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** Suggestions of existing accounts come from the backend, which is not rebuilt: none are asked for. */
    public boolean isSuggestionsRequired() {
        return false;
    }

    public boolean isPhonishRegistration() {
        return getLogin() == null && getPhoneNumber() != null;
    }

    public boolean isSocialRegistration() {
        return getProperties().getSocialRegistrationProperties().getUid() != null;
    }

    /** A track that names no account yet (no uid). */
    public boolean isWithoutAccount() {
        return getUid() == null;
    }

    /** The result of asking for a confirmation code: the stand-in sets none on a track (null). */
    public SmsSendResult getPhoneConfirmationResult() {
        return null;
    }

    public String getTrackState() {
        return isPhonishRegistration() ? "phonish" : "registration";
    }

    public RegTrack withLogin(String login) {
        return new RegTrack(getProperties(), getUid(), login, getPassword(), getPhoneNumber(), firstName, lastName);
    }

    public RegTrack withPassword(String password) {
        return new RegTrack(getProperties(), getUid(), getLogin(), password, getPhoneNumber(), firstName, lastName);
    }

    public RegTrack withName(String firstName, String lastName) {
        return new RegTrack(getProperties(), getUid(), getLogin(), getPassword(), getPhoneNumber(), firstName, lastName);
    }

    public RegTrack withFirstName(String firstName) {
        return withName(firstName, lastName);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
    }

    public static final class Companion {
        public RegTrack create(DomikResult track) {
            return new RegTrack(track.getProperties(), track.getUid(), track.getLogin(), track.getPassword(),
                    track.getPhoneNumber(), null, null);
        }
    }
}
