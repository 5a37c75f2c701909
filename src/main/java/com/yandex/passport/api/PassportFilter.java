/*
 * Selection criteria for accounts, passed to PassportApi.getAccounts. Flags choose which kinds of
 * account to include, exclude or require, and environments set which ones match. Instances come
 * from a builder that Factory.createBuilder obtains through Passport.
 */
package com.yandex.passport.api;

public interface PassportFilter {

    boolean getOnlyPhonish();

    boolean getIncludePhonish();

    boolean getIncludeMusicPhonish();

    boolean getOnlyPdd();

    boolean getIncludeSberbank();

    boolean getIncludeMailish();

    public static interface Builder {
        public PassportFilter.Builder setPrimaryEnvironment(PassportEnvironment passportEnvironment);

        public PassportFilter.Builder excludeSocial();

        /**
         * Ends the chain of setters, which each return the builder so calls can be chained, and
         * produces the filter.
         */
        public PassportFilter build();
        /**
         * Lets a builder be obtained through the interface itself; it only delegates to Passport.
         */
        public static class Factory {
            /**
             * Each call returns a new InternalFilter.InternalFilterBuilder through Passport.
             */
            public static PassportFilter.Builder createBuilder() {
                return Passport.createPassportFilterBuilder();
            }
        }
    }

    PassportEnvironment getPrimaryEnvironment();

    PassportEnvironment getSecondaryTeamEnvironment();

    boolean getExcludeSocial();

    boolean getExcludeLite();

}
