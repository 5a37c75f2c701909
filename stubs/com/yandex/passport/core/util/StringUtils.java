// Stand-in for the sign-in SDK's string helpers: encode is URL encoding in UTF-8 (null stays null).
package com.yandex.passport.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class StringUtils {
    public static String encode(String value) {
        try {
            return value == null ? null : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
