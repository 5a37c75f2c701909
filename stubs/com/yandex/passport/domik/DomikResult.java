// Stand-in for the sign-in SDK's sign-in track (what the login screens have gathered): the base
// track's values, the account being signed in again, whether the back action is allowed, the
// backend's session id and the ways the account can sign in.
package com.yandex.passport.domik;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.analytics.FromValue;
import com.yandex.passport.internal.network.model.LoginMode;
import com.yandex.passport.internal.network.model.Requirements;
import com.yandex.passport.internal.network.response.AuthMethod;
import com.yandex.passport.login.LoginProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an unchangeable track: each with method copies every value into a new instance and changes
 * only one. Parceling writes the base track first, then the account, the back flag as 1 or 0, the
 * session id and each sign-in way by its enum name, and the parcel constructor reads them back in
 * that same order. The public constructor turns a null list of ways into an empty one.
 * Companion.from starts a track with the back action allowed and no ways.
 */
public final class DomikResult extends BaseTrack {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<DomikResult> CREATOR = new Parcelable.Creator<DomikResult>() {
        @Override
        public DomikResult createFromParcel(Parcel in) {
            return new DomikResult(in);
        }

        @Override
        public DomikResult[] newArray(int size) {
            return new DomikResult[size];
        }
    };

    private final MasterAccount masterAccount;
    private final boolean allowBackAction;
    private final String sessionId;
    private final List<AuthMethod> authMethods;

    private DomikResult(LoginProperties properties, String uid, String login, String password, MasterAccount masterAccount,
                        boolean allowBackAction, LoginMode loginMode, String sessionId, String phoneNumber,
                        List<AuthMethod> authMethods) {
        super(properties, uid, login, password, phoneNumber, loginMode);
        this.masterAccount = masterAccount;
        this.allowBackAction = allowBackAction;
        this.sessionId = sessionId;
        this.authMethods = authMethods;
    }

    private DomikResult(Parcel in) {
        super(in);
        masterAccount = in.readParcelable(MasterAccount.class.getClassLoader());
        allowBackAction = in.readInt() != 0;
        sessionId = in.readString();
        authMethods = new ArrayList<>();
        for (String method : in.createStringArrayList()) {
            authMethods.add(AuthMethod.valueOf(method));
        }
    }

    /** The form a registration track turns itself into (RegistrationTrack.toAuthTrack). */
    public DomikResult(LoginProperties properties, String uid, String login, String password, String trackId,
                       boolean allowBackAction, MasterAccount masterAccount, LoginMode loginMode,
                       List<AuthMethod> authMethods, String trackType, Requirements requirements, String sessionId,
                       FromValue from, String phoneNumber, boolean registration) {
        this(properties, uid, login, password, masterAccount, allowBackAction, loginMode, sessionId, phoneNumber,
                authMethods == null ? new ArrayList<>() : authMethods);
    }

    public LoginProperties getLoginProperties() {
        return getProperties();
    }

    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<AuthMethod> getAuthMethods() {
        return authMethods;
    }

    public DomikResult withLogin(String login) {
        return new DomikResult(getProperties(), getUid(), login, getPassword(), masterAccount, allowBackAction,
                getLoginMode(), sessionId, getPhoneNumber(), authMethods);
    }

    public DomikResult withPassword(String password) {
        return new DomikResult(getProperties(), getUid(), getLogin(), password, masterAccount, allowBackAction,
                getLoginMode(), sessionId, getPhoneNumber(), authMethods);
    }

    public DomikResult withMasterAccount(Account2 account) {
        return new DomikResult(getProperties(), getUid(), getLogin(), getPassword(), (MasterAccount) account,
                allowBackAction, getLoginMode(), sessionId, getPhoneNumber(), authMethods);
    }

    public DomikResult withAllowBackAction(boolean allowBackAction) {
        return new DomikResult(getProperties(), getUid(), getLogin(), getPassword(), masterAccount, allowBackAction,
                getLoginMode(), sessionId, getPhoneNumber(), authMethods);
    }

    public DomikResult withLoginMode(LoginMode loginMode) {
        return new DomikResult(getProperties(), getUid(), getLogin(), getPassword(), masterAccount, allowBackAction,
                loginMode, sessionId, getPhoneNumber(), authMethods);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(masterAccount, flags);
        parcel.writeInt(allowBackAction ? 1 : 0);
        parcel.writeString(sessionId);
        List<String> methods = new ArrayList<>();
        for (AuthMethod method : authMethods) {
            methods.add(method.name());
        }
        parcel.writeStringList(methods);
    }

    /** A new track of the login properties, with nothing entered yet. */
    public static final class Companion {
        public DomikResult from(LoginProperties properties) {
            return new DomikResult(properties, null, null, null, null, true, null, null, null, new ArrayList<>());
        }
    }

    public static final class DomikResultBuilder {
        public static DomikResult fromLoginProperties(LoginProperties properties) {
            return Companion.from(properties);
        }

    }
}
