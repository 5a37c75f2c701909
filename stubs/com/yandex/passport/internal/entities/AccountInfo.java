// Stand-in for the sign-in SDK's account profile: display name, names, birthday, gender and display-name namespaces.
package com.yandex.passport.internal.entities;

import com.yandex.passport.api.PassportPersonProfile;

import java.util.List;

import lombok.Value;

@Value
public class AccountInfo {
    String displayName;
    String firstName;
    String lastName;
    String birthday;
    PassportPersonProfile.PassportGender gender;
    List<String> displayNames;
}
