// Stand-in for the sign-in SDK's track of registering a social network account with the sign-in
// service: the account, the login action it came with, and the login, password, phone and names
// entered on the way.
package com.yandex.passport.internal.ui.domik.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.domik.AuthResult;
import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.domik.RegTrack;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.login.LoginProperties;

public final class SocialRegTrack extends BaseTrack {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<SocialRegTrack> CREATOR = new Parcelable.Creator<SocialRegTrack>() {
        @Override
        public SocialRegTrack createFromParcel(Parcel in) {
            return new SocialRegTrack(in);
        }

        @Override
        public SocialRegTrack[] newArray(int size) {
            return new SocialRegTrack[size];
        }
    };

    private final MasterAccount account;
    private final PassportLoginAction loginAction;
    private final String firstName;
    private final String lastName;

    private SocialRegTrack(LoginProperties properties, MasterAccount account, PassportLoginAction loginAction,
                           String login, String password, String phone, String firstName, String lastName) {
        super(properties, account.getUid().serialize(), login, password, phone, null);
        this.account = account;
        this.loginAction = loginAction;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    private SocialRegTrack(Parcel in) {
        super(in);
        account = in.readParcelable(MasterAccount.class.getClassLoader());
        loginAction = (PassportLoginAction) in.readSerializable();
        firstName = in.readString();
        lastName = in.readString();
    }

    public LoginProperties getLoginProperties() {
        return getProperties();
    }

    public MasterAccount getAccount() {
        return account;
    }

    public String getPhone() {
        return getPhoneNumber();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** The registration this track makes, with what has been entered. */
    public RegTrack getRegTrack() {
        return RegTrack.Companion.create(DomikResult.Companion.from(getProperties()).withLogin(getLogin())
                .withPassword(getPassword())).withName(firstName, lastName);
    }

    /** An account of a phone number (type 10) registers by phone. */
    public boolean isPhonish() {
        return account.getAccountType() == 10;
    }

    public boolean hasLogin() {
        return getLogin() != null;
    }

    /** A password is asked for unless one has been entered. */
    public boolean requirePassword() {
        return getPassword() == null;
    }

    /** Registering may be skipped unless the login properties asked for this registration. */
    public boolean isSkipAllowed() {
        return !account.getUid().equals(getProperties().getSocialRegistrationProperties().getUid());
    }

    public SocialRegTrack withLogin(String login) {
        return new SocialRegTrack(getProperties(), account, loginAction, login, getPassword(), getPhoneNumber(),
                firstName, lastName);
    }

    public SocialRegTrack withPhone(String phone) {
        return new SocialRegTrack(getProperties(), account, loginAction, getLogin(), getPassword(), phone,
                firstName, lastName);
    }

    public SocialRegTrack withName(String firstName, String lastName) {
        return new SocialRegTrack(getProperties(), account, loginAction, getLogin(), getPassword(),
                getPhoneNumber(), firstName, lastName);
    }

    /** The account as a login result, with no client token yet. */
    public AuthResult toAuthTrack() {
        return AuthResult.Companion.create(account, null, loginAction);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(account, flags);
        parcel.writeSerializable(loginAction);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
    }

    public static final class Companion {
        public SocialRegTrack create(LoginProperties properties, Account2 account, PassportLoginAction loginAction) {
            return new SocialRegTrack(properties, (MasterAccount) account, loginAction, null, null, null, null, null);
        }
    }
}
