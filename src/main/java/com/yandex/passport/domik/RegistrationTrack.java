/*
 * Holds the state of a registration flow: login properties, the uid, login, password, phone and
 * names entered so far, the login mode, server requirements, a skip-password flag, attempt
 * counters and a session id. Every field is final; each with... method returns a new copy with one
 * or two fields replaced, so callers must keep the returned track. It converts to and from
 * DomikResult to hand data to the auth flow, and is Parcelable with a fixed field order shared by
 * writeToParcel and CREATOR.
 */
package com.yandex.passport.domik;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.analytics.FromValue;
import com.yandex.passport.internal.network.model.LoginMode;
import com.yandex.passport.internal.network.model.Requirement;
import com.yandex.passport.internal.network.model.Requirements;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Typed representation of registration track.
 */
public final class RegistrationTrack extends BaseTrack implements Parcelable {

    /**
     * Single companion instance holding fromAuthTrack; the null argument only fills the
     * DefaultConstructorMarker parameter, which the constructor ignores.
     */
    public static final Companion Companion = new Companion(null);

    public static final Creator<RegistrationTrack> CREATOR = new Creator<RegistrationTrack>() {
        @Override
        public RegistrationTrack createFromParcel(Parcel in) {
            // Reads must mirror writeToParcel exactly: properties, six strings, then each nullable
            // object behind an int flag where non-zero means present, then the skip flag as an
            // int, attempt, max attempts and session id. The login mode is restored from its enum
            // name.
            return new RegistrationTrack((LoginProperties) LoginProperties.CREATOR.createFromParcel(in),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0 ? LoginMode.valueOf(in.readString()) : null,
                    in.readInt() != 0 ? Requirements.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readString());
        }

        @Override
        public RegistrationTrack[] newArray(int size) {
            return new RegistrationTrack[size];
        }
    };

    @NonNull
    public final LoginProperties properties;

    @Nullable
    public final String uid;

    @Nullable
    public final String login;

    @Nullable
    public final String password;

    @Nullable
    public final String phoneNumber;

    @Nullable
    public final String firstName;

    @Nullable
    public final String lastName;

    /**
     * May be null; toAuthTrack then derives the track type from LITE while passing the null mode
     * itself.
     */
    @Nullable
    public final LoginMode loginMode;

    @Nullable
    public final Requirements requirements;

    public final boolean canSkipPassword;

    /**
     * fromAuthTrack starts both counters at 0, and only withAttempt changes them, always together.
     */
    public final int attempt;

    public final int maxAttempts;

    public final String sessionId;

    public RegistrationTrack(@NonNull LoginProperties properties,
                             @Nullable String uid,
                             @Nullable String login,
                             @Nullable String password,
                             @Nullable String phoneNumber,
                             @Nullable String firstName,
                             @Nullable String lastName,
                             @Nullable LoginMode loginMode,
                             @Nullable Requirements requirements,
                             boolean canSkipPassword,
                             int attempt,
                             int maxAttempts,
                             String sessionId) {
        // Shared fields go to BaseTrack and are also stored here; the getters below read these
        // fields.
        super(properties, uid, login, password, phoneNumber, loginMode);
        this.properties = properties;
        this.uid = uid;
        this.login = login;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.loginMode = loginMode;
        this.requirements = requirements;
        this.canSkipPassword = canSkipPassword;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.sessionId = sessionId;
    }

    /**
     * Build and return domik track from this entry, which use entered information from this
     * registration track.
     *
     * @return domik result based on this track
     */
    @NonNull
    public DomikResult toAuthTrack() {
        // Mode is read once to derive the track type: a null mode falls back to LITE's track type
        // while the loginMode argument stays null. First and last names and the skip flag are not
        // carried over, and the origin is marked as REGISTRATION.
        LoginMode mode = getLoginMode();
        return new DomikResult(getProperties(), getUid(), getLogin(), getPassword(),
                null, false, null, getLoginMode(),
                null, (mode == null ? LoginMode.LITE : mode).getTrackType(), requirements, sessionId,
                FromValue.REGISTRATION, getPhoneNumber(), true);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public final RegistrationTrack fromAuthTrack(@NonNull DomikResult authTrack) {

            // Reverse of toAuthTrack: properties, uid, login, password, phone, mode and session id
            // are copied; names and requirements become null, the skip flag false, and attempts 0
            // of 0, so a round trip drops names and requirements.
            return new RegistrationTrack(authTrack.getProperties(),
                    authTrack.getUid(),
                    authTrack.getLogin(),
                    authTrack.getPassword(),
                    authTrack.getPhoneNumber(),
                    null,
                    null,
                    authTrack.getLoginMode(),
                    null,
                    false,
                    0,
                    0,
                    authTrack.getSessionId());

        }
    }

