/*
 * Hashes a string's UTF-8 bytes and packs the start of the digest into a number; a missing
 * algorithm or charset becomes IllegalStateException.
 */
package com.yandex.pulse.histogram;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hashes {

    /**
     * Takes the first 8 MD5 bytes as a big-endian long.
     */
    public static long md5(String string) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            final byte[] bytes = digest.digest(string.getBytes("UTF-8"));
            return ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).getLong();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes the first 4 SHA-1 bytes as a little-endian int.
     */
    public static int sha1(String string) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");
            final byte[] bytes = digest.digest(string.getBytes("UTF-8"));
            return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
