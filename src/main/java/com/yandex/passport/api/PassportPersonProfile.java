package com.yandex.passport.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the gender enum, where each constant accepts several spellings and the Companion parses
 * them back from text.
 */
public interface PassportPersonProfile {

    public enum PassportGender {
        MALE("male", "m", "1"),
        FEMALE("female", "f", "2"),
        UNKNOWN("unknown", "u", "0");
        public static final Companion Companion = new Companion(null);
        public final String[] variants;

        public static final class Companion {

            public Companion(DefaultConstructorMarker marker) {
            }

            /**
             * Scans the constants in declaration order, and each constant's variants in order, and
             * returns the first exact, case-sensitive match. "f" gives FEMALE and "0" gives
             * UNKNOWN, while "F" matches nothing and yields null. A null argument throws from the
             * parameter check.
             */
            public final PassportGender from(String str) {
                Intrinsics.checkParameterIsNotNull(str, "str");
                for (PassportGender gender : PassportGender.values()) {
                    for (String variant : gender.getVariants()) {
                        if (Intrinsics.areEqual((Object) str, (Object) variant)) {
                            return gender;
                        }
                    }
                }
                return null;
            }
        }

        public final String[] getVariants() {
            return this.variants;
        }

        private PassportGender(String... strArr) {
            this.variants = strArr;
        }

        /**
         * Returns the first variant, so MALE prints as "male", which from() maps back to MALE.
         */
        public String toString() {
            return this.variants[0];
        }
    }

}
