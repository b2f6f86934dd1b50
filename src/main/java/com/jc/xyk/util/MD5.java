/*
 * A lazily created singleton whose getMD5 turns text into its MD5 digest, written as two hex
 * digits per byte.
 */
package com.jc.xyk.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a password as the backend expects it: 32 lower-case hex characters of the UTF-8 bytes.
 */
public class MD5 {
    private static MD5 instance;

    private MD5() {
    }

    public static MD5 getInstance() {
        if (instance == null) {
            instance = new MD5();
        }
        return instance;
    }

    public String getMD5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, and %02x pads it to two digits. So
                // -1 gives "ff" and 5 gives "05", and the result is always 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
