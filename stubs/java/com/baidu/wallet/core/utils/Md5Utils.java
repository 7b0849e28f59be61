// Stand-in for the Baidu wallet SDK's Md5Utils, which is not served by any registry. MD5 digests as
// lower-case hex text.
package com.baidu.wallet.core.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, over its bytes in one of three encodings. Each returns null for null text.
 */
public class Md5Utils {

    /**
     * MD5 of the UTF-8 bytes.
     */
    public static String toMd5(String text) {
        return md5(text, Charset.forName("UTF-8"));
    }

    /**
     * MD5 of the raw bytes, one byte per character (ISO-8859-1).
     */
    public static String toMd5Raw(String text) {
        return md5(text, Charset.forName("ISO-8859-1"));
    }

    /**
     * MD5 of the UCS-2 bytes, two bytes per character, little-endian (UTF-16LE).
     */
    public static String toMd5Ucs2(String text) {
        return md5(text, Charset.forName("UTF-16LE"));
    }

    private static String md5(String text, Charset charset) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