    @Nullable
    public LoginMode getLoginMode() {
        return loginMode;
    }

    @Nullable
    @Override
    public String getLogin() {
        return login;
    }

    @Nullable
    @Override
    public String getPassword() {
        return password;
    }

    @Nullable
    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Override
    @NonNull
    public LoginProperties getProperties() {
        return properties;
    }

    @Override
    @Nullable
    public String getUid() {
        return uid;
    }

    @Override
    @NonNull
    public Environment getEnvironment() {
        // Not stored on the track: taken each time from the primary environment of the properties'
        // filter.
        return getProperties().getFilter().getPrimaryEnvironment();
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public Requirements getRequirements() {
        return requirements;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getAttempt() {
        return attempt;
    }

    /**
     * @return true unless the name is required
     */
    public boolean isNameRequired() {
        // Needs requirements set; a track from fromAuthTrack has null requirements until
        // withRequirements supplies them, so the call would throw before that.
        return requirements.getNameRequirement() != Requirement.REQUIRED;
    }

    /**
     * @return true unless the email is required
     */
    public boolean isEmailRequired() {
        // Same precondition as isNameRequired: requirements must not be null.
        return requirements.getEmailRequirement() != Requirement.REQUIRED;
    }

    /**
     * @return true unless the phone number is required
     */
    public boolean isPhoneRequired() {
        // Same precondition as isNameRequired: requirements must not be null.
        return requirements.getPhoneRequirement() != Requirement.REQUIRED;
    }

    @NonNull
    public RegistrationTrack withPhoneNumber(@NonNull String phoneNumber) {
        // Each with... method copies every field and replaces only its named ones; the original
        // track is left unchanged.
        return new RegistrationTrack(getProperties(), getUid(), getLogin(), getPassword(), phoneNumber,
                firstName, lastName, getLoginMode(), requirements, canSkipPassword, attempt, maxAttempts,
                sessionId);
    }

    @NonNull
    public RegistrationTrack withRequirements(Requirements requirements) {
        return new RegistrationTrack(getProperties(), getUid(), getLogin(), getPassword(), getPhoneNumber(),
                firstName, lastName, getLoginMode(), requirements, canSkipPassword, attempt, maxAttempts, sessionId);
    }

    @NonNull
    public RegistrationTrack withCanSkipPassword(boolean canSkipPassword) {
        return new RegistrationTrack(getProperties(), getUid(), getLogin(), getPassword(), getPhoneNumber(),
                firstName, lastName, getLoginMode(), requirements, canSkipPassword, attempt, maxAttempts,
                sessionId);
    }

    @NonNull
    public RegistrationTrack withPassword(@NonNull String password) {
        return new RegistrationTrack(getProperties(), getUid(), getLogin(), password, getPhoneNumber(),
                firstName, lastName, getLoginMode(), requirements, canSkipPassword, attempt, maxAttempts,
                sessionId);
    }

    @NonNull
    public RegistrationTrack withName(@NonNull String firstName, @NonNull String lastName) {
        return new RegistrationTrack(getProperties(), getUid(), getLogin(), getPassword(), getPhoneNumber(),
                firstName, lastName, getLoginMode(), requirements, canSkipPassword, attempt, maxAttempts,
                sessionId);
    }

    @NonNull
    public RegistrationTrack withAttempt(int attempt, int maxAttempts) {
        return new RegistrationTrack(getProperties(), getUid(), getLogin(), getPassword(), getPhoneNumber(),
                firstName, lastName, getLoginMode(), requirements, canSkipPassword, attempt, maxAttempts,
                sessionId);
    }

    /**
     * @return true if password screen can be skip for registration
     */
    public boolean canSkipPassword() {
        return canSkipPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The properties are always written with flags 0, whatever flags the caller passed.
        this.properties.writeToParcel(parcel, 0);
        parcel.writeString(this.uid);
        parcel.writeString(this.login);
        parcel.writeString(this.password);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        // A 1 or 0 flag precedes each nullable object so the reader knows whether to read it; null
        // strings above need no flag.
        if (this.loginMode != null) {
            parcel.writeInt(1);
            parcel.writeString(this.loginMode.name());
        } else {
            parcel.writeInt(0);
        }

        if (this.requirements != null) {
            parcel.writeInt(1);
            this.requirements.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // The boolean is written as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(this.canSkipPassword ? 1 : 0);
        parcel.writeInt(this.attempt);
        parcel.writeInt(this.maxAttempts);
        parcel.writeString(this.sessionId);
    }
}
