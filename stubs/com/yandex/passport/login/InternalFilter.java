// Stand-in for the sign-in SDK's account filter: it keeps the primary environment (production
// unless set) and whether social accounts are left out. The stand-in has plain login accounts only,
// so the other kinds' flags are never set and answer false. filter keeps the accounts that pass.
package com.yandex.passport.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.Account2;

import java.util.ArrayList;
import java.util.List;

public final class InternalFilter implements PassportFilter, Parcelable {
    public static final InternalFilterFactory Companion = new InternalFilterFactory();
    public static final Parcelable.Creator<InternalFilter> CREATOR = new Parcelable.Creator<InternalFilter>() {
        @Override
        public InternalFilter createFromParcel(Parcel in) {
            return new InternalFilter(Environment.valueOf(in.readString()), in.readInt() != 0);
        }

        @Override
        public InternalFilter[] newArray(int size) {
            return new InternalFilter[size];
        }
    };

    private final Environment primaryEnvironment;
    private final boolean excludeSocial;

    private InternalFilter(Environment primaryEnvironment, boolean excludeSocial) {
        this.primaryEnvironment = primaryEnvironment;
        this.excludeSocial = excludeSocial;
    }

    @Override
    public Environment getPrimaryEnvironment() {
        return primaryEnvironment;
    }

    @Override
    public PassportEnvironment getSecondaryTeamEnvironment() {
        return null;
    }

    @Override
    public boolean getExcludeSocial() {
        return excludeSocial;
    }

    @Override
    public boolean getExcludeLite() {
        return false;
    }

    @Override
    public boolean getOnlyPhonish() {
        return false;
    }

    @Override
    public boolean getIncludePhonish() {
        return false;
    }

    @Override
    public boolean getIncludeMusicPhonish() {
        return false;
    }

    @Override
    public boolean getOnlyPdd() {
        return false;
    }

    @Override
    public boolean getIncludeSberbank() {
        return false;
    }

    @Override
    public boolean getIncludeMailish() {
        return false;
    }

    /** The accounts of the primary environment, without social ones when those are left out. */
    public List<Account2> filter(List<Account2> accounts) {
        List<Account2> passed = new ArrayList<>();
        for (Account2 account : accounts) {
            if (account.getUid().getEnvironment() == primaryEnvironment
                    && !(excludeSocial && account.getSocialProviderCode() != null)) {
                passed.add(account);
            }
        }
        return passed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InternalFilter && ((InternalFilter) o).primaryEnvironment == primaryEnvironment
                && ((InternalFilter) o).excludeSocial == excludeSocial;
    }

    @Override
    public int hashCode() {
        return primaryEnvironment.hashCode() * 31 + (excludeSocial ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(primaryEnvironment.name());
        parcel.writeInt(excludeSocial ? 1 : 0);
    }

    public static final class InternalFilterBuilder implements PassportFilter.Builder {
        private Environment primaryEnvironment = Environment.PRODUCTION;
        private boolean excludeSocial;

        public InternalFilterBuilder() {
        }

        public InternalFilterBuilder(InternalFilter filter) {
            primaryEnvironment = filter.primaryEnvironment;
            excludeSocial = filter.excludeSocial;
        }

        @Override
        public InternalFilterBuilder setPrimaryEnvironment(PassportEnvironment environment) {
            primaryEnvironment = (Environment) environment;
            return this;
        }

        @Override
        public InternalFilterBuilder excludeSocial() {
            excludeSocial = true;
            return this;
        }

        /** The stand-in's filter never includes Sberbank accounts, so this keeps it as it is. */
        public InternalFilterBuilder excludeSberbank() {
            return this;
        }

        @Override
        public InternalFilter build() {
            return new InternalFilter(primaryEnvironment, excludeSocial);
        }
    }

    public static final class InternalFilterFactory {
        /** InternalFilter is the only PassportFilter there is, so this is a cast. */
        public InternalFilter from(PassportFilter filter) {
            return (InternalFilter) filter;
        }
    }
}
