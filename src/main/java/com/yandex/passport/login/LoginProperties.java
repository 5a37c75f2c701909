/*
 * Holds an immutable set of login-flow options and carries it between Android components through
 * Parcel and Bundle. Instances come from three places. LoginPropertiesBuilder applies defaults and
 * insists on a filter. Companion.fromLoginProperties converts the public PassportLoginProperties
 * into the internal types. LoginPropertiesCreator rebuilds an instance from a Parcel.
 * writeToParcel and createFromParcel must keep one shared field order, and toBundle,
 * containsLoginProperties and fromBundle share the key "passport-login-properties".
 */
package com.yandex.passport.login;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportAnimationTheme;
import com.yandex.passport.api.PassportBindPhoneProperties;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.PassportSocialRegistrationProperties;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.PassportVisualProperties;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.api.internal.PassportLoginPropertiesInternal;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.login.util.PassportClassLoaders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginProperties implements PassportLoginPropertiesInternal, Parcelable, InternalLoginProperties {
    /**
     * Parcelable requires this static CREATOR; Bundle.getParcelable in fromBundle goes through it
     * to rebuild an instance from parcelled bytes.
     */
    public static final Parcelable.Creator CREATOR = new LoginPropertiesCreator();
    /**
     * Holds the factory and Bundle helpers; its constructor ignores its marker argument, so null
     * is passed.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * All fields are final. The constructor null-checks filter, theme,
     * socialRegistrationProperties and visualProperties; the other reference fields may be null,
     * and writeToParcel, equals and hashCode each handle that.
     */
    public final String applicationPackageName;
    public final String applicationVersion;
    public final InternalAnimationTheme animationTheme;
    public final boolean additionOnlyRequired;
    public final InternalSocialRegistration socialRegistrationProperties;
    public final PassportSocialConfiguration socialConfiguration;
    public final InternalVisualProperties visualProperties;
    public final UserCredentials userCredentials;
    public final InternalFilter filter;
    public final PassportTheme theme;
    public final String loginHint;
    public final String source;
    public final Uid selectedUid;
    public final InternalBindPhoneProperties bindPhoneProperties;
    public final String selectedAccountName;
    public final boolean sberbankTrackIdRequired;
    public final boolean fromAuthSdk;
    public final boolean registrationOnlyRequired;

    @Override
    public String getApplicationPackageName() {
        return this.applicationPackageName;
    }

    @Override
    public InternalFilter getFilter() {
        return this.filter;
    }

    /**
     * Returns the internal animation theme typed as the public interface; the builder's copy
     * constructor reads the field directly instead, because it needs the internal type.
     */
    @Override
    public PassportAnimationTheme getAnimationTheme() {
        return this.animationTheme;
    }

    @Override
    public InternalBindPhoneProperties getBindPhoneProperties() {
        return this.bindPhoneProperties;
    }

    @Override
    public String getLoginHint() {
        return this.loginHint;
    }

    @Override
    public String getSelectedAccountName() {
        return this.selectedAccountName;
    }

    @Override
    public InternalSocialRegistration getSocialRegistrationProperties() {
        return this.socialRegistrationProperties;
    }

    @Override
    public PassportSocialConfiguration getSocialConfiguration() {
        return this.socialConfiguration;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public InternalVisualProperties getVisualProperties() {
        return this.visualProperties;
    }

    @Override
    public boolean isRegistrationOnlyRequired() {
        return this.registrationOnlyRequired;
    }

    @Override
    public boolean isAdditionOnlyRequired() {
        return this.additionOnlyRequired;
    }

    @Override
    public boolean isSberbankTrackIdRequired() {
        return this.sberbankTrackIdRequired;
    }

    @Override
    public PassportTheme getTheme() {
        return this.theme;
    }

    @Override
    public Uid getSelectedUid() {
        return this.selectedUid;
    }

    /**
     * The parameter order matches the order in which createFromParcel reads values. The four
     * checked parameters throw on null before any field is assigned, so construction aborts rather
     * than yielding a half-filled instance.
     */
    public LoginProperties(String applicationPackageName, String applicationVersion, InternalFilter internalFilter, PassportTheme passportTheme, InternalAnimationTheme internalAnimationTheme, Uid uid, String selectedAccountName, boolean additionOnlyRequired, boolean registrationOnlyRequired, PassportSocialConfiguration passportSocialConfiguration, String loginHint, boolean fromAuthSdk, UserCredentials userCredentials, InternalSocialRegistration internalSocialRegistration, InternalVisualProperties internalVisualProperties, InternalBindPhoneProperties internalBindPhoneProperties, String source, boolean sberbankTrackIdRequired) {
        Intrinsics.checkParameterIsNotNull(internalFilter, "filter");
        Intrinsics.checkParameterIsNotNull(passportTheme, "theme");
        Intrinsics.checkParameterIsNotNull(internalSocialRegistration, "socialRegistrationProperties");
        Intrinsics.checkParameterIsNotNull(internalVisualProperties, "visualProperties");
        this.applicationPackageName = applicationPackageName;
        this.applicationVersion = applicationVersion;
        this.filter = internalFilter;
        this.theme = passportTheme;
        this.animationTheme = internalAnimationTheme;
        this.selectedUid = uid;
        this.selectedAccountName = selectedAccountName;
        this.additionOnlyRequired = additionOnlyRequired;
        this.registrationOnlyRequired = registrationOnlyRequired;
        this.socialConfiguration = passportSocialConfiguration;
        this.loginHint = loginHint;
        this.fromAuthSdk = fromAuthSdk;
        this.userCredentials = userCredentials;
        this.socialRegistrationProperties = internalSocialRegistration;
        this.visualProperties = internalVisualProperties;
        this.bindPhoneProperties = internalBindPhoneProperties;
        this.source = source;
        this.sberbankTrackIdRequired = sberbankTrackIdRequired;
    }

    /**
     * Mutable, chainable counterpart of LoginProperties: each setter returns this, and build()
     * copies the current field values into a new instance. Because LoginProperties fields are
     * final, changing the builder afterwards does not alter instances already built.
     */
    public static final class LoginPropertiesBuilder implements PassportLoginPropertiesInternal.Builder {
        public InternalAnimationTheme animationTheme;
        public boolean additionOnlyRequired;
        public InternalSocialRegistration socialRegistrationProperties;
        public PassportSocialConfiguration socialConfiguration;
        /**
         * Used only by build(), to create default visual properties when visualProperties is still
         * null.
         */
        public final InternalVisualProperties.InternalVisualPropertiesBuilder visualPropertiesBuilder;
        public UserCredentials userCredentials;
        public InternalFilter filter;
        public PassportTheme theme;
        public String loginHint;
        public boolean sberbankTrackIdRequired;
        public boolean fromAuthSdk;
        public boolean registrationOnlyRequired;
        public String applicationVersion;
        public String applicationPackageName;
        public InternalBindPhoneProperties bindPhoneProperties;
        public String selectedAccountName;
        public String source;
        /**
         * Stays null until setVisualProperties or the copy constructor sets it. build() then fills
         * it from visualPropertiesBuilder and keeps that value for later builds on the same
         * builder.
         */
        public InternalVisualProperties visualProperties;
        public Uid selectedUid;

        @Override
        public LoginPropertiesBuilder setTheme(PassportTheme passportTheme) {
            Intrinsics.checkParameterIsNotNull(passportTheme, "theme");
            this.theme = passportTheme;
            return this;
        }

        public LoginPropertiesBuilder requireRegistrationWithPhone() {
            return this;
        }

        @Override
        public LoginPropertiesBuilder selectAccount(PassportUid passportUid) {
            // A null uid clears any earlier selection instead of throwing; otherwise the public
            // uid is converted to the internal Uid.
            this.selectedUid = passportUid != null ? Uid.Companion.from(passportUid) : null;
            return this;
        }

        @Override
        public LoginPropertiesBuilder requireAdditionOnly() {
            // Only ever sets the flag to true; nothing in this builder sets it back to false.
            this.additionOnlyRequired = true;
            return this;
        }

        @Override
        public LoginPropertiesBuilder setFilter(PassportFilter passportFilter) {
            Intrinsics.checkParameterIsNotNull(passportFilter, "filter");
            // Converts the public filter to the internal type. build() throws unless this method
            // or the copy constructor has supplied a filter.
            this.filter = InternalFilter.Companion.from(passportFilter);
            return this;
        }

        public final LoginPropertiesBuilder setUserCredentials(UserCredentials userCredentials) {
            this.userCredentials = userCredentials;
            return this;
        }

        /**
         * Selects by account name, a separate field from the uid set by the other overload. Both
         * may be set at once, and build() passes both on.
         */
        public LoginPropertiesBuilder selectAccount(String accountName) {
            this.selectedAccountName = accountName;
            return this;
        }

        public final LoginPropertiesBuilder setApplicationVersion(String applicationVersion) {
            // A null version is rejected here, although build() itself accepts a null
            // applicationVersion, and setApplicationPackageName accepts null.
            Intrinsics.checkParameterIsNotNull(applicationVersion, "applicationVersion");
            this.applicationVersion = applicationVersion;
            return this;
        }

        public LoginPropertiesBuilder setSocialConfiguration(PassportSocialConfiguration passportSocialConfiguration) {
            this.socialConfiguration = passportSocialConfiguration;
            return this;
        }

        public LoginPropertiesBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public LoginPropertiesBuilder setLoginHint(String loginHint) {
            this.loginHint = loginHint;
            return this;
        }

        /**
         * Like requireAdditionOnly, this only turns the flag on.
         */
        public final LoginPropertiesBuilder setFromAuthSdk() {
            this.fromAuthSdk = true;
            return this;
        }

        public LoginPropertiesBuilder setVisualProperties(PassportVisualProperties passportVisualProperties) {
            Intrinsics.checkParameterIsNotNull(passportVisualProperties, "visualProperties");
            this.visualProperties = InternalVisualProperties.Companion.from(passportVisualProperties);
            return this;
        }

        public LoginPropertiesBuilder setBindPhoneProperties(PassportBindPhoneProperties passportBindPhoneProperties) {
            Intrinsics.checkParameterIsNotNull(passportBindPhoneProperties, "passportBindPhoneProperties");
            // Rejects null, so this setter cannot clear an existing bind-phone setting; the value
            // is converted to the internal type.
            this.bindPhoneProperties = InternalBindPhoneProperties.Companion.from(passportBindPhoneProperties);
            return this;
        }

        public LoginPropertiesBuilder setApplicationPackageName(String applicationPackageName) {
            this.applicationPackageName = applicationPackageName;
            return this;
        }

        public LoginPropertiesBuilder setSocialRegistrationProperties(PassportSocialRegistrationProperties passportSocialRegistrationProperties) {
            Intrinsics.checkParameterIsNotNull(passportSocialRegistrationProperties, "socialRegistrationProperties");
            // Rejects null and converts to the internal type. The constructor requires a non-null
            // value, which is why the builder constructors start with a built default.
            this.socialRegistrationProperties = InternalSocialRegistration.Companion.from(passportSocialRegistrationProperties);
            return this;
        }

        @Override
        public LoginProperties build() {
            // Fails fast with IllegalStateException when no filter was set. The theme and social
            // registration always hold non-null defaults (setTheme and the setters reject null),
            // so the constructor's checks on those pass.
            if (this.filter != null) {
                if (this.visualProperties == null) {
                    // The default is created only at this point, so a setVisualProperties call
                    // made any time before build still takes effect.
                    this.visualProperties = this.visualPropertiesBuilder.build();
                }
                String packageName = this.applicationPackageName;
                String version = this.applicationVersion;
                InternalFilter internalFilter = this.filter;
                // The fields are copied into locals and rechecked before the constructor call.
                // Given the checks above, the Intrinsics.throwNpe branches are not reached in
                // single-threaded use.
                if (internalFilter != null) {
                    PassportTheme passportTheme = this.theme;
                    InternalAnimationTheme internalAnimationTheme = this.animationTheme;
                    Uid uid = this.selectedUid;
                    String accountName = this.selectedAccountName;
                    boolean additionOnly = this.additionOnlyRequired;
                    boolean registrationOnly = this.registrationOnlyRequired;
                    PassportSocialConfiguration passportSocialConfiguration = this.socialConfiguration;
                    String hint = this.loginHint;
                    boolean authSdk = this.fromAuthSdk;
                    UserCredentials credentials = this.userCredentials;
                    InternalSocialRegistration internalSocialRegistration = this.socialRegistrationProperties;
                    InternalVisualProperties internalVisualProperties = this.visualProperties;
                    if (internalVisualProperties != null) {
                        return new LoginProperties(packageName, version, internalFilter, passportTheme, internalAnimationTheme, uid, accountName, additionOnly, registrationOnly, passportSocialConfiguration, hint, authSdk, credentials, internalSocialRegistration, internalVisualProperties, this.bindPhoneProperties, this.source, this.sberbankTrackIdRequired);
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            throw new IllegalStateException("You must set filter".toString());
        }

        /**
         * Starts from the same defaults as the no-argument constructor, then overwrites them with
         * values read from loginProperties. LoginPropertiesResolver uses this to change one
         * setting and rebuild.
         */
        public LoginPropertiesBuilder(LoginProperties loginProperties) {
            Intrinsics.checkParameterIsNotNull(loginProperties, "source");
            this.theme = PassportTheme.LIGHT;
            this.socialRegistrationProperties = new InternalSocialRegistration.InternalSocialRegistrationBuilder().build();
            this.visualPropertiesBuilder = new InternalVisualProperties.InternalVisualPropertiesBuilder();
            this.applicationPackageName = loginProperties.getApplicationPackageName();
            this.applicationVersion = loginProperties.getApplicationVersion();
            this.filter = loginProperties.getFilter();
            this.theme = loginProperties.getTheme();
            // Read from the field rather than getAnimationTheme(), which returns the public
            // interface type and would not fit this internal-typed field.
            this.animationTheme = loginProperties.animationTheme;
            this.selectedUid = loginProperties.getSelectedUid();
            this.selectedAccountName = loginProperties.getSelectedAccountName();
            this.additionOnlyRequired = loginProperties.isAdditionOnlyRequired();
            this.registrationOnlyRequired = loginProperties.isRegistrationOnlyRequired();
            this.socialConfiguration = loginProperties.getSocialConfiguration();
            this.loginHint = loginProperties.getLoginHint();
            this.fromAuthSdk = loginProperties.isFromAuthSdk();
            this.userCredentials = loginProperties.getUserCredentials();
            this.socialRegistrationProperties = loginProperties.getSocialRegistrationProperties();
            // Copying the existing visual properties means build() does not fall back to
            // visualPropertiesBuilder for this copy.
            this.visualProperties = loginProperties.getVisualProperties();
            this.bindPhoneProperties = loginProperties.getBindPhoneProperties();
        }

        public LoginPropertiesBuilder() {
            // Defaults are the LIGHT theme and a social registration from an empty builder. The
            // filter stays null, so build() throws until setFilter is called.
            this.theme = PassportTheme.LIGHT;
            this.socialRegistrationProperties = new InternalSocialRegistration.InternalSocialRegistrationBuilder().build();
            this.visualPropertiesBuilder = new InternalVisualProperties.InternalVisualPropertiesBuilder();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Converts a public PassportLoginProperties into this class. The argument is cast to
         * PassportLoginPropertiesInternal, so any other implementation fails with
         * ClassCastException. Filter, theme, social registration and visual properties must be
         * non-null, or checkExpressionValueIsNotNull throws. Animation theme, selected uid and
         * bind-phone properties are converted only when present. In the result, applicationVersion
         * and userCredentials are always null and fromAuthSdk is always false, since none of them
         * is read from the argument.
         */
        public final LoginProperties fromLoginProperties(PassportLoginProperties passportLoginProperties) {
            Intrinsics.checkParameterIsNotNull(passportLoginProperties, "passportLoginProperties");
            PassportBindPhoneProperties passportBindPhoneProperties = passportLoginProperties.getBindPhoneProperties();
            InternalAnimationTheme internalAnimationTheme = null;
            PassportAnimationTheme passportAnimationTheme = passportLoginProperties.getAnimationTheme();
            PassportLoginPropertiesInternal internalProperties = (PassportLoginPropertiesInternal) passportLoginProperties;
            String applicationPackageName = internalProperties.getApplicationPackageName();
            InternalFilter.InternalFilterFactory internalFilterFactory = InternalFilter.Companion;
            PassportFilter filter = internalProperties.getFilter();
            Intrinsics.checkExpressionValueIsNotNull(filter, "passportLoginProperties.filter");
            InternalFilter internalFilter = internalFilterFactory.from(filter);
            PassportTheme theme = internalProperties.getTheme();
            Intrinsics.checkExpressionValueIsNotNull(theme, "passportLoginProperties.theme");
            if (passportAnimationTheme != null) {
                internalAnimationTheme = InternalAnimationTheme.Companion.from(passportAnimationTheme);
            }
            PassportUid selectedUid = internalProperties.getSelectedUid();
            Uid uid = null;
            if (selectedUid != null) {
                uid = Uid.Companion.from(selectedUid);
            }
            String selectedAccountName = internalProperties.getSelectedAccountName();
            boolean isAdditionOnlyRequired = internalProperties.isAdditionOnlyRequired();
            boolean isRegistrationOnlyRequired = internalProperties.isRegistrationOnlyRequired();
            PassportSocialConfiguration socialConfiguration = internalProperties.getSocialConfiguration();
            String loginHint = internalProperties.getLoginHint();
            InternalSocialRegistration.InternalSocialRegistrationFactory internalSocialRegistrationFactory = InternalSocialRegistration.Companion;
            PassportSocialRegistrationProperties socialRegistrationProperties = internalProperties.getSocialRegistrationProperties();
            Intrinsics.checkExpressionValueIsNotNull(socialRegistrationProperties, "passportLoginProperties.…ialRegistrationProperties");
            InternalSocialRegistration socialRegistration = internalSocialRegistrationFactory.from(socialRegistrationProperties);
            InternalVisualProperties.InternalVisualPropertiesFactory internalVisualPropertiesFactory = InternalVisualProperties.Companion;
            PassportVisualProperties visualProperties = internalProperties.getVisualProperties();
            Intrinsics.checkExpressionValueIsNotNull(visualProperties, "passportLoginProperties.visualProperties");
            return new LoginProperties(applicationPackageName, null, internalFilter, theme, internalAnimationTheme, uid, selectedAccountName, isAdditionOnlyRequired, isRegistrationOnlyRequired, socialConfiguration, loginHint, false, null, socialRegistration, internalVisualPropertiesFactory.from(visualProperties), passportBindPhoneProperties != null ? InternalBindPhoneProperties.Companion.from(passportBindPhoneProperties) : null, internalProperties.getSource(), internalProperties.isSberbankTrackIdRequired());
        }

        /**
         * Checks only that the key exists, not the type of the stored value; fromBundle performs
         * the cast.
         */
        public final boolean containsLoginProperties(Bundle bundle) {
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
            return bundle.containsKey("passport-login-properties");
        }

        public final LoginProperties fromBundle(Bundle bundle) {
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
            // Sets the class loader before reading, so that unparcelling resolves LoginProperties
            // and its nested Parcelable classes through that loader.
            bundle.setClassLoader(PassportClassLoaders.getClassLoader());
            LoginProperties loginProperties = (LoginProperties) bundle.getParcelable("passport-login-properties");
            // A missing key yields null here and ends in IllegalStateException rather than a null
            // return; callers can test containsLoginProperties first.
            if (loginProperties != null) {
                return loginProperties;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Bundle has no ");
            sb.append(LoginProperties.class.getSimpleName());
            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Java evaluates constructor
     * arguments left to right, which is what keeps the inline reads below aligned with the written
     * sequence.
     */
    public static final class LoginPropertiesCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            LoginProperties loginProperties;
            // Each nullable value is preceded by an int flag, where non-zero means a value
            // follows. For example, a null animationTheme was written as a single 0, so readInt()
            // returns 0, null is passed, and the next read moves straight on to the uid flag.
            // Enums travel as name() strings and return through Enum.valueOf, which throws on an
            // unknown name. Booleans travel as ints, and any non-zero value reads as true.
            loginProperties = new LoginProperties(in.readString(), in.readString(), InternalFilter.CREATOR.createFromParcel(in),
                    Enum.valueOf(PassportTheme.class, in.readString()),
                    in.readInt() != 0 ? InternalAnimationTheme.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0 ? Uid.CREATOR.createFromParcel(in) : null, in.readString(), in.readInt() != 0,
                    in.readInt() != 0,
                    in.readInt() != 0 ? Enum.valueOf(PassportSocialConfiguration.class, in.readString()) : null,
                    in.readString(), in.readInt() != 0,
                    in.readInt() != 0 ? (UserCredentials) UserCredentials.CREATOR.createFromParcel(in) : null,
                    InternalSocialRegistration.CREATOR.createFromParcel(in),
                    InternalVisualProperties.CREATOR.createFromParcel(in),
                    in.readInt() != 0 ? InternalBindPhoneProperties.CREATOR.createFromParcel(in) : null,
                    in.readString(), in.readInt() != 0);
            return loginProperties;
        }

        @Override
        public final Object[] newArray(int size) {
            return new LoginProperties[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all 18 fields using Intrinsics.areEqual, so two null values count as equal. The
     * same reference short-circuits to true, and any non-LoginProperties argument, including null,
     * gives false.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoginProperties) {
                LoginProperties loginProperties = (LoginProperties) obj;
                if (Intrinsics.areEqual((Object) getApplicationPackageName(), (Object) loginProperties.getApplicationPackageName()) && Intrinsics.areEqual((Object) this.applicationVersion, (Object) loginProperties.applicationVersion) && Intrinsics.areEqual(this.filter, loginProperties.filter) && Intrinsics.areEqual(this.theme, loginProperties.theme) && Intrinsics.areEqual(this.animationTheme, loginProperties.animationTheme) && Intrinsics.areEqual(this.selectedUid, loginProperties.selectedUid) && Intrinsics.areEqual((Object) this.selectedAccountName, (Object) loginProperties.selectedAccountName)) {
                    if (this.additionOnlyRequired == loginProperties.additionOnlyRequired) {
                        if ((this.registrationOnlyRequired == loginProperties.registrationOnlyRequired) && Intrinsics.areEqual(this.socialConfiguration, loginProperties.socialConfiguration) && Intrinsics.areEqual((Object) this.loginHint, (Object) loginProperties.loginHint)) {
                            if ((this.fromAuthSdk == loginProperties.fromAuthSdk) && Intrinsics.areEqual(this.userCredentials, loginProperties.userCredentials) && Intrinsics.areEqual(this.socialRegistrationProperties, loginProperties.socialRegistrationProperties) && Intrinsics.areEqual(this.visualProperties, loginProperties.visualProperties) && Intrinsics.areEqual(this.bindPhoneProperties, loginProperties.bindPhoneProperties) && Intrinsics.areEqual((Object) this.source, (Object) loginProperties.source)) {
                                if (this.sberbankTrackIdRequired == loginProperties.sberbankTrackIdRequired) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Hashes the same 18 fields as equals in the usual 31-multiplier chain. Each step adds a field
     * hash (0 for null, 1 or 0 for a boolean) and multiplies by 31, and int overflow wraps
     * silently. sberbankTrackIdRequired is added last without a multiply, so two instances
     * differing only in that flag have hashes exactly 1 apart. Earlier fields are scaled by higher
     * powers of 31; additionOnlyRequired, for instance, is scaled by 31^10, wrapped to int.
     */
    public int hashCode() {
        int packageNameHash;
        int versionHash;
        // fieldHash and otherFieldHash are scratch slots that alternate between fields. Both
        // branches of each null test assign them, so no value carries over from one field to the
        // next.
        int fieldHash;
        int otherFieldHash;
        String applicationPackageName = getApplicationPackageName();
        // Starts at 0 and is overwritten only when source is non-null, replacing the explicit else
        // branch the other fields use.
        int sourceHash = 0;
        if (applicationPackageName != null) {
            packageNameHash = applicationPackageName.hashCode();
        } else {
            packageNameHash = 0;
        }
        int afterPackageName = packageNameHash * 31;
        String version = this.applicationVersion;
        if (version != null) {
            versionHash = version.hashCode();
        } else {
            versionHash = 0;
        }
        int afterVersion = (afterPackageName + versionHash) * 31;
        InternalFilter internalFilter = this.filter;
        if (internalFilter != null) {
            fieldHash = internalFilter.hashCode();
        } else {
            fieldHash = 0;
        }
        int afterFilter = (afterVersion + fieldHash) * 31;
        PassportTheme passportTheme = this.theme;
        if (passportTheme != null) {
            otherFieldHash = passportTheme.hashCode();
        } else {
            otherFieldHash = 0;
        }
        int afterTheme = (afterFilter + otherFieldHash) * 31;
        InternalAnimationTheme internalAnimationTheme = this.animationTheme;
        if (internalAnimationTheme != null) {
            fieldHash = internalAnimationTheme.hashCode();
        } else {
            fieldHash = 0;
        }
        int afterAnimationTheme = (afterTheme + fieldHash) * 31;
        Uid uid = this.selectedUid;
        if (uid != null) {
            otherFieldHash = uid.hashCode();
        } else {
            otherFieldHash = 0;
        }
        int afterSelectedUid = (afterAnimationTheme + otherFieldHash) * 31;
        String accountName = this.selectedAccountName;
        if (accountName != null) {
            fieldHash = accountName.hashCode();
        } else {
            fieldHash = 0;
        }
        int afterAccountName = (afterSelectedUid + fieldHash) * 31;
        boolean additionOnly = this.additionOnlyRequired;
        int afterAdditionOnly = (afterAccountName + (additionOnly ? 1 : 0)) * 31;
        boolean registrationOnly = this.registrationOnlyRequired;
        int afterRegistrationOnly = (afterAdditionOnly + (registrationOnly ? 1 : 0)) * 31;
        PassportSocialConfiguration passportSocialConfiguration = this.socialConfiguration;
        if (passportSocialConfiguration != null) {
            fieldHash = passportSocialConfiguration.hashCode();
        } else {
            fieldHash = 0;
        }
        int afterSocialConfiguration = (afterRegistrationOnly + fieldHash) * 31;
        String hint = this.loginHint;
        if (hint != null) {
            otherFieldHash = hint.hashCode();
        } else {
            otherFieldHash = 0;
        }
        int afterLoginHint = (afterSocialConfiguration + otherFieldHash) * 31;
        boolean authSdk = this.fromAuthSdk;
        int afterFromAuthSdk = (afterLoginHint + (authSdk ? 1 : 0)) * 31;
        UserCredentials credentials = this.userCredentials;
        if (credentials != null) {
            fieldHash = credentials.hashCode();
        } else {
            fieldHash = 0;
        }
        int afterUserCredentials = (afterFromAuthSdk + fieldHash) * 31;
        InternalSocialRegistration internalSocialRegistration = this.socialRegistrationProperties;
        if (internalSocialRegistration != null) {
            otherFieldHash = internalSocialRegistration.hashCode();
        } else {
            otherFieldHash = 0;
        }
        int afterSocialRegistration = (afterUserCredentials + otherFieldHash) * 31;
        InternalVisualProperties internalVisualProperties = this.visualProperties;
        if (internalVisualProperties != null) {
            fieldHash = internalVisualProperties.hashCode();
        } else {
            fieldHash = 0;
        }
        int afterVisualProperties = (afterSocialRegistration + fieldHash) * 31;
        InternalBindPhoneProperties internalBindPhoneProperties = this.bindPhoneProperties;
        if (internalBindPhoneProperties != null) {
            otherFieldHash = internalBindPhoneProperties.hashCode();
        } else {
            otherFieldHash = 0;
        }
        int afterBindPhone = (afterVisualProperties + otherFieldHash) * 31;
        String sourceText = this.source;
        if (sourceText != null) {
            sourceHash = sourceText.hashCode();
        }
        int afterSource = (afterBindPhone + sourceHash) * 31;
        boolean sberbankTrackId = this.sberbankTrackIdRequired;
        return afterSource + (sberbankTrackId ? 1 : 0);
    }

    /**
     * Lists every field. The boolean labels differ from the field names: isAdditionOnlyRequired,
     * isRegistrationOnlyRequired, isFromAuthSdk and requireSberbankTrackId.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginProperties(applicationPackageName=");
        sb.append(getApplicationPackageName());
        sb.append(", applicationVersion=");
        sb.append(this.applicationVersion);
        sb.append(", filter=");
        sb.append(this.filter);
        sb.append(", theme=");
        sb.append(this.theme);
        sb.append(", animationTheme=");
        sb.append(this.animationTheme);
        sb.append(", selectedUid=");
        sb.append(this.selectedUid);
        sb.append(", selectedAccountName=");
        sb.append(this.selectedAccountName);
        sb.append(", isAdditionOnlyRequired=");
        sb.append(this.additionOnlyRequired);
        sb.append(", isRegistrationOnlyRequired=");
        sb.append(this.registrationOnlyRequired);
        sb.append(", socialConfiguration=");
        sb.append(this.socialConfiguration);
        sb.append(", loginHint=");
        sb.append(this.loginHint);
        sb.append(", isFromAuthSdk=");
        sb.append(this.fromAuthSdk);
        sb.append(", userCredentials=");
        sb.append(this.userCredentials);
        sb.append(", socialRegistrationProperties=");
        sb.append(this.socialRegistrationProperties);
        sb.append(", visualProperties=");
        sb.append(this.visualProperties);
        sb.append(", bindPhoneProperties=");
        sb.append(this.bindPhoneProperties);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(", requireSberbankTrackId=");
        sb.append(this.sberbankTrackIdRequired);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Writes fields in the fixed order that createFromParcel reads them. A change on one side must
     * be mirrored on the other, or every later value is misread. filter, theme,
     * socialRegistrationProperties and visualProperties are written without a presence flag,
     * relying on the constructor's non-null checks. The flags argument is not consulted; nested
     * objects receive 0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.applicationPackageName);
        parcel.writeString(this.applicationVersion);
        this.filter.writeToParcel(parcel, 0);
        // The enum is written by name, so the writing and reading sides must know the same
        // PassportTheme constant names.
        parcel.writeString(this.theme.name());
        InternalAnimationTheme internalAnimationTheme = this.animationTheme;
        if (internalAnimationTheme != null) {
            // 1 marks a present value and 0 an absent one; createFromParcel reads this flag before
            // deciding whether to read the value.
            parcel.writeInt(1);
            internalAnimationTheme.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Uid uid = this.selectedUid;
        if (uid != null) {
            parcel.writeInt(1);
            uid.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.selectedAccountName);
        parcel.writeInt(this.additionOnlyRequired ? 1 : 0);
        parcel.writeInt(this.registrationOnlyRequired ? 1 : 0);
        PassportSocialConfiguration passportSocialConfiguration = this.socialConfiguration;
        if (passportSocialConfiguration != null) {
            parcel.writeInt(1);
            parcel.writeString(passportSocialConfiguration.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.loginHint);
        parcel.writeInt(this.fromAuthSdk ? 1 : 0);
        UserCredentials credentials = this.userCredentials;
        if (credentials != null) {
            parcel.writeInt(1);
            credentials.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        this.socialRegistrationProperties.writeToParcel(parcel, 0);
        this.visualProperties.writeToParcel(parcel, 0);
        InternalBindPhoneProperties internalBindPhoneProperties = this.bindPhoneProperties;
        if (internalBindPhoneProperties != null) {
            parcel.writeInt(1);
            internalBindPhoneProperties.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.source);
        parcel.writeInt(this.sberbankTrackIdRequired ? 1 : 0);
    }

    public final String getApplicationVersion() {
        return this.applicationVersion;
    }

    public final boolean isFromAuthSdk() {
        return this.fromAuthSdk;
    }

    public final UserCredentials getUserCredentials() {
        return this.userCredentials;
    }

    /**
     * Stores this instance under the key that containsLoginProperties checks and fromBundle reads.
     * The result can travel in intent extras and be recovered by
     * LoginPropertiesResolver.resolveFromIntent.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("passport-login-properties", this);
        return bundle;
    }
}
